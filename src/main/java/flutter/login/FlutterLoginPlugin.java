/*
 * Registers a LoginMethodHandler on the "one_key_login" method channel when attached to a Flutter
 * engine, and removes it on detach. On attach it also stores the SDK's PhoneNumberAuthHelper and
 * this plugin in the ServiceLocator kept for the application.
 */
package flutter.login;

import android.app.Application;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

import locator.ServiceLocator;
import plugin.LoginMethodHandler;

/** The one-key login plugin: answers the "one_key_login" channel through a LoginMethodHandler. */
public class FlutterLoginPlugin implements FlutterPlugin {
    public Object methodHandler;

    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        // The cast assumes the engine's application context is the Application; the handler and
        // the locator are both keyed on it.
        Application application = (Application) binding.getApplicationContext();
        LoginMethodHandler handler = new LoginMethodHandler(application);
        methodHandler = handler;
        channel = new MethodChannel(binding.getBinaryMessenger(), "one_key_login");
        channel.setMethodCallHandler(handler);
        // OneKeyLoginActivity takes the SDK helper and this plugin from here.
        ServiceLocator locator = ServiceLocator.get(application);
        locator.authHelper = PhoneNumberAuthHelper.getInstance(application, null);
        locator.loginPlugin = this;
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // Needs onAttachedToEngine to have run first, since that is what sets channel.
        channel.setMethodCallHandler(null);
        channel = null;
    }
}
