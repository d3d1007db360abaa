/*
 * Tests the one-key login flow as Flutter would drive it. A "login" call on "one_key_login" makes
 * FlutterLoginPlugin start OneKeyLoginActivity, and the carrier's answer is preset on
 * PhoneNumberAuthHelper beforehand. The auth page is found among the dialogs ShadowDialog recorded
 * as shown, and replies collects every channel reply as text in arrival order. Each test attaches
 * a new plugin and checks how the carrier codes, UI click codes and the "quit" call decide whether
 * the page closes and what reaches Flutter.
 */
package onekey;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import cn.lornevio.alibaba.login.OneKeyLoginActivity;
import cn.lornevio.alibaba.login.R;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import flutter.login.FlutterLoginPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The screen is fixed below at 400 by 800 dp at xxhdpi, so 1 dp is 3 px and the margin and width
 * checks can be exact.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-xxhdpi")
public class OneKeyLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BinaryMessenger messenger = new BinaryMessenger();
    /**
     * Entries are "ok <result>" for success, "<code> <message>" for an error, and "none" for
     * notImplemented.
     */
    private final List<String> replies = new ArrayList<>();

    @Before
    public void attach() {
        new FlutterLoginPlugin().onAttachedToEngine(new FlutterPluginBinding(app, messenger));
    }

    /**
     * Some replies are recorded at once (as for "quit"), while others appear only after the main
     * looper is idled.
     */
    private void send(String method, Object args) {
        messenger.send("one_key_login", new MethodCall(method, args), new MethodChannel.Result() {
            public void success(Object r) { replies.add("ok " + r); }
            public void error(String code, String message, Object d) { replies.add(code + " " + message); }
            public void notImplemented() { replies.add("none"); }
        });
    }

    /** Hands the carrier's answer (none when code is null), sends "login", builds the page it starts. */
    private ActivityController<OneKeyLoginActivity> login(String theme, boolean ok, String code) {
        // A null code sets no answer here, and the tests that pass null expect the page to stay
        // up.
        if (code != null) {
            PhoneNumberAuthHelper.setCarrierResult(ok, "{\"code\":\"" + code + "\",\"token\":\"tk\"}");
        }
        send("login", Map.of("themeMode", theme, "privacyUrl", "https://p"));
        // Only builds the controller, so each caller chooses the lifecycle steps: most call setup,
        // and the loading dialog test stops after create.
        return Robolectric.buildActivity(OneKeyLoginActivity.class, shadowOf(app).getNextStartedActivity());
    }

    /**
     * Returns the most recently shown dialog that is not a ProgressDialog, so the loading dialog
     * is skipped, or null if there is none. With [page, loading] shown it returns page. Across
     * several rounds it returns the newest page.
     */
    private static Dialog authPage() {
        Dialog page = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            page = d instanceof ProgressDialog ? page : d;
        }
        return page;
    }

    /**
     * Runs the posted carrier answer and the reply that follows it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nightLoginSendsCarrierTokenToFlutter() {
        OneKeyLoginActivity a = login("NIGHT", true, "600000").setup().get();
        TextView hint = authPage().findViewById(R.id.onekey_hint);
        assertEquals(Color.WHITE, hint.getCurrentTextColor());
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) hint.getLayoutParams();
        assertEquals(572 * 3, lp.topMargin); // 800 dp high: button at 440 dp, layout 132 dp below
        // The width is the full 400 dp screen width, which is 1200 px.
        assertEquals(400 * 3, lp.width);
        // The privacy URL from the login arguments is kept in the helper's static field.
        assertEquals("https://p", OneKeyLoginHelper.privacyUrl);
        // The answer is only delivered when the looper runs, so replies stays empty until this
        // point.
        idle();
        // The reply carries "tk", the token from the preset carrier JSON.
        assertEquals(List.of("ok tk"), replies);
        assertTrue(a.isFinishing());
        assertFalse(authPage().isShowing());
    }

    @Test
    public void dayPageShownCodeKeepsPageUpAndSendsNothing() {
        // Code 600001 leaves the page up and sends nothing back, even after the looper runs.
        OneKeyLoginActivity a = login("day", true, "600001").setup().get();
        assertEquals(Color.BLACK, ((TextView) authPage().findViewById(R.id.onekey_hint)).getCurrentTextColor());
        idle();
        assertEquals(List.of(), replies);
        assertFalse(a.isFinishing());
        assertTrue(authPage().isShowing());
    }

    @Test
    public void tokenFailureClosesPageAndCompatHolderSendsError() {
        OneKeyLoginActivity a = login("day", false, "600011").setup().get();
        idle();
        assertTrue(a.isFinishing());
        assertFalse(authPage().isShowing());
        // The error message is the carrier's raw JSON, unchanged.
        assertEquals(List.of("TOKEN_FAILED {\"code\":\"600011\",\"token\":\"tk\"}"), replies);
    }

    @Test
    public void quitClicksCloseThePage() {
        // Each round starts a new page through login, and authPage picks the newest one. "back"
        // uses the dialog's back key instead of a click code.
        for (String code : new String[] {"700000", "700010", "700011", "back"}) {
            OneKeyLoginActivity a = login("day", true, null).setup().get();
            Dialog page = authPage();
            if (code.equals("back")) {
                page.onBackPressed(); // the SDK reports it as 700000
            } else {
                // Calls the helper directly, in the way the SDK reports a click.
                a.loginHelper.onUIControlClick(code, a, "");
            }
            assertTrue(code, a.isFinishing());
            assertFalse(code, page.isShowing());
        }
    }

    @Test
    public void otherClicksAreLoggedOnly() {
        OneKeyLoginActivity a = login("day", true, null).setup().get();
        // These codes only write to the log, so the page must stay up. The bad JSON and the null
        // payload below check that malformed input neither closes the page nor throws.
        for (String code : new String[] {"700001", "700002", "700003", "700004"}) {
            a.loginHelper.onUIControlClick(code, a, "{\"isChecked\":true,\"name\":\"n\",\"url\":\"u\"}");
        }
        a.loginHelper.onUIControlClick("700004", a, "{bad");
        a.loginHelper.onUIControlClick("700003", a, null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CustomViewConfig");
        // Six clicks produce five lines under the tag "CustomViewConfig", and the last three lines
        // are checked by their endings.
        assertEquals(5, logs.size());
        assertTrue(logs.get(2).msg.endsWith("name: n, url: u"));
        assertTrue(logs.get(3).msg.endsWith("name: , url: "));
        assertTrue(logs.get(4).msg.endsWith("false"));
        assertFalse(a.isFinishing());
        assertTrue(authPage().isShowing());
    }

    @Test
    public void quitCallClosesHeldPage() {
        // A "quit" sent while no page exists still replies with success null.
        send("quit", null);
        OneKeyLoginActivity a = login("day", true, null).setup().get();
        send("quit", null);
        send("other", null);
        assertTrue(a.isFinishing());
        assertFalse(authPage().isShowing());
        assertEquals(List.of("ok null", "ok null", "none"), replies);
    }

    @Test
    public void loadingDialogAndActivityResult() {
        // After create alone the loading dialog is showing, and start and resume hide it.
        ActivityController<OneKeyLoginActivity> c = login("day", true, null).create();
        OneKeyLoginActivity a = c.get();
        assertTrue(a.loadingDialog.isShowing());
        c.start().resume();
        assertFalse(a.loadingDialog.isShowing());
        // Any activity result, here request 1 with result 0 and no data, finishes the page.
        a.onActivityResult(1, 0, null);
        assertTrue(a.isFinishing());
    }
}
