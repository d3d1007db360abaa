/*
 * Declares Instagram as a share target whose every share and lifecycle method forwards unchanged
 * to the shared ShareHandler.DefaultImpls helpers, passing this instance along with the caller's
 * arguments. The class holds no fields, so calls need no particular order and instances carry no
 * state between them. Only two methods have their own code: initialize rejects null arguments, and
 * getSocialPackageName supplies the Instagram package string.
 */
package cn.melbezo.frodo.social.share.instagram;

import preconditions.NullChecks;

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

/**
 * Stateless handler: since nothing is stored, one instance can serve repeated shares, and all
 * behaviour apart from initialize and the package name comes from the DefaultImpls helpers.
 */
public final class InstagramShare implements ShareHandler {

    @Override
    public Bitmap defaultBitmap(Context context) {
        // Each override follows the same pattern of handing this to the DefaultImpls static method
        // of the same name. Whatever those helpers do for an unsupported platform is what
        // Instagram gets here.
        return ShareHandler.DefaultImpls.defaultBitmap(this, context);
    }

    @Override
    public Bitmap drawableToBitmap(Drawable drawable) {
        return ShareHandler.DefaultImpls.drawableToBitmap(this, drawable);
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

    /**
     * The generic media entry point is also left to the default helper, so this class does not
     * route IShareMedia to the typed methods below itself.
     */
    @Override
    public void share(SocialPlatform platform, Activity activity, IShareMedia media, ShareListener listener) {
        ShareHandler.DefaultImpls.share(this, platform, activity, media, listener);
    }

    @Override
    public void shareEmoji(SocialPlatform platform, Activity activity, ShareEmojiMedia media, ShareListener listener) {
        ShareHandler.DefaultImpls.shareEmoji(this, platform, activity, media, listener);
    }

    @Override
    public void shareImage(SocialPlatform platform, Activity activity, ShareImageMedia media, ShareListener listener) {
        // Plain Instagram image sharing goes through the default helper. The story variant in
        // InstagramStoryShare replaces this method with its own intent.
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
     * Both arguments go to NullChecks.checkParameter together with their names and are then dropped. Nothing is
     * kept, so no method here depends on initialize having run.
     */
    @Override
    public void initialize(Application application, SocialMeta meta) {
        NullChecks.checkParameter(application, "application");
        NullChecks.checkParameter(meta, "meta");
    }

    /**
     * Fixed package string, kept identical to the one InstagramStoryShare returns and grants URI
     * access to.
     */
    @Override
    public String getSocialPackageName() {
        return "com.instagram.android";
    }
}
