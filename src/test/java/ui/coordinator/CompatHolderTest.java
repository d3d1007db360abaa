/*
 * Tests CompatHolder, which is built from a numeric kind plus an argument, in each role these
 * tests give it: naming network types, constructing objects, building content info, keeping store
 * states, passing flows through, turning carrier HTTP responses into one JSON callback, and
 * serving accessibility nodes. Each test builds a holder for one role and checks the result
 * through Robolectric's Android classes and shadows. carrierResponse writes static SdkUtils
 * fields, and later code in the same JVM sees those values.
 */
package ui.coordinator;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import accessibility.NodeInfo;
import android.content.ClipData;
import android.net.*;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.accessibility.*;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import datastore.*;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.crypto.Cipher;
import javax.crypto.spec.*;
import kotlin.Unit;
import kotlin.coroutines.*;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import sdk.*;
import service.ServiceLocator;
import viewcompat.ContentInfoHolder;

@RunWith(RobolectricTestRunner.class)
public class CompatHolderTest {
    /**
     * A one-constant enum, so that an EnumSet<E> type token has a real element type.
     */
    enum E { A }
    /**
     * Its constructor always throws, so construction through a Constructor can be checked for how
     * it reports the failure.
     */
    public static class Boom { public Boom() { throw new IllegalStateException(); } }

    /**
     * Internet capability is added only when asked, then each transport in the given order.
     * Android's transport constants are 0 cellular, 1 wifi, 2 bluetooth, 3 ethernet, 4 VPN, 5
     * Wi-Fi Aware and 6 LoWPAN.
     */
    private static List<?> types(boolean internet, int... transports) {
        NetworkCapabilities c = ShadowNetworkCapabilities.newInstance();
        if (internet) shadowOf(c).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        for (int t : transports) shadowOf(c).addTransportType(t);
        return CompatHolder.getNetworkTypes(c);
    }

    @Test public void networkTypes() {
        // Transports 1, 4 and 0 give wifi, vpn and mobile. Neither this list nor the next follows
        // ascending transport numbers, so these lists also pin the order of the reported names.
        assertEquals(asList("wifi", "vpn", "mobile"), types(true, 1, 4, 0));
        assertEquals(asList("wifi", "ethernet", "bluetooth"), types(true, 5, 3, 2));
        // LoWPAN (6) has no name of its own and is reported as "other".
        assertEquals(asList("other"), types(true, 6));
        // Without the internet capability the transport is ignored and only "none" comes back, as
        // for null below.
        assertEquals(asList("none"), types(false, 1));
        assertEquals(asList("none"), CompatHolder.getNetworkTypes(null));
    }

    @Test public void objectConstructor() throws Exception {
        // Kind 0 with a full generic type gives an empty EnumSet. Because add returns true, the
        // set is shown to be mutable and to accept E.
        Object set = new CompatHolder(0, new TypeToken<EnumSet<E>>() {}.getType()).construct();
        assertTrue(((EnumSet) set).isEmpty() && ((EnumSet) set).add(E.A));
        assertTrue(new CompatHolder(28, CompatHolderTest.class.getConstructor()).construct() instanceof CompatHolderTest);
        // The raw EnumSet class carries no element type, so kind 0 fails with Gson's
        // JsonIOException.
        assertThrows(JsonIOException.class, () -> new CompatHolder(0, EnumSet.class).construct());
        // A throwing constructor surfaces as a RuntimeException whose direct cause is the
        // constructor's own exception.
        RuntimeException e = assertThrows(RuntimeException.class, () -> new CompatHolder(28, Boom.class.getConstructor()).construct());
        assertTrue(e.getCause() instanceof IllegalStateException);
    }

    @Test public void contentInfo() {
        ClipData clip = ClipData.newPlainText("label", "text");
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        Uri link = Uri.parse("https://example.com/a");
        CompatHolder builder = new CompatHolder(clip, ContentInfo.SOURCE_INPUT_METHOD);
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        builder.setExtras(extras);
        builder.setLinkUri(link);
        // The builder's clip, source, flags, extras and link all have to reach the platform
        // ContentInfo that the built holder's compat field wraps.
        ContentInfoHolder built = builder.buildContentInfo();
        CompatHolder info = built.compat;
        assertEquals(ContentInfo.SOURCE_INPUT_METHOD, info.getSource());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.getFlags());
        assertSame(clip, info.getClip());
        assertEquals("v", info.getContentInfo().getExtras().getString("k"));
        assertEquals(link, info.getContentInfo().getLinkUri());
        // toString wraps the platform object's own toString in "ContentInfoCompat{...}".
        assertEquals("ContentInfoCompat{" + info.getContentInfo() + "}", built.toString());
    }

    @Test public void storeState() {
        CompatHolder h = new CompatHolder(17);
        assertSame(UninitializedState.INSTANCE, h.getState());
        // Trace with kept: the read error replaces the uninitialized state. Data 2 replaces the
        // read error even though 5 is larger. Data 1 is dropped because 1 is below 2, and data 3
        // wins. After FinalState nothing replaces it, not even data 9.
        StoreState[] steps = {new ReadErrorState(null, 5), new DataState("b", 2), new DataState("a", 1),
                new DataState("c", 3), new FinalState(null), new DataState("d", 9)};
        int[] kept = {0, 1, 1, 3, 4, 4};
        for (int i = 0; i < steps.length; i++) {
            h.updateState(steps[i]);
            assertSame(steps[kept[i]], h.getState());
        }
    }

    @Test public void flowPassThrough() throws Exception {
        List<Object> seen = new ArrayList<>();
        CompatHolder flow = new CompatHolder(16, FlowKt.flowOf(1, 2));
        // runBlocking drives the kind-16 holder's collect, which hands each value of the wrapped
        // flow to the collector in order and ends with Unit.
        Object r = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> flow.collect((v, k) -> { seen.add(v); return Unit.INSTANCE; }, c));
        assertEquals(asList(1, 2), seen);
        assertSame(Unit.INSTANCE, r);
        Flow data = FlowKt.flowOf(3);
        // A kind-18 holder returns the source's own flow instance and forwards forwardCollect to
        // it. The source here never suspends, so a null continuation is enough.
        CompatHolder store = new CompatHolder(18, new DataStoreSource() {
            public Object forwardCollect(Function2 t, Continuation c) { return t.invoke("in", c); }
            public Flow getData() { return data; }
        });
        assertSame(data, store.getData());
        assertEquals("in!", store.forwardCollect((v, c) -> v + "!", null));
    }

    /**
     * Wires a ServiceLocator with a pending kind-20 callback that records strings, plus an
     * executor. Handling one response must clear both fields, shut the executor down and call back
     * exactly once.
     */
    private static JSONObject respond(int status, String body) throws Exception {
        List<String> out = new ArrayList<>();
        ServiceLocator loc = new ServiceLocator(null, null, null);
        loc.pending = new CompatHolder(20, (ResultCallback) out::add);
        ExecutorService ex = Executors.newSingleThreadScheduledExecutor();
        loc.executor = ex;
        new CompatHolder(21, loc).handleResponse(status, body);
        assertNull(loc.pending);
        assertNull(loc.executor);
        assertTrue(ex.isShutdown());
        assertEquals(1, out.size());
        return new JSONObject(out.get(0));
    }

    @Test public void carrierResponse() throws Exception {
        String key = "k1b2c3d4e5f6g7h8", iv = "i9j8k7l6m5n4o3p2";
        // secretKey is the 16-character key followed by the 16-character IV. The test encrypts
        // with the first half as the AES key and the second half as the CBC IV, so handleResponse
        // must split it the same way.
        SdkUtils.secretKey = key + iv;
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(iv.getBytes()));
        String data = Base64.getEncoder().encodeToString(aes.doFinal("{\"phone\":\"138\"}".getBytes()));
        String ok = new JSONObject().put("code", 100).put("msg", "ok").put("seq", "s1").put("data", data).toString();
        // Both cipher paths must decrypt the same payload to the same result.
        for (boolean bytes : new boolean[] {true, false}) {
            SdkUtils.useByteCipher = bytes;
            JSONObject r = respond(1, ok);
            // On code 100, resultCode keeps 100, resultData is the decrypted JSON object and seq
            // passes through unchanged.
            assertEquals(100, r.getInt("resultCode"));
            assertEquals("138", r.getJSONObject("resultData").getString("phone"));
            assertEquals("s1", r.getString("seq"));
        }
        JSONObject r = respond(1, "{\"code\":5,\"msg\":\"busy\",\"data\":\"d\",\"seq\":\"s2\"}");
        // Any other code gives 410002, with resultMsg built as "code:" + code + "msg:" + msg and
        // no separator (5 and busy give "code:5msg:busy"). The raw data and seq are kept.
        assertEquals(asList(410002, "code:5msg:busy", "d", "s2"),
                asList(r.get("resultCode"), r.get("resultMsg"), r.get("resultData"), r.get("seq")));
        r = respond(1, "not json");
        // A body that is not JSON still ends in one callback: 410002, with the body itself as
        // resultData.
        assertEquals(asList(410002, "not json"), asList(r.get("resultCode"), r.get("resultData")));
        r = respond(0, "timeout");
        // Status 0 also gives 410002, with the body as resultMsg instead.
        assertEquals(asList(410002, "timeout"), asList(r.get("resultCode"), r.get("resultMsg")));
    }

    @Test public void nodeProvider() {
        AccessibilityNodeInfo node = new AccessibilityNodeInfo(), focused = new AccessibilityNodeInfo();
        CompatHolder h = new CompatHolder(3) {
            @Override public NodeInfo findDelegate(int id) { return id == 7 ? new NodeInfo(node) : null; }
            @Override public NodeInfo findFallbackDelegate(int f) { return new NodeInfo(focused); }
            @Override public boolean onPerformAction(int id, int action, Bundle args) { return id == 7 && action == 16; }
        };
        // The kind-3 holder's target is a platform AccessibilityNodeProvider. Each provider call
        // goes to the overridden hooks, and the NodeInfo that comes back is unwrapped.
        AccessibilityNodeProvider p = (AccessibilityNodeProvider) h.target;
        assertSame(node, p.createAccessibilityNodeInfo(7));
        // findDelegate returns null for 8, so the provider returns null rather than a wrapper.
        assertNull(p.createAccessibilityNodeInfo(8));
        assertSame(focused, p.findFocus(AccessibilityNodeInfo.FOCUS_INPUT));
        assertTrue(p.performAction(7, 16, null));
        // 16 is ACTION_CLICK and 32 is ACTION_LONG_CLICK. Only id 7 with 16 returns true, so the
        // id and action must reach the hook unchanged.
        assertFalse(p.performAction(7, 32, null));
        AccessibilityNodeInfo.CollectionItemInfo item =
                (AccessibilityNodeInfo.CollectionItemInfo) CompatHolder.obtainCollectionItem(true, 1, 2, 3, 4).target;
        // The boolean argument becomes selected, not heading, and the four ints are row index, row
        // span, column index and column span in that order.
        assertEquals(asList(1, 2, 3, 4, true, false), asList(item.getRowIndex(), item.getRowSpan(),
                item.getColumnIndex(), item.getColumnSpan(), item.isSelected(), item.isHeading()));
    }
}
