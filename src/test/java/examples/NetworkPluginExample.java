/*
 * Runs one scripted session of the network plugin against a local echo server and prints each
 * reply, with nothing asserted. The order matters: saveHeaderInfo runs before the POST so that its
 * "token" header shows up in the echoed body ("token=t-1"). The last three calls show the three
 * kinds of answer: an error for a bad URL, an error for uploadImages, and notImplemented for an
 * unknown name.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.peltetix.PelteTixPlugin;
import com.sun.net.httpserver.HttpServer;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.net.InetSocketAddress;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Flutter engine's part: attach PelteTixPlugin, send each "xc_network" call, print replies. */
@RunWith(RobolectricTestRunner.class)
public class NetworkPluginExample {
    /**
     * The same messenger is given to the plugin binding and used by send, so calls reach the
     * handler that the plugin registered.
     */
    private final BinaryMessenger messenger = new BinaryMessenger();

    @Test
    public void run() throws Exception {
        // Stands for the app's API server: echoes the method, body and the header "token".
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A request without a "token" header echoes "token=null".
        server.createContext("/", x -> {
            byte[] out = (x.getRequestMethod() + " " + new String(x.getRequestBody().readAllBytes())
                    + " token=" + x.getRequestHeaders().getFirst("token")).getBytes();
            x.sendResponseHeaders(200, out.length);
            x.getResponseBody().write(out);
            x.close();
        });
        server.start();
        // Port 0 at creation means the actual port must be read back from the server.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
        // The plugin has to be attached before the first send, or no handler answers on the
        // channel.
        new PelteTixPlugin().onAttachedToEngine(
                new FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger));

        send("getDeviceInfo", null);
        send("saveHeaderInfo", Map.of("info", Map.of("token", "t-1", "h_pkg", "us")));
        send("sendRequest", Map.of("method", "POST", "url", url, "body", "{\"a\":1}",
                "headers", Map.of("Accept", "application/json"), "connectTimeout", 5));
        // The tests show that a non-URL gets the error code INVALID_REQUEST.
        send("sendRequest", Map.of("url", "not a url"));
        // This is answered with the error NOT_IMPLEMENTED, not with notImplemented() as "unknown"
        // is below.
        send("uploadImages", Map.of());
        send("unknown", null);
        server.stop(0);
    }

    /**
     * Waits up to 1000 rounds of 10 ms. If no reply arrives in that time, it prints "null".
     */
    private void send(String method, Object args) throws InterruptedException {
        Object[] reply = new Object[1];
        messenger.send("xc_network", new MethodCall(method, args), new MethodChannel.Result() {
            public void success(Object result) { reply[0] = "success " + result; }
            public void error(String code, String message, Object details) {
                reply[0] = "error " + code + ": " + message;
            }
            public void notImplemented() { reply[0] = "notImplemented"; }
        });
        // Replies come on the main thread: run its looper until one arrives.
        for (int i = 0; reply[0] == null && i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println(method + " -> " + reply[0]);
    }
}
