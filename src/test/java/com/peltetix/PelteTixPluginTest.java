/*
 * Drives PelteTixPlugin over the "xc_network" channel through an in-process BinaryMessenger, the
 * way the Flutter engine would. Requests go to a local HttpServer that records the headers it
 * receives and echoes back the method and the body. setUp clears statically cached device state
 * and attaches the plugin before each test. call then blocks until a reply arrives by idling the
 * main looper. Tests read shared state afterwards: seen holds the headers of the latest request,
 * and the ClientCache singleton holds one HTTP client per timeout pair.
 */
package com.peltetix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import cache.ClientCache;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import device.DeviceInfo;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.*;
import java.net.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSystemProperties;
import rom.MiuiUtils;

@RunWith(RobolectricTestRunner.class)
public class PelteTixPluginTest {
    BinaryMessenger m = new BinaryMessenger();
    PelteTixPlugin plugin = new PelteTixPlugin();
    FlutterPluginBinding binding = new FlutterPluginBinding(RuntimeEnvironment.getApplication(), m);
    HttpServer server;
    /**
     * Overwritten by every request the server handles, so it only reflects the latest sendRequest.
     */
    Headers seen;
    String url;

    @Before
    public void setUp() throws Exception {
        // The Android id and the MIUI lookup are cached statically. They are cleared here so that
        // a value from an earlier test cannot hide the system values a later test sets.
        DeviceInfo.setAndroidId(null);
        java.lang.reflect.Field f = MiuiUtils.class.getDeclaredField("cache");
        f.setAccessible(true);
        f.set(null, null);
        // Port 0 lets the OS pick a free port, and url is then built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            seen = x.getRequestHeaders();
            byte[] out = (x.getRequestMethod() + " " + new String(x.getRequestBody().readAllBytes())).getBytes();
            x.getResponseHeaders().add("X-Echo", "yes");
            // Status 201, the body "METHOD body" and an X-Echo header let the tests confirm that
            // status, body and response headers all reach Flutter.
            x.sendResponseHeaders(201, out.length);
            x.getResponseBody().write(out);
            x.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/p";
        plugin.onAttachedToEngine(binding);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Returns the success value, the string "null" for a null success, the error code on error, or
     * "notImplemented". It polls up to 1000 times with a 5 ms sleep, idling the main looper each
     * time because replies are posted there. It returns null if nothing arrives.
     */
    Object call(String method, Object args) throws Exception {
        Object[] r = new Object[1];
        m.send("xc_network", new MethodCall(method, args), new MethodChannel.Result() {
            // Null is turned into "null" so the wait loop can tell a null reply apart from no
            // reply yet.
            public void success(Object o) { r[0] = o == null ? "null" : o; }
            public void error(String code, String msg, Object d) { r[0] = code; }
            public void notImplemented() { r[0] = "notImplemented"; }
        });
        for (int i = 0; r[0] == null && i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return r[0];
    }

    @Test
    public void getDeviceInfo() throws Exception {
        // Two calls are made so the test can check that h_did stays the same between calls.
        Map<?, ?> a = (Map<?, ?>) call("getDeviceInfo", null), b = (Map<?, ?>) call("getDeviceInfo", null);
        assertEquals(new TreeSet<>(Arrays.asList("h_model", "h_ts", "h_did", "h_os", "h_nt", "h_dt", "h_abi",
                "android_id", "h_mf", "h_pkg", "h_lang", "h_tz")), new TreeSet<>(a.keySet()));
        // With no id cached and none set in system settings, the test expects 16 lowercase hex
        // characters.
        assertTrue(((String) a.get("android_id")).matches("[0-9a-f]{16}"));
        assertEquals(a.get("h_did"), b.get("h_did"));
        assertEquals(35, a.get("h_os"));
        assertEquals(TimeZone.getDefault().getID(), a.get("h_tz"));
    }

    @Test
    public void getDeviceInfoReadsTheSystem() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // 1 and 12 are the raw values of TRANSPORT_WIFI and NET_CAPABILITY_INTERNET, so the plugin
        // should report h_nt as "wifi".
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(),
                ShadowNetworkCapabilities.newInstance().addTransportType(1).addCapability(12));
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "sys-id");
        // This only takes effect because setUp cleared the MiuiUtils cache first.
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V14");
        Map<?, ?> a = (Map<?, ?>) call("getDeviceInfo", null);
        assertEquals("sys-id", a.get("android_id"));
        assertEquals("miui", a.get("h_os_type"));
        assertEquals("wifi", a.get("h_nt"));
    }

    @Test
    public void savedHeaderInfoGoesOutWithLaterRequests() throws Exception {
        // Values are mixed: an Integer and a non-ASCII string are included. The assertion shows
        // the Integer 2 arrives as the header "2".
        call("saveHeaderInfo", Map.of("info", Map.of("X-A", "1", "X-B", 2, "X-M", "\u7ea2")));
        call("sendRequest", Map.of("url", url));
        assertEquals(List.of("1", "2"), List.of(seen.getFirst("X-A"), seen.getFirst("X-B")));
        // Saving again replaces the whole header set, which is why X-A is gone from the next
        // request.
        call("saveHeaderInfo", Map.of("info", Map.of("X-C", "3")));
        call("sendRequest", Map.of("url", url));
        assertEquals("3", seen.getFirst("X-C"));
        assertNull(seen.getFirst("X-A"));
    }

    @Test
    public void sendRequest() throws Exception {
        Map<?, ?> r = (Map<?, ?>) call("sendRequest", Map.of("method", "PUT", "url", url, "body", "{}",
                "headers", Map.of("X-H", "h"), "connectTimeout", 7, "resourceTimeout", 8));
        assertEquals(201, r.get("status"));
        assertEquals("PUT {}", r.get("data"));
        // The server's HttpServer Headers class normalises names to a capital first letter, so
        // "X-Echo" comes back keyed as "X-echo".
        assertEquals("yes", ((Map<?, ?>) r.get("headers")).get("X-echo"));
        assertEquals("h", seen.getFirst("X-H"));
        // Clients are cached per TimeoutConfig. Repeating (7, 8) leaves the size at n, and (7, 9)
        // adds one client whose timeouts are in milliseconds: 7 s gives 7000 and 9 s gives 9000.
        int n = ClientCache.INSTANCE.getClients().size();
        call("sendRequest", Map.of("url", url, "connectTimeout", 7, "resourceTimeout", 8));
        assertEquals(n, ClientCache.INSTANCE.getClients().size());
        call("sendRequest", Map.of("url", url, "connectTimeout", 7, "resourceTimeout", 9));
        assertEquals(n + 1, ClientCache.INSTANCE.getClients().size());
        assertEquals(7000, ClientCache.INSTANCE.getClients().get(new TimeoutConfig(7, 9)).connectTimeoutMillis());
        assertEquals(9000, ClientCache.INSTANCE.getClients().get(new TimeoutConfig(7, 9)).readTimeoutMillis());
    }

    @Test
    public void sendRequestErrors() throws Exception {
        // A string that is not a URL is answered with the error code INVALID_REQUEST.
        assertEquals("INVALID_REQUEST", call("sendRequest", Map.of("url", "nope")));
        // Binding and then closing a socket yields a loopback port with nothing listening on it,
        // so the request fails with NETWORK_ERROR.
        ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        s.close();
        assertEquals("NETWORK_ERROR", call("sendRequest", Map.of("url", "http://127.0.0.1:" + s.getLocalPort())));
    }

    @Test
    public void uploadAndUnknownMethods() throws Exception {
        // uploadImages is answered with the error code NOT_IMPLEMENTED, while an unknown method
        // name gets notImplemented().
        assertEquals("NOT_IMPLEMENTED", call("uploadImages", Map.of()));
        assertEquals("notImplemented", call("nope", null));
    }

    @Test
    public void detachTakesHandlerOff() throws Exception {
        // After detach the channel has no handler, so the messenger answers notImplemented even
        // for a method that is known.
        plugin.onDetachedFromEngine(binding);
        assertEquals("notImplemented", call("getDeviceInfo", null));
    }
}
