/*
 * Registers a Telegram share handler and the QQLogin SSO handler on the SocialApi singleton. It
 * installs both apps in the shadow package manager, then shares a web link and runs a QQ login
 * through OpenLoginManager, printing the support checks, the chooser's inner intent and the login
 * outcome. The packages are installed before the support checks so that lookups in the package
 * manager find them.
 */
package examples;

import static cn.melbezo.frodo.social.SocialPlatform.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageInfo;
import cn.melbezo.frodo.social.*;
import cn.melbezo.frodo.social.auth.OpenLoginManager;
import cn.melbezo.frodo.social.auth.api.entity.AuthParameter;
import cn.melbezo.frodo.social.auth.listener.*;
import cn.melbezo.frodo.social.sdk.SocialMeta;
import cn.melbezo.frodo.social.share.entity.ShareWebMedia;
import cn.melbezo.frodo.social.share.telegram.TelegramShare;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's part: share a link to Telegram, log in with QQ. */
@RunWith(RobolectricTestRunner.class)
public class SocialExample {
    /** Answers authorize as the QQ SDK would. */
    static class QQLogin implements SSOHandler {
        public void initialize(Application app, SocialMeta meta) {}
        /**
         * This package name is what ties the handler to the QQ app installed in the shadow package
         * manager.
         */
        public String getSocialPackageName() { return "com.tencent.mobileqq"; }
        /**
         * Defers to the interface's default implementation, passing this handler to it.
         */
        public boolean isInstalled(Activity a) { return SSOHandler.DefaultImpls.isInstalled(this, a); }
        public void onActivityResult(int request, int result, Intent data) {}
        public void onDestroy() {}
        public void logout(Context context) {}
        public void onNewIntent(Intent intent) {}
        /**
         * Completes at once with a fixed openid and access_token, without starting any other
         * screen, so the login finishes synchronously.
         */
        public void authorize(Activity a, SocialPlatform p, AuthListener l) {
            l.onComplete(p, new JSONObject(Map.of("openid", "OPENID", "access_token", "TOKEN")));
        }
    }

    @Test
    public void shareAndLogin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (String pkg : new String[]{"org.telegram.messenger", "com.tencent.mobileqq"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(activity.getPackageManager()).installPackage(info);
        }
        SocialApi api = SocialApi.INSTANCE;
        api.registerShareHandler(new SocialMeta(Telegram, "", "", ""), new TelegramShare());
        // QQ's meta carries an app id, while Telegram's meta above leaves every id empty.
        api.registerSSOHandler(new SocialMeta(QQ, "QQ_APP_ID", "", ""), new QQLogin());
        System.out.println("Telegram: " + api.isShareSupport(activity, Telegram) + ", QQ: " + api.isAuthSupport(activity, QQ));

        ShareWebMedia web = new ShareWebMedia(null);
        web.setDescription("Look");
        web.setWebPageUrl("https://example.com");
        api.doShare(activity, Telegram, web, null);
        // doShare starts a chooser. The intent the app actually sends is inside the chooser as
        // EXTRA_INTENT, and its package and text are printed.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        System.out.println("chooser for " + send.getPackage() + ": " + send.getStringExtra(Intent.EXTRA_TEXT));

        AuthParameter parameter = new AuthParameter();
        parameter.version = "1.0";
        parameter.did = "device-1";
        // The listener gets either the final params or a Throwable. onStart is left empty.
        new OpenLoginManager(null).auth(activity, parameter, QQ, new OnLoginListener() {
            public void onStart(SocialPlatform p) {}
            public void onSuccess(SocialPlatform p, JSONObject params) { System.out.println("login params: " + params); }
            public void onFailed(SocialPlatform p, Throwable t) { System.out.println("login failed: " + t); }
        });
    }
}
