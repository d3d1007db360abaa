/*
 * Serves as the process-wide registry and front door for platform handlers, which are held in
 * static maps keyed by SocialPlatform and reached through INSTANCE. Callers register a SocialMeta
 * with an SSO or share handler, then call initializeAuth or initializeShare so each registered
 * handler receives its meta. doAuth and doShare later look up the handler and delegate to it,
 * reporting a closed page, missing asset or missing handler to the listener. isAuthSupport and
 * isShareSupport cache install results per platform in one map that both use. The lifecycle
 * methods send activity results, new intents and destroy calls to every registered handler.
 */
package cn.melbezo.frodo.social;

import preconditions.NullChecks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import cn.melbezo.frodo.social.auth.listener.AuthListener;
import cn.melbezo.frodo.social.sdk.MiniProgramEvent;
import cn.melbezo.frodo.social.sdk.SocialException;
import cn.melbezo.frodo.social.sdk.SocialMeta;
import cn.melbezo.frodo.social.share.IShareMedia;
import cn.melbezo.frodo.social.share.ShareListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import logging.Logger;

/**
 * 分享类
 */
public final class SocialApi {
    public final static String TAG = "SocialApi";
    /**
     * Asset file that doShare checks for before any share and that ShareHandler.defaultBitmap
     * decodes.
     */
    public final static String assetsShareFile = "share_icon.png";

    /**
     * The only instance; the constructor is private, and all state lives in the static maps below.
     */
    public final static SocialApi INSTANCE = new SocialApi();

    /**
     * Holds one meta per platform and is written by both register methods, so registering SSO and
     * share handlers for one platform with different metas keeps whichever was registered last.
     */
    private final static HashMap<SocialPlatform, SocialMeta> mMetas = new HashMap();
    private final static HashMap<SocialPlatform, SSOHandler> mMapSSOHandler = new HashMap();
    private final static HashMap<SocialPlatform, ShareHandler> mMapShareHandler = new HashMap();
    /**
     * Install results filled in lazily, keyed only by platform and read by both isAuthSupport and
     * isShareSupport; entries are only ever added, so the first answer for a platform is reused
     * for the rest of the process.
     */
    private final static HashMap<SocialPlatform, Boolean> mAppInstalled = new HashMap();

    private SocialApi() {}

    /**
     * Returns null for an unregistered platform. The cast to T is unchecked, so asking for the
     * wrong subtype fails with ClassCastException only where the caller stores the result.
     */
    public final <T extends SSOHandler> T getSSOHandler(SocialPlatform platformType) {
        NullChecks.checkParameter(platformType, "platformType");
        return (T) mMapSSOHandler.get(platformType);
    }

    public final <T extends ShareHandler> T getShareHandler(SocialPlatform platformType) {
        NullChecks.checkParameter(platformType, "platformType");
        return (T) mMapShareHandler.get(platformType);
    }

    /**
     * Opens and immediately closes the asset just to test that it exists; any IOException counts
     * as absent.
     */
    private final boolean checkShareAssetsImage(Activity activity) {
        Context context = activity.getApplicationContext();
        AssetManager manager = context.getAssets();
        NullChecks.checkExpression(manager, "context.assets");
        boolean shareAssetsFileExist;
        try {
            manager.open(assetsShareFile).close();
            shareAssetsFileExist = true;
        } catch (IOException io) {
            io.printStackTrace();
            shareAssetsFileExist = false;
        }

        return shareAssetsFileExist;
    }

    /**
     * Checks run in order: live activity, then the share asset, then a registered handler. The
     * first failure sends onError with its own message, when a listener is given, and stops;
     * otherwise the handler's share method takes over.
     */
    public final void doShare(Activity activity, SocialPlatform platform, IShareMedia shareMedia, ShareListener shareListener) {
        NullChecks.checkParameter(platform, "platform");
        NullChecks.checkParameter(shareMedia, "shareMedia");

        if (activity != null && !activity.isFinishing()) {
            if (!this.checkShareAssetsImage(activity)) {
                if (shareListener != null) {
                    shareListener.onError(platform, new SocialException("Lack of default shared images"));
                }
                return;
            }

            ShareHandler shareHandler = this.getShareHandler(platform);
            if (shareHandler != null) {
                shareHandler.share(platform, activity, shareMedia, shareListener);
            } else if (shareListener != null) {
                shareListener.onError(platform, new SocialException("Lack of platform authentication for use"));
            }
        } else if (shareListener != null) {
            shareListener.onError(platform, new SocialException("Page closed"));
        }
    }

    /**
     * Unlike doShare, the listener is required and errors are reported as plain strings; the same
     * checks apply except the asset check.
     */
    public final void doAuth(Activity activity, SocialPlatform platformType, AuthListener authListener) {
        NullChecks.checkParameter(platformType, "platformType");
        NullChecks.checkParameter(authListener, "authListener");
        if (activity != null && !activity.isFinishing()) {
            SSOHandler ssoHandler = this.getSSOHandler(platformType);
            if (ssoHandler != null) {
                ssoHandler.authorize(activity, platformType, authListener);
            } else {
                authListener.onError(platformType, "Lack of platform authentication for use");
            }
        } else {
            authListener.onError(platformType, "Page closed");
        }
    }

    public final SocialMeta getSocialMeta(SocialPlatform platformType) {
        NullChecks.checkParameter(platformType, "platformType");
        return SocialApi.mMetas.get(platformType);
    }

    /**
     * Initializes every registered share handler with the meta stored for its platform, skipping
     * platforms without a meta. A handler object registered for both roles is initialized once
     * here and once more by initializeAuth if both methods are called.
     */
    public final void initializeShare(Application application) {
        NullChecks.checkParameter(application, "application");
        Iterator platformIt = mMapShareHandler.entrySet().iterator();

        while (platformIt.hasNext()) {
            Map.Entry element = (Map.Entry) platformIt.next();
            SocialPlatform platform = (SocialPlatform) element.getKey();
            Social handler = (ShareHandler) element.getValue();
            SocialMeta infoItem = getSocialMeta(platform);
            if (infoItem != null) {
                handler.initialize(application, infoItem);
            }
        }

    }

    /**
     * Works like initializeShare, but over the SSO handler map.
     */
    public final void initializeAuth(Application application) {
        NullChecks.checkParameter(application, "application");
        Iterator platformIt = mMapSSOHandler.entrySet().iterator();

        while (platformIt.hasNext()) {
            Map.Entry element = (Map.Entry) platformIt.next();
            SocialPlatform platform = (SocialPlatform) element.getKey();
            Social handler = (SSOHandler) element.getValue();
            SocialMeta infoItem = getSocialMeta(platform);
            if (infoItem != null) {
                handler.initialize(application, infoItem);
            }
        }

    }

    /**
     * Re-registering a platform replaces both its meta and its SSO handler; the new handler is
     * initialized only when initializeAuth runs afterwards.
     */
    public final void registerSSOHandler(SocialMeta meta, SSOHandler handler) {
        NullChecks.checkParameter(meta, "meta");
        NullChecks.checkParameter(handler, "handler");
        mMetas.put(meta.getPlatform(), meta);
        mMapSSOHandler.put(meta.getPlatform(), handler);
    }

    public final void registerShareHandler(SocialMeta meta, ShareHandler handler) {
        NullChecks.checkParameter(meta, "meta");
        NullChecks.checkParameter(handler, "handler");
        mMetas.put(meta.getPlatform(), meta);
        mMapShareHandler.put(meta.getPlatform(), handler);
    }

    /**
     * 判断该 App是否已经安装
     */
    @SuppressLint({"PackageManagerGetSignatures"})
    public final boolean isApkInstalled(Context context, String packageName) {
        // Null or empty names give false without a lookup. Otherwise, non-null package info means
        // installed, and NameNotFoundException is logged and also gives false.
        NullChecks.checkParameter(context, "context");
        if (!TextUtils.isEmpty(packageName)) {
            NullChecks.checkNotNull(packageName);
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = null;
                // From Android 9 the signing-certificate flag takes the place of the deprecated
                // signatures flag; only whether getPackageInfo succeeds matters here, not the
                // signing data it returns.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                } else {
                    packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                }
                return packageInfo != null;
            } catch (PackageManager.NameNotFoundException e) {
                Logger.log(4, e, TAG);
            }
        }

        return false;
    }

    /**
     * Facebook always counts as supported, with no install check. For other platforms, the first
     * call asks the SSO handler and caches its answer. An unregistered handler gives false without
     * caching, and any exception is logged and gives false.
     */
    public final boolean isAuthSupport(Activity activity, SocialPlatform platform) {
        NullChecks.checkParameter(activity, "activity");
        NullChecks.checkParameter(platform, "platform");

        try {
            if (platform != SocialPlatform.Facebook) {
                if (!mAppInstalled.containsKey(platform)) {
                    SSOHandler ssoHandler = getSSOHandler(platform);
                    if (ssoHandler == null) {
                        return false;
                    } else {
                        boolean installed = ssoHandler.isInstalled(activity);
                        mAppInstalled.put(platform, installed);
                        return installed;
                    }
                }

                // Because the cache is shared, a value stored earlier by isShareSupport for the
                // same platform is returned here without asking the SSO handler.
                Boolean installed = mAppInstalled.get(platform);
                if (installed == null || !installed) {
                    return false;
                }
            }

            return true;
        } catch (Exception e) {
            Logger.log(4, e, TAG);
        }

        return false;
    }

    /**
     * Mirrors isAuthSupport for sharing: SMS is exempt and always supported, and other platforms
     * use the share handler's isInstalled on the first call and the shared cache after that.
     */
    public final boolean isShareSupport(Activity activity, SocialPlatform platform) {
        NullChecks.checkParameter(activity, "activity");
        NullChecks.checkParameter(platform, "platform");

        try {
            if (platform != SocialPlatform.SMS) {
                if (!mAppInstalled.containsKey(platform)) {
                    ShareHandler shareHandler = getShareHandler(platform);
                    if (shareHandler == null) {
                        return false;
                    }

                    boolean installed = shareHandler.isInstalled(activity);
                    mAppInstalled.put(platform, installed);
                    return installed;
                }

                Boolean installed = mAppInstalled.get(platform);
                if (installed == null || !installed) {
                    return false;
                }
            }

            return true;
        } catch (Exception e) {
            Logger.log(4, e, TAG);
        }

        return false;
    }

    /**
     * Each for loop calls the handler in its update clause, which runs after the body has fetched
     * that entry's value, so every handler in a map gets one call. SSO handlers go first, order
     * within a map follows HashMap iteration, and a handler registered in both maps is called
     * twice.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        SSOHandler ssoHandler;
        for (Iterator platformIt = SocialApi.mMapSSOHandler.entrySet().iterator(); platformIt.hasNext(); ssoHandler.onActivityResult(requestCode, resultCode, data)) {
            Map.Entry element = (Map.Entry) platformIt.next();
            ssoHandler = (SSOHandler) element.getValue();
        }

        ShareHandler shareHandler;
        for (Iterator handlerIt = SocialApi.mMapShareHandler.entrySet().iterator(); handlerIt.hasNext(); shareHandler.onActivityResult(requestCode, resultCode, data)) {
            Map.Entry handler = (Map.Entry) handlerIt.next();
            shareHandler = (ShareHandler) handler.getValue();
        }

    }

    /**
     * Sends destroy to handlers the same way as onActivityResult; the handlers stay registered
     * afterwards.
     */
    public final void onDestroy() {
        SSOHandler ssoHandler;
        for (Iterator platformIt = SocialApi.mMapSSOHandler.entrySet().iterator(); platformIt.hasNext(); ssoHandler.onDestroy()) {
            Map.Entry element = (Map.Entry) platformIt.next();
            ssoHandler = (SSOHandler) element.getValue();
        }

        ShareHandler shareHandler;
        for (Iterator handlerIt = SocialApi.mMapShareHandler.entrySet().iterator(); handlerIt.hasNext(); shareHandler.onDestroy()) {
            Map.Entry handler = (Map.Entry) handlerIt.next();
            shareHandler = (ShareHandler) handler.getValue();
        }

    }

    /**
     * SSO handlers receive only the intent; share handlers also receive the listener.
     */
    public final void onNewIntent(Intent intent, ShareListener shareListener) {
        SSOHandler ssoHandler;
        for (Iterator platformIt = SocialApi.mMapSSOHandler.entrySet().iterator(); platformIt.hasNext(); ssoHandler.onNewIntent(intent)) {
            Map.Entry element = (Map.Entry) platformIt.next();
            ssoHandler = (SSOHandler) element.getValue();
        }

        ShareHandler shareHandler;
        for (Iterator handlerIt = SocialApi.mMapShareHandler.entrySet().iterator(); handlerIt.hasNext(); shareHandler.onNewIntent(intent, shareListener)) {
            Map.Entry handler = (Map.Entry) handlerIt.next();
            shareHandler = (ShareHandler) handler.getValue();
        }

    }

    /**
     * Posts the event on the default EventBus, which delivers it to subscribers registered for
     * MiniProgramEvent.
     */
    public final void thirdCallback(MiniProgramEvent event) {
        NullChecks.checkParameter(event, "event");
        EventBus.getDefault().post(event);
    }
}
