/*
 * Lets WhatsApp act as a share target in the social sharing framework. Its only WhatsApp-specific
 * data is the package name. Every other ShareHandler method, apart from a no-op initialize, hands
 * itself and its arguments to the matching static method of ShareHandler.DefaultImpls, so WhatsApp
 * sharing runs entirely on the shared default behavior, called with this instance.
 */
package cn.melbezo.frodo.social.share.whatapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import cn.melbezo.frodo.social.ShareHandler;
import cn.melbezo.frodo.social.SocialPlatform;
import cn.melbezo.frodo.social.sdk.SocialMeta;
import cn.melbezo.frodo.social.share.IShareMedia;
import cn.melbezo.frodo.social.share.ShareListener;
import cn.melbezo.frodo.social.share.entity.ShareEmojiMedia;
import cn.melbezo.frodo.social.share.entity.ShareImageMedia;
import cn.melbezo.frodo.social.share.entity.ShareMusicMedia;
import cn.melbezo.frodo.social.share.entity.ShareTextMedia;
import cn.melbezo.frodo.social.share.entity.ShareVideoMedia;
import cn.melbezo.frodo.social.share.entity.ShareWebMedia;

public final class WhatsAppShare implements ShareHandler {

    /**
     * Returned by getSocialPackageName; default implementations that receive this instance can
     * read it from there.
     */
    private static final String WHATSAPP_PKG_NAME = "com.whatsapp";

    @Override
    public Bitmap defaultBitmap(Context context) {
        // Each forwarder passes this as its first argument, so the default code works on this
        // handler rather than on a generic one.
        return ShareHandler.DefaultImpls.defaultBitmap(this, context);
    }

    @Override
    public Bitmap drawableToBitmap(Drawable drawable) {
        return ShareHandler.DefaultImpls.drawableToBitmap(this, drawable);
    }

    @Override
    public String getSocialPackageName() {
        return WHATSAPP_PKG_NAME;
    }

    @Override
    public boolean isInstalled(Activity activity) {
        // The default check gets the activity as given; no WhatsApp-specific logic is added here.
        return ShareHandler.DefaultImpls.isInstalled(this, activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request and result codes and the intent go to the default handling untouched; data may
        // be null as Android allows.
        ShareHandler.DefaultImpls.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Cleanup is left entirely to the default, because this class holds no state of its own.
        ShareHandler.DefaultImpls.onDestroy(this);
    }

    @Override
    public void onNewIntent(Intent intent, ShareListener listener) {
        // The listener is handed on with the intent, so any result the default derives from it
        // goes to the caller's listener.
        ShareHandler.DefaultImpls.onNewIntent(this, intent, listener);
    }

    @Override
    public void share(SocialPlatform platform, Activity activity, IShareMedia media, ShareListener listener) {
        // The generic entry point; which typed share method the default picks for a given media is
        // left to DefaultImpls.
        ShareHandler.DefaultImpls.share(this, platform, activity, media, listener);
    }

    @Override
    public void shareEmoji(SocialPlatform platform, Activity activity, ShareEmojiMedia media, ShareListener listener) {
        // Each typed share method forwards the same way, passing platform, activity, media and
        // listener unchanged.
        ShareHandler.DefaultImpls.shareEmoji(this, platform, activity, media, listener);
    }

    @Override
    public void shareImage(SocialPlatform platform, Activity activity, ShareImageMedia media, ShareListener listener) {
        ShareHandler.DefaultImpls.shareImage(this, platform, activity, media, listener);
    }

    @Override
    public void shareMusic(SocialPlatform platform, Activity activity, ShareMusicMedia media, ShareListener listener) {
        ShareHandler.DefaultImpls.shareMusic(this, platform, activity, media, listener);
    }

    @Override
    public void shareText(SocialPlatform platform, Activity activity, ShareTextMedia media, ShareListener listener) {
        ShareHandler.DefaultImpls.shareText(this, platform, activity, media, listener);
    }

    @Override
    public void shareVideo(SocialPlatform platform, Activity activity, ShareVideoMedia media, ShareListener listener) {
        ShareHandler.DefaultImpls.shareVideo(this, platform, activity, media, listener);
    }

    @Override
    public void shareWeb(SocialPlatform platform, Activity activity, ShareWebMedia media, ShareListener listener) {
        ShareHandler.DefaultImpls.shareWeb(this, platform, activity, media, listener);
    }

    /**
     * Left empty because WhatsApp sharing has no SDK to register; the application and meta
     * arguments are ignored.
     */
    @Override
    public void initialize(Application application, SocialMeta meta) {
        // WhatsApp 分享无需初始化
    }
}
