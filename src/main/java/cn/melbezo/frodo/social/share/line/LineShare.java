package cn.melbezo.frodo.social.share.line;

import kotlin.jvm.internal.DefaultConstructorMarker;
import preconditions.NullChecks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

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

import java.net.URLEncoder;

public final class LineShare implements ShareHandler {
    /**
     * Companion holds no members, so the class's only static surface is the linePackageName
     * constant beside it.
     */
    public static final Companion Companion = new Companion(null);
    public static final String linePackageName = "jp.naver.line.android";

    public static final class Companion {
        private Companion() {
        }

        /**
         * Constructor that accepts a marker argument and ignores it, delegating to the private
         * one. The singleton above is built through it with null.
         */
        public Companion(DefaultConstructorMarker defConstructorMarker) {
            this();
        }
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
    public boolean isInstalled(Activity activity) {
        return ShareHandler.DefaultImpls.isInstalled(this, activity);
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

    /**
     * Arguments are checked for null and discarded, so shareWeb works whether or not initialize
     * was called.
     */
    @Override
    public void initialize(Application application, SocialMeta meta) {
        NullChecks.checkParameter(application, "application");
        NullChecks.checkParameter(meta, "meta");
    }

    @Override
    public void shareWeb(SocialPlatform platform, Activity activity, ShareWebMedia webMedia, ShareListener listener) {
        // The listener is the only argument allowed to be null.
        NullChecks.checkParameter(platform, "platform");
        NullChecks.checkParameter(activity, "activity");
        NullChecks.checkParameter(webMedia, "webMedia");
        // The default web-share helper runs before the Line deep link and outside the try block.
        // Anything it throws therefore propagates to the caller, and the Line intent is never
        // attempted.
        ShareHandler.DefaultImpls.shareWeb(this, platform, activity, webMedia, listener);

        try {
            String encodeUrl = URLEncoder.encode((TextUtils.isEmpty(webMedia.getDescription())?"":webMedia.getDescription()  + " ") + webMedia.getWebPageUrl(), "UTF-8");
            StringBuilder builder = new StringBuilder();
            builder.append("line://msg/text/");
            builder.append(encodeUrl);
            Uri uri = Uri.parse(builder.toString());
            // No package is set on this VIEW intent, so whichever app handles the line scheme
            // opens it. If none does, startActivity throws and the catch below reports the
            // failure.
            activity.startActivity(new Intent("android.intent.action.VIEW", uri));
        } catch (Exception e) {
            e.printStackTrace();

            if (listener != null) {
                // The original exception is wrapped, so the listener sees the actual cause rather
                // than a fixed message. On success the listener is never called.
                listener.onError(platform, new SocialException(e));
            }
        }
    }

    /**
     * Left empty, unlike the other handlers, so activity results are ignored, because the VIEW
     * intent is launched with startActivity and not for a result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public String getSocialPackageName() {
        // Returns the public constant, so outside code can read the Line package without an
        // instance.
        return linePackageName;
    }
}
