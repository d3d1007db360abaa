/*
 * Declares the single sign-on role of a platform handler: starting authorization with a result
 * listener, logging out and receiving new intents, on top of the shared Social lifecycle.
 * DefaultImpls holds static default bodies, most of which forward to Social's defaults.
 */
package cn.melbezo.frodo.social;

import preconditions.NullChecks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.melbezo.frodo.social.auth.listener.AuthListener;

/**
 * <p>
 * 单点登录。
 * </p>
 */
public interface SSOHandler extends Social {

    /**
     *  授权
     */
    void authorize(Activity activity, SocialPlatform platform, AuthListener authListener);

    /**
     *  退出登录
     */
    void logout(Context context);

    /**
     * 在intent发送的时候调用
     */
    void onNewIntent(Intent intent);

    final class DefaultImpls {
        public static void onActivityResult(SSOHandler ssoHandler, int requestCode, int resultCode, Intent data) {
            Social.DefaultImpls.onActivityResult(ssoHandler, requestCode, resultCode, data);
        }

        public static void onDestroy(SSOHandler ssoHandler) {
            Social.DefaultImpls.onDestroy(ssoHandler);
        }

        public static boolean isInstalled(SSOHandler ssoHandler, Activity activity) {
            NullChecks.checkParameter(activity, "activity");
            return Social.DefaultImpls.isInstalled(ssoHandler, activity);
        }

        /**
         * SocialApi.onNewIntent sends each new intent to every registered SSO handler, so a
         * handler that keeps this default ignores it.
         */
        public static void onNewIntent(SSOHandler ssoHandler, Intent intent) {

        }
    }
}
