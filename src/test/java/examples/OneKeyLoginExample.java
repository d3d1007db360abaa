/*
 * Three login rounds show how the carrier answer given to PhoneNumberAuthHelper decides the
 * outcome. A token success finishes the page and returns the token, a token failure finishes the
 * page with an error, and the third round sets no new answer, so the page stays open until the
 * "quit" call closes it. Each send("login") must be followed by startPage, because the page only
 * exists once Robolectric builds the activity the plugin started.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import cn.lornevio.alibaba.login.OneKeyLoginActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import flutter.login.FlutterLoginPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Flutter engine's part: attach FlutterLoginPlugin, send "one_key_login" calls, print replies.
 * Robolectric starts the page the plugin asks for; the carrier's part is the answer handed to the SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginExample {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BinaryMessenger messenger = new BinaryMessenger();

    @Test
    public void run() {
        new FlutterLoginPlugin().onAttachedToEngine(new FlutterPluginBinding(app, messenger));

        // An ok answer with code 600000 makes the tests expect a success reply carrying the token,
        // with the page finishing.
        PhoneNumberAuthHelper.setCarrierResult(true, "{\"code\":\"600000\",\"msg\":\"ok\",\"token\":\"carrier-token-1\"}");
        send("login", Map.of("themeMode", "night", "privacyUrl", "https://example.com/privacy"));
        System.out.println("  page finished: " + startPage().isFinishing());

        // A failed answer makes the tests expect a TOKEN_FAILED error that carries this JSON, with
        // the page finishing.
        PhoneNumberAuthHelper.setCarrierResult(false, "{\"code\":\"600011\",\"msg\":\"no token\"}");
        send("login", Map.of("themeMode", "day", "privacyUrl", "https://example.com/privacy"));
        System.out.println("  page finished: " + startPage().isFinishing());

        // No new answer is set before this login, so the page is left open.
        send("login", Map.of("themeMode", "day", "privacyUrl", "https://example.com/privacy"));
        OneKeyLoginActivity page = startPage();
        // The tests show that "quit" closes a page that is still open and replies with success
        // null.
        send("quit", null);
        System.out.println("  page finished: " + page.isFinishing());
    }

    /** Starts the activity the plugin asked for and runs the main looper (the SDK's answer, the reply). */
    private OneKeyLoginActivity startPage() {
        // getNextStartedActivity gives the intent the plugin's login started, and setup runs the
        // activity through create, start and resume.
        OneKeyLoginActivity page = Robolectric.buildActivity(OneKeyLoginActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The SDK's answer and the plugin's reply are posted to the main looper, so the reply
        // lines print here rather than right after send.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * There is no wait loop here, so a reply prints whenever the main looper next runs it.
     */
    private void send(String method, Object args) {
        System.out.println(method + " " + args);
        messenger.send("one_key_login", new MethodCall(method, args), new MethodChannel.Result() {
            public void success(Object result) { System.out.println("  -> success " + result); }
            public void error(String code, String message, Object details) {
                System.out.println("  -> error " + code + ": " + message);
            }
            public void notImplemented() { System.out.println("  -> notImplemented"); }
        });
    }
}
