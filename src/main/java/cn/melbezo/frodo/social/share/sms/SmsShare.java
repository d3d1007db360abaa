/*
 * Shares web content by SMS and leaves every other kind of media to shared defaults. Only shareWeb
 * has its own code: it turns the media's description and page address into a text-message body and
 * opens a chooser for an smsto intent. Every other ShareHandler method forwards to
 * ShareHandler.DefaultImpls with this instance. The handler keeps no state. getSocialPackageName
 * names the system messaging package, which shareWeb both looks up and pins the intent to, so
 * changing it changes which app is preferred.
 */
package cn.melbezo.frodo.social.share.sms;

import preconditions.NullChecks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import cn.melbezo.frodo.social.R;
import cn.melbezo.frodo.social.ShareHandler;
import cn.melbezo.frodo.social.SocialApi;
import cn.melbezo.frodo.social.SocialPlatform;
import cn.melbezo.frodo.social.sdk.SocialException;
import cn.melbezo.frodo.social.sdk.SocialMeta;
import cn.melbezo.frodo.social.share.IShareMedia;
import cn.melbezo.frodo.social.share.ShareListener;
import cn.melbezo.frodo.social.share.entity.ShareEmojiMedia;
import cn.melbezo.frodo.social.share.entity.ShareImageMedia;
import cn.melbezo.frodo.social.share.entity.ShareMusicMedia;
import cn.melbezo.frodo.social.share.entity.ShareTextMedia;
import cn.melbezo.frodo.social.share.entity.ShareVideoMedia;
import cn.melbezo.frodo.social.share.entity.ShareWebMedia;

public final class SmsShare implements ShareHandler {
  @Override
  public void initialize(Application application, SocialMeta meta) {
    NullChecks.checkParameter(application, "application");
    NullChecks.checkParameter(meta, "meta");
  }

  @Override
  public Bitmap defaultBitmap(Context context) {
    return ShareHandler.DefaultImpls.defaultBitmap(this, context);
  }

  @Override
  public Bitmap drawableToBitmap(Drawable drawable) {
    return ShareHandler.DefaultImpls.drawableToBitmap(this, drawable);
  }

  @Override
  public String getSocialPackageName() {
    return "com.android.mms";
  }

  @Override
  public boolean isInstalled(Activity activity) {
    return ShareHandler.DefaultImpls.isInstalled(this, activity);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    ShareHandler.DefaultImpls.onActivityResult(this, requestCode, resultCode, data);
  }

  @Override
  public void onDestroy() {
    ShareHandler.DefaultImpls.onDestroy(this);
  }

  @Override
  public void onNewIntent(Intent intent, ShareListener listener) {
    ShareHandler.DefaultImpls.onNewIntent(this, intent, listener);
  }

  @Override
  public void share(SocialPlatform platform, Activity activity, IShareMedia media, ShareListener listener) {
    ShareHandler.DefaultImpls.share(this, platform, activity, media, listener);
  }

  @Override
  public void shareText(SocialPlatform platform, Activity activity, ShareTextMedia textMedia, ShareListener listener) {
    ShareHandler.DefaultImpls.shareText(this, platform, activity, textMedia, listener);
  }

  @Override
  public void shareWeb(SocialPlatform platform, Activity activity, ShareWebMedia webMedia, ShareListener listener) {
    // These checks sit outside the try, so anything they raise goes to the caller, not to the
    // listener.
    NullChecks.checkParameter(platform, "platform");
    NullChecks.checkParameter(activity, "activity");
    NullChecks.checkParameter(webMedia, "webMedia");
    try {
      // The smsto: URI carries no recipient address, so only the body is prefilled.
      Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
      StringBuilder sb = new StringBuilder();
      String description = webMedia.getDescription();
      String webPageUrl = webMedia.getWebPageUrl();
      // Body layout is description, newline, then page address, and each part is skipped when null
      // or empty. With description "Hi" and address "U" the body is "Hi\nU". With only "U" it is
      // "U", and with only "Hi" it is "Hi\n", keeping the trailing newline. With neither, the body
      // is an empty string.
      if (!TextUtils.isEmpty(description)) {
        sb.append(description);
        sb.append("\n");
      }
      if (!TextUtils.isEmpty(webPageUrl)) {
        sb.append(webPageUrl);
      }
      // sms_body is the extra key that messaging apps read as the prefilled message text.
      intent.putExtra("sms_body", sb.toString());
      SocialApi socialApi = SocialApi.INSTANCE;
      Context applicationContext = activity.getApplicationContext();
      NullChecks.checkExpression(applicationContext, "activity.applicationContext");
      // Prefer the system messaging app when it is present
      if (socialApi.isApkInstalled(applicationContext, this.getSocialPackageName())) {
        intent.setPackage(this.getSocialPackageName());
      }
      // Without the package pin, the chooser lists every app that handles smsto. With it, only
      // that package's activities are offered. The title comes from the share_to string resource.
      activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_to)));
    } catch (Throwable e) {
      e.printStackTrace();
      if (listener != null) {
        listener.onError(platform, new SocialException("Sorry! Share failed"));
      }
    }
  }

  @Override
  public void shareImage(SocialPlatform platform, Activity activity, ShareImageMedia imageMedia, ShareListener listener) {
    ShareHandler.DefaultImpls.shareImage(this, platform, activity, imageMedia, listener);
  }

  @Override
  public void shareVideo(SocialPlatform platform, Activity activity, ShareVideoMedia videoMedia, ShareListener listener) {
    ShareHandler.DefaultImpls.shareVideo(this, platform, activity, videoMedia, listener);
  }

  @Override
  public void shareMusic(SocialPlatform platform, Activity activity, ShareMusicMedia musicMedia, ShareListener listener) {
    ShareHandler.DefaultImpls.shareMusic(this, platform, activity, musicMedia, listener);
  }

  @Override
  public void shareEmoji(SocialPlatform platform, Activity activity, ShareEmojiMedia emojiMedia, ShareListener listener) {
    ShareHandler.DefaultImpls.shareEmoji(this, platform, activity, emojiMedia, listener);
  }
}
