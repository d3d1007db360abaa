/*
 * Plays eleven callbacks from the side of the system or a library (inflater, state restore,
 * network report, Gson, keyboard, accessibility, window insets, data store, carrier server,
 * location JSON) and prints what the app code returns. Nothing is asserted. Some steps depend on
 * earlier ones: the LayoutParams parsed in step 1 attach its behavior to the child in step 6, and
 * the CoordinatorLayout from step 6 receives the insets in step 7. CompatHolder is built with
 * different argument shapes depending on the role it plays in each step.
 */
package examples;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Insets;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Parcel;
import android.view.ContentInfo;
import android.view.View;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import cn.melbezo.frodo.social.R;
import cn.melsania.framework.api.location.GeoResult;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import datastore.DataState;
import java.util.EnumSet;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import sdk.ResultCallback;
import service.ServiceLocator;
import ui.coordinator.CompatHolder;
import ui.coordinator.LayoutParams;
import ui.coordinator.SavedState;
import viewcompat.WindowInsetsCompat;

@RunWith(RobolectricTestRunner.class)
public class CompatExample {
    @Test
    public void run() {
        Context ctx = RuntimeEnvironment.getApplication();

        // 1. The inflater hands a child's XML attributes to LayoutParams.
        LayoutParams lp = new LayoutParams(ctx, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "match_parent")
                .addAttribute(android.R.attr.layout_height, "wrap_content")
                .addAttribute(android.R.attr.layout_gravity, "bottom")
                .addAttribute(R.attr.layout_insetEdge, "bottom")
                .addAttribute(R.attr.layout_behavior, SwipeDismissBehavior.class.getName()).build());
        // behavior is the instance created from the class name given in layout_behavior.
        System.out.println("1. gravity=" + lp.gravity + " insetEdge=" + lp.insetEdge + " " + lp.behavior);

        // 2. The system restores a CoordinatorLayout state: class name, then fields.
        Parcel parcel = Parcel.obtain();
        // readParcelable first reads this class name to find the creator, so it must come before
        // the fields.
        parcel.writeString(SavedState.class.getName());
        // The fields must be written in exactly the order SavedState's creator reads them, or
        // every later read is misaligned.
        parcel.writeParcelable(null, 0);
        parcel.writeInt(1);
        parcel.writeInt(42);
        parcel.writeParcelable(new Bundle(), 0);
        // Rewinds to the start, because reads begin at the current position, which is the end
        // after writing.
        parcel.setDataPosition(0);
        SavedState back = parcel.readParcelable(getClass().getClassLoader());
        System.out.println("2. states=" + back.behaviorStates + " " + back.superState.getClass());

        // 3. The system reports the active network's capabilities (internet over wifi).
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        System.out.println("3. " + CompatHolder.getNetworkTypes(caps));

        // 4. Gson asks for an empty EnumSet<TimeUnit> to fill.
        System.out.println("4. " + new CompatHolder(0, new TypeToken<EnumSet<TimeUnit>>() {}.getType()).construct());

        // 5. A keyboard commits a clip; the view builds its content info.
        CompatHolder builder = new CompatHolder(ClipData.newPlainText("l", "hi"), ContentInfo.SOURCE_INPUT_METHOD);
        // The flag is set before buildContentInfo so the built content info carries it.
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        System.out.println("5. " + builder.buildContentInfo());

        // 6. An accessibility service runs the dismiss action.
        CoordinatorLayout layout = new CoordinatorLayout(ctx);
        View child = new View(ctx);
        // Adding the child with lp attaches the behavior from step 1 to it.
        layout.addView(child, lp);
        // Gives the child real bounds, 200 by 50, so the dismiss has a width to move across. The
        // printed left and alpha show where the dismiss left the view.
        child.layout(0, 0, 200, 50);
        // perform returns whether the dismiss action was handled.
        boolean done = new CompatHolder(0, lp.behavior).perform(child);
        System.out.println("6. dismissed=" + done + " left=" + child.getLeft() + " alpha=" + child.getAlpha());

        // 7. The window dispatches insets (63 px status bar).
        WindowInsetsCompat insets = new WindowInsetsCompat(new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(0, 63, 0, 0)).build());
        // The printout shows whether the layout kept the very same insets instance, whether it
        // turned on the status bar background, and whether it asked for a new layout.
        new CompatHolder(0, layout).onApplyWindowInsets(layout, insets);
        System.out.println("7. kept=" + (layout.lastInsets == insets) + " statusBar=" + layout.drawStatusBarBackground
                + " layoutRequested=" + layout.isLayoutRequested());

        // 8. The data store reads version 1, then an older version 0 arrives.
        CompatHolder store = new CompatHolder(17);
        // Version 1 is applied first, so the printed value shows whether the older version 0 that
        // follows replaces it.
        store.updateState(new DataState("v1", 1));
        store.updateState(new DataState("v0", 0));
        System.out.println("8. " + ((DataState) store.getState()).value);

        // 9. The carrier's server refuses the request (code 5).
        ServiceLocator request = new ServiceLocator(null, null, null);
        // The callback set as pending is where the parsed outcome of handleResponse is delivered.
        request.pending = new CompatHolder(0, (ResultCallback) r -> System.out.println("9. " + r));
        new CompatHolder(0, request).handleResponse(1, "{\"code\":5,\"msg\":\"busy\",\"seq\":\"s1\"}");

        // 10. An accessibility service asks for virtual view 1 (none here) and reads a collection item.
        AccessibilityNodeProvider provider = (AccessibilityNodeProvider) new CompatHolder(0).target;
        // target is the platform object that CompatHolder wraps, which is why it can be cast to
        // the accessibility type.
        AccessibilityNodeInfo.CollectionItemInfo item = (AccessibilityNodeInfo.CollectionItemInfo) CompatHolder.obtainCollectionItem(true, 2, 1, 3, 1).target;
        System.out.println("10. node=" + provider.createAccessibilityNodeInfo(1) + " row=" + item.getRowIndex()
                + " col=" + item.getColumnIndex() + " selected=" + item.isSelected());

        // 11. A location result comes as JSON and goes on in a parcel.
        GeoResult geo = new Gson().fromJson("{\"name\":\"Tower\",\"address\":\"1 Road\",\"lat\":31.2,"
                + "\"lng\":121.5,\"city\":\"Shanghai\",\"errorCode\":9}", GeoResult.class);
        // The JSON includes errorCode 9, and the printout shows whether it survives the Parcel
        // round trip.
        Parcel p = Parcel.obtain();
        geo.writeToParcel(p, 0);
        p.setDataPosition(0);
        GeoResult copy = GeoResult.CREATOR.createFromParcel(p);
        System.out.println("11. " + new Gson().toJson(copy) + " errorCode=" + copy.errorCode
                + " empty=" + copy.isEmpty());
    }
}
