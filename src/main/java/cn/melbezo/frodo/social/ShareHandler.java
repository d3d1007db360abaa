/*
 * Defines the sharing role of a platform handler and default share bodies built on the system send
 * chooser. DefaultImpls.share checks the concrete media class and routes to the matching typed
 * method on the handler, so an implementation's overrides take part in the routing. The text,
 * image, video and web defaults each build an ACTION_SEND intent and limit it to the handler's
 * package when getSocialPackageName is non-empty. Each then launches a chooser and reports the
 * outcome to the optional listener. drawableToBitmap and defaultBitmap supply bitmaps, falling
 * back from a bundled asset to the app icon to a blank bitmap.
 */
package cn.melbezo.frodo.social;

import preconditions.NullChecks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import cn.melbezo.frodo.social.sdk.SocialException;
import cn.melbezo.frodo.social.share.IShareMedia;
import cn.melbezo.frodo.social.share.ShareListener;
import cn.melbezo.frodo.social.share.entity.ShareEmojiMedia;
import cn.melbezo.frodo.social.share.entity.ShareImageMedia;
import cn.melbezo.frodo.social.share.entity.ShareMusicMedia;
import cn.melbezo.frodo.social.share.entity.ShareTextMedia;
import cn.melbezo.frodo.social.share.entity.ShareVideoMedia;
import cn.melbezo.frodo.social.share.entity.ShareWebMedia;

import java.io.IOException;
import java.io.InputStream;

/**
 * 分享
 */
public interface ShareHandler extends Social {

    /**
     * Renders any drawable into a bitmap; DefaultImpls.drawableToBitmap gives the default body,
     * and defaultBitmap calls through this interface method so an override is used.
     */
    Bitmap drawableToBitmap(Drawable drawable);

    /**
     * Returns a fallback bitmap; the default tries the asset named by SocialApi.assetsShareFile,
     * then the app icon, then a blank image.
     */
    Bitmap defaultBitmap(Context context);

    /**
     * 文本
     */
    void shareText(SocialPlatform platform, Activity activity, ShareTextMedia textMedia, ShareListener shareListener);

    /**
     * 图片
     */
    void shareImage(SocialPlatform platform, Activity activity, ShareImageMedia imageMedia, ShareListener shareListener);

    /**
     * 视频
     */
    void shareVideo(SocialPlatform platform, Activity activity, ShareVideoMedia videoMedia, ShareListener shareListener);

    /**
     * 网页
     */
    void shareWeb(SocialPlatform platform, Activity activity, ShareWebMedia webMedia, ShareListener shareListener);

    void shareMusic(SocialPlatform platform, Activity activity, ShareMusicMedia shareMedia, ShareListener shareListener);
    void shareEmoji(SocialPlatform platform, Activity activity, ShareEmojiMedia shareMedia, ShareListener shareListener);
    /**
     * SocialApi.doShare calls this entry point; the default dispatches on the media's runtime type
     * to one of the six typed methods above.
     */
    void share(SocialPlatform platform, Activity activity, IShareMedia shareMedia, ShareListener shareListener);
    /**
     * SocialApi.onNewIntent forwards each new intent, together with the caller's listener, to
     * every registered share handler through this method.
     */
    void onNewIntent(Intent intent, ShareListener shareListener);

    /**
     * Static default bodies; each takes the handler itself as the first argument, so an
     * implementation can forward an interface method here and calls back into the handler still
     * reach its own overrides.
     */
    final class DefaultImpls {
        /**
         * The fast path returns the drawable's own bitmap, not a copy, when it is a BitmapDrawable
         * holding a live bitmap, so recycling the result then also recycles the drawable's bitmap;
         * a null or recycled bitmap falls through to rendering.
         */
        public static Bitmap drawableToBitmap(ShareHandler shareHandler, Drawable drawable) {
            NullChecks.checkParameter(drawable, "drawable");
            Bitmap bitmap;
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
                if (bitmapDrawable.getBitmap() != null && !bitmapDrawable.getBitmap().isRecycled()) {
                    Bitmap drawableBitmap = bitmapDrawable.getBitmap();
                    NullChecks.checkExpression(drawableBitmap, "drawable.bitmap");
                    return drawableBitmap;
                }
            }

            // Drawables without a size, such as colour fills that report -1, get a 1x1 bitmap
            // instead, because createBitmap rejects zero or negative dimensions.
            if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                NullChecks.checkExpression(bitmap, "Bitmap.createBitmap(width, height, ARGB_8888)");
            } else {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                NullChecks.checkExpression(bitmap, "Bitmap.createBitmap(1, 1, ARGB_8888)");
            }

            Canvas canvas = new Canvas(bitmap);
            // Setting the bounds to the canvas size makes the drawable fill the whole bitmap; this
            // changes the drawable's own bounds, which stay set after the call.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }

        /**
         * Three-level fallback: decode the bundled share asset; if opening it throws IOException,
         * render the application icon; if the package lookup then fails, return a blank 24x24
         * RGB_565 bitmap. The try-with-resources closes the asset stream on every path.
         */
        public static Bitmap defaultBitmap(ShareHandler shareHandler, Context context) {
            NullChecks.checkParameter(context, "context");
            AssetManager manager = context.getAssets();
            NullChecks.checkExpression(manager, "context.assets");
            // doShare refuses to share if this asset can't be opened.
            try (InputStream stream = manager.open(SocialApi.assetsShareFile)) {
                NullChecks.checkExpression(stream, "manager.open(SocialApi.assetsShareFile)");
                Bitmap avatarBitmap = BitmapFactory.decodeStream(stream);
                NullChecks.checkExpression(avatarBitmap, "decodeStream(stream)");
                return avatarBitmap;
            } catch (IOException io) {
                io.printStackTrace();
                Bitmap defaultBitmap;
                try {
                    // The icon goes through shareHandler.drawableToBitmap rather than the static
                    // helper, so a handler that overrides the conversion is used here too.
                    Drawable appIcon = context.getPackageManager().getApplicationIcon(context.getPackageName());
                    NullChecks.checkExpression(appIcon, "packageManager.getApplicationIcon(packageName)");
                    defaultBitmap = shareHandler.drawableToBitmap(appIcon);
                } catch (PackageManager.NameNotFoundException pne) {
                    pne.printStackTrace();
                    // RGB_565 has no alpha channel and uses two bytes per pixel, so this
                    // placeholder is opaque and takes 24 * 24 * 2 = 1152 bytes.
                    defaultBitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.RGB_565);
                    NullChecks.checkExpression(defaultBitmap, "Bitmap.createBitmap(24, 24, RGB_565)");
                }

                return defaultBitmap;
            }
        }

        public static boolean isInstalled(ShareHandler shareHandler, Activity activity) {
            NullChecks.checkParameter(activity, "activity");
            return Social.DefaultImpls.isInstalled(shareHandler, activity);
        }

        public static void onActivityResult(ShareHandler shareHandler, int requestCode, int resultCode, Intent data) {
            Social.DefaultImpls.onActivityResult(shareHandler, requestCode, resultCode, data);
        }

        public static void onDestroy(ShareHandler shareHandler) {
            Social.DefaultImpls.onDestroy(shareHandler);
        }

        /**
         * Platform and media are required, but the activity and listener may be null. A missing or
         * finishing activity produces onError with a generic SocialException instead of a share.
         * Media whose class is not listed below is ignored, and the listener hears nothing.
         */
        public static void share(ShareHandler shareHandler, SocialPlatform platform, Activity activity, IShareMedia shareMedia, ShareListener shareListener) {
            NullChecks.checkParameter(platform, "platform");
            NullChecks.checkParameter(shareMedia, "shareMedia");

            try {
                if (activity != null && !activity.isFinishing()) {
                    if (shareMedia instanceof ShareTextMedia) {
                        shareHandler.shareText(platform, activity, (ShareTextMedia)shareMedia, shareListener);
                    } else if (shareMedia instanceof ShareImageMedia) {
                        shareHandler.shareImage(platform, activity, (ShareImageMedia)shareMedia, shareListener);
                    } else if (shareMedia instanceof ShareVideoMedia) {
                        shareHandler.shareVideo(platform, activity, (ShareVideoMedia)shareMedia, shareListener);
                    } else if (shareMedia instanceof ShareWebMedia) {
                        shareHandler.shareWeb(platform, activity, (ShareWebMedia)shareMedia, shareListener);
                        // For Facebook web shares this method also calls onComplete itself after
                        // shareWeb returns; the return right after it ends the method just as the
                        // shared return below would.
                        if (platform == SocialPlatform.Facebook) {
                            if (shareListener != null) {
                                shareListener.onComplete(platform);
                                return;
                            }
                        }
                    } else if (shareMedia instanceof ShareMusicMedia) {
                        shareHandler.shareMusic(platform, activity, (ShareMusicMedia)shareMedia, shareListener);
                    } else if (shareMedia instanceof ShareEmojiMedia) {
                        shareHandler.shareEmoji(platform, activity, (ShareEmojiMedia)shareMedia, shareListener);
                    }

                    // Returning here keeps a share made with a live activity from reaching the
                    // error report that follows.
                    return;
                }

                if (shareListener != null) {
                    shareListener.onError(platform, new SocialException("Sorry! Share failed"));
                }
            } catch (Exception e) {
                // Exceptions thrown by the typed share methods are only printed and are not passed
                // to the listener.
                e.printStackTrace();
            }

        }


        /**
         * Shares one image through the chooser with optional caption text. onComplete fires as
         * soon as the chooser is started, not when the target app finishes, and any exception from
         * building or launching the intent is reported through onError.
         */
        public static void shareImage(ShareHandler shareHandler, SocialPlatform platform, Activity activity, ShareImageMedia imageMedia, ShareListener shareListener) {
            NullChecks.checkParameter(platform, "platform");
            NullChecks.checkParameter(activity, "activity");
            NullChecks.checkParameter(imageMedia, "imageMedia");

            try {
                StringBuilder builder = new StringBuilder();
                // Each caption part that is present gets a trailing newline: text "Hi" and
                // description "Look" give "Hi\nLook\n", a lone description "Look" gives "Look\n",
                // and with both empty no EXTRA_TEXT is added.
                if (!TextUtils.isEmpty(imageMedia.getText())) {
                    builder.append(imageMedia.getText() + "\n");
                }

                if (!TextUtils.isEmpty(imageMedia.getDescription())) {
                    builder.append(imageMedia.getDescription() + "\n");
                }

                String text = builder.toString();
                NullChecks.checkExpression(text, "builder.toString()");
                Uri imageUri = imageMedia.getImageUri();
                Intent intent = new Intent("android.intent.action.SEND");
                if (!TextUtils.isEmpty(text)) {
                    intent.putExtra("android.intent.extra.TEXT", text);
                }

                intent.setType("image/*");
                intent.putExtra("android.intent.extra.STREAM", imageUri);
                if (!TextUtils.isEmpty(shareHandler.getSocialPackageName())) {
                    intent.setPackage(shareHandler.getSocialPackageName());
                }

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_to)));
                if (shareListener != null) {
                    shareListener.onComplete(platform);
                }
            } catch (Exception e) {
                if (shareListener != null) {
                    shareListener.onError(platform, new SocialException(e));
                }

            }

        }

       /**
        * Sends plain text only; the text extra is set whether or not it is empty, and no
        * read-permission flag is added because nothing is streamed.
        */
       public static void shareText(ShareHandler shareHandler, SocialPlatform platform, Activity activity, ShareTextMedia textMedia, ShareListener shareListener) {
            NullChecks.checkParameter(platform, "platform");
            NullChecks.checkParameter(activity, "activity");
            NullChecks.checkParameter(textMedia, "textMedia");

            try {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", textMedia.getText());
                if (!TextUtils.isEmpty(shareHandler.getSocialPackageName())) {
                    intent.setPackage(shareHandler.getSocialPackageName());
                }

                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_to)));
                if (shareListener != null) {
                    shareListener.onComplete(platform);
                }
            } catch (Exception e) {
                if (shareListener != null) {
                    shareListener.onError(platform, new SocialException(e));
                }

            }

        }

        public static void shareVideo(ShareHandler shareHandler, SocialPlatform platform, Activity activity, ShareVideoMedia videoMedia, ShareListener shareListener) {
            NullChecks.checkParameter(platform, "platform");
            NullChecks.checkParameter(activity, "activity");
            NullChecks.checkParameter(videoMedia, "videoMedia");

            try {
                StringBuilder builder = new StringBuilder();
                if (!TextUtils.isEmpty(videoMedia.getText())) {
                    builder.append(videoMedia.getText() + "\n");
                }

                // The share URL is followed by a blank line: text "Watch" and URL "u" give
                // "Watch\nu\n\n"; with neither set, no EXTRA_TEXT is added.
                if (!TextUtils.isEmpty(videoMedia.getShareURL())) {
                    builder.append(videoMedia.getShareURL() + "\n\n");
                }

                String text = builder.toString();
                NullChecks.checkExpression(text, "builder.toString()");
                Uri videoUri = videoMedia.getVideoUri();
                Intent intent = new Intent("android.intent.action.SEND");
                if (!TextUtils.isEmpty(text)) {
                    intent.putExtra("android.intent.extra.TEXT", text);
                }

                intent.setType("video/*");
                intent.putExtra("android.intent.extra.STREAM", videoUri);
                if (!TextUtils.isEmpty(shareHandler.getSocialPackageName())) {
                    intent.setPackage(shareHandler.getSocialPackageName());
                }

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_to)));
                if (shareListener != null) {
                    shareListener.onComplete(platform);
                }
            } catch (Exception e) {
                if (shareListener != null) {
                    shareListener.onError(platform, new SocialException(e));
                }

            }


        }

        /**
         * Shares a page as plain text, description line first and URL last: description "Read" and
         * URL "u" give "Read\nu". The URL is appended without the emptiness check the description
         * gets.
         */
        public static void shareWeb(ShareHandler shareHandler, SocialPlatform platform, Activity activity, ShareWebMedia webMedia, ShareListener shareListener) {
            NullChecks.checkParameter(platform, "platform");
            NullChecks.checkParameter(activity, "activity");
            NullChecks.checkParameter(webMedia, "webMedia");

            try {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                StringBuilder builder = new StringBuilder();
                if (!TextUtils.isEmpty(webMedia.getDescription())) {
                    builder.append(webMedia.getDescription());
                    builder.append("\n");
                }

                builder.append(webMedia.getWebPageUrl());
                String shareContent = builder.toString();
                intent.putExtra("android.intent.extra.TEXT", shareContent);
                // A thumbnail URI, when present, is attached as EXTRA_STREAM while the type stays
                // text/plain; the read-permission flag below covers it.
                if (webMedia.getThumbUri() != null) {
                    intent.putExtra("android.intent.extra.STREAM",
                        webMedia.getThumbUri());
                }

                if (!TextUtils.isEmpty(shareHandler.getSocialPackageName())) {
                    intent.setPackage(shareHandler.getSocialPackageName());
                }

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_to)));
                if (shareListener != null) {
                    shareListener.onComplete(platform);
                }
            } catch (Exception e) {
                if (shareListener != null) {
                    shareListener.onError(platform, new SocialException(e));
                }

            }

        }

        /**
         * The default ignores the intent and never calls the listener.
         */
        public static void onNewIntent(ShareHandler shareHandler, Intent intent, ShareListener shareListener) {

        }

        /**
         * The default only checks its arguments; no intent is sent and the listener is not called,
         * so emoji sharing happens only where a handler overrides this.
         */
        public static void shareEmoji(ShareHandler shareHandler, SocialPlatform platform, Activity activity, ShareEmojiMedia shareMedia, ShareListener shareListener) {
            NullChecks.checkParameter(platform, "platform");
            NullChecks.checkParameter(activity, "activity");
            NullChecks.checkParameter(shareMedia, "shareMedia");
        }

        /**
         * As with emoji, the default checks its arguments and does nothing else, so the listener
         * gets no callback.
         */
        public static void shareMusic(ShareHandler shareHandler, SocialPlatform platform, Activity activity, ShareMusicMedia shareMedia, ShareListener shareListener) {
            NullChecks.checkParameter(platform, "platform");
            NullChecks.checkParameter(activity, "activity");
            NullChecks.checkParameter(shareMedia, "shareMedia");
        }
    }
}
