/*
 * Shares an image or video to an Instagram story by sending the content URI to the Instagram app
 * in an ADD_TO_STORY intent. shareImage and shareVideo check their arguments, choose the MIME
 * pattern and pull the URI from the media entity, then hand everything to shareToStory. That
 * method grants read access, checks that some activity resolves the intent, and then either starts
 * it or reports failure through the listener. Every other share type and lifecycle hook forwards
 * to ShareHandler.DefaultImpls, and the class keeps no state.
 */
package cn.melbezo.frodo.social.share.instagram;

import preconditions.NullChecks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import cn.melbezo.frodo.social.ShareHandler;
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

/**
 * Instagram share to story
 */
public final class InstagramStoryShare implements ShareHandler {

    /**
     * Takes the MIME pattern and URI picked by shareImage or shareVideo. Success is never reported
     * to the listener here: when an activity is started the method just returns. A null URI or an
     * unresolvable intent each produce one onError with the same message, and with a null listener
     * both failures pass silently.
     */
    private final void shareToStory(SocialPlatform platform, Activity activity, String mimeString, Uri storyRes, ShareListener listener) {
        if (storyRes != null) {
            // The action string matches the story intent of the Instagram app. No component or
            // package is set, so resolution goes by action, data and type.
            Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
            // The receiving activity can read storyRes.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // setDataAndTypeAndNormalize lowercases the URI scheme and the MIME type before
            // setting both. Setting them together matters, because setting data and type
            // separately would clear whichever was set first.
            intent.setDataAndTypeAndNormalize(storyRes, mimeString);
            // Explicit read grant to the Instagram package on top of the intent flag. It
            // runs before the resolve check, so it also happens on the failure path.
            activity.grantUriPermission("com.instagram.android", storyRes, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // With flags 0, resolveActivity returns null when no installed activity accepts this
            // action and type. This is how a missing or too-old Instagram app is detected without
            // catching ActivityNotFoundException.
            if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
                // Request code 0 is used for the launch, and onActivityResult here only forwards
                // to the default helper.
                activity.startActivityForResult(intent, 0);
                return;
            }

            if (listener != null) {
                listener.onError(platform, new SocialException("Sorry! Share failed"));
            }
        } else if (listener != null) {
            listener.onError(platform, new SocialException("Sorry! Share failed"));
        }
    }

    /**
     * Apart from the two story methods, every override from here down forwards to DefaultImpls, so
     * emoji, music, text and web shares behave the same as in the plain handler.
     */
    @Override
    public Bitmap defaultBitmap(Context context) {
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

    @Override
    public void share(SocialPlatform platform, Activity activity, IShareMedia media, ShareListener listener) {
        ShareHandler.DefaultImpls.share(this, platform, activity, media, listener);
    }

    @Override
    public void shareEmoji(SocialPlatform platform, Activity activity, ShareEmojiMedia media, ShareListener listener) {
        ShareHandler.DefaultImpls.shareEmoji(this, platform, activity, media, listener);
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
    public void shareWeb(SocialPlatform platform, Activity activity, ShareWebMedia media, ShareListener listener) {
        ShareHandler.DefaultImpls.shareWeb(this, platform, activity, media, listener);
    }

    @Override
    public void initialize(Application application, SocialMeta meta) {
        // Both arguments are checked for null and then dropped. shareToStory reads nothing from
        // them, so sharing does not depend on initialize having run.
        NullChecks.checkParameter(application, "application");
        NullChecks.checkParameter(meta, "meta");
    }

    @Override
    public void shareImage(SocialPlatform platform, Activity activity, ShareImageMedia imageMedia, ShareListener listener) {
        // The three null checks run before the media is touched, so a null imageMedia fails here
        // rather than on getImageUri. The listener alone may be null.
        NullChecks.checkParameter(platform, "platform");
        NullChecks.checkParameter(activity, "activity");
        NullChecks.checkParameter(imageMedia, "imageMedia");
        shareToStory(platform, activity, "image/*", imageMedia.getImageUri(), listener);
    }

    @Override
    public void shareVideo(SocialPlatform platform, Activity activity, ShareVideoMedia videoMedia, ShareListener listener) {
        NullChecks.checkParameter(platform, "platform");
        NullChecks.checkParameter(activity, "activity");
        NullChecks.checkParameter(videoMedia, "videoMedia");
        shareToStory(platform, activity, "video/*", videoMedia.getVideoUri(), listener);
    }

    /**
     * This is the same package that shareToStory grants read access to.
     */
    @Override
    public String getSocialPackageName() {
        return "com.instagram.android";
    }
}
