package plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import bridge.BridgeHolder;
import cn.lornevio.alibaba.login.OneKeyLoginActivity;
import flutter.login.LoginTokenResultSender;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import onekey.OneKeyLoginHelper;
import service.ServiceLocator;

import java.lang.ref.WeakReference;

/**
 * Handles the "one_key_login" channel. "login" opens OneKeyLoginActivity and answers later with the
 * token (or an error); "quit" closes the open page.
 */
public class LoginMethodHandler implements MethodChannel.MethodCallHandler {
    /** The open OneKeyLoginActivity; the activity sets it in onCreate. */
    public WeakReference<Activity> activityRef;

    private final Application application;

    public LoginMethodHandler(Application application) {
        this.application = application;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "login":
                OneKeyLoginHelper.themeMode = call.argument("themeMode");
                OneKeyLoginHelper.privacyUrl = call.argument("privacyUrl");
                // CompatHolder.onTokenSuccess posts the token through the Handler in
                // callbacks.secondary.secondary to the sender in callbacks.primary.
                BridgeHolder mainThread = new BridgeHolder(null, new Handler(Looper.getMainLooper()));
                ServiceLocator.getInstance(application).callbacks =
                        new BridgeHolder(new LoginTokenResultSender(result), mainThread);
                application.startActivity(new Intent(application, OneKeyLoginActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case "quit":
                Activity activity = activityRef == null ? null : activityRef.get();
                if (activity != null) {
                    ((OneKeyLoginActivity) activity).authHelper.quitLoginPage();
                    activity.finish();
                }
                result.success(null);
                break;
            default:
                result.notImplemented();
                break;
        }
    }
}
