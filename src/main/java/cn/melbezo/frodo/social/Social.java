/*
 * Declares the lifecycle that every platform handler shares: SDK initialization with its
 * SocialMeta, the platform package name, an install check, and activity-result and destroy hooks.
 * DefaultImpls gives empty hooks and an install check based on that package name.
 */
package cn.melbezo.frodo.social;

import preconditions.NullChecks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.melbezo.frodo.social.sdk.SocialMeta;

public interface Social {

    /**
     * 初始化SDK
     */
    void initialize(Application application, SocialMeta meta);

    String getSocialPackageName();

    /**
    * 判断App是否安装
    */
    boolean isInstalled(Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();

    final class DefaultImpls {
        public static void onActivityResult(Social social, int requestCode, int resultCode, Intent data) {
        }

        public static void onDestroy(Social social) {
        }

        /**
         * Checks installation using the application context and the handler's own package name;
         * SocialApi.isApkInstalled returns false when that name is null or empty.
         */
        public static boolean isInstalled(Social social, Activity activity) {
            NullChecks.checkParameter(activity, "activity");
            SocialApi socialApi = SocialApi.INSTANCE;
            Context context = activity.getApplicationContext();
            NullChecks.checkExpression(context, "activity.applicationContext");
            return socialApi.isApkInstalled(context, social.getSocialPackageName());
        }
    }
}
