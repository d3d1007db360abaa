package examples;

import android.content.Context;
import android.graphics.Insets;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.WindowInsets;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import cn.melbezo.frodo.social.R;
import cn.melsania.framework.api.location.GeoResult;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.gson.Gson;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        System.out.println("1. gravity=" + lp.gravity + " insetEdge=" + lp.insetEdge + " " + lp.behavior);

        // 2. The system restores a CoordinatorLayout state: class name, then fields.
        Parcel parcel = Parcel.obtain();
        parcel.writeString(SavedState.class.getName());
        parcel.writeParcelable(null, 0);
        parcel.writeInt(1);
        parcel.writeInt(42);
        parcel.writeParcelable(new Bundle(), 0);
        parcel.setDataPosition(0);
        SavedState back = parcel.readParcelable(getClass().getClassLoader());
        System.out.println("2. states=" + back.behaviorStates + " " + back.superState.getClass());

        // 6. An accessibility service runs the dismiss action.
        CoordinatorLayout layout = new CoordinatorLayout(ctx);
        View child = new View(ctx);
        layout.addView(child, lp);
        child.layout(0, 0, 200, 50);
        boolean done = new CompatHolder(0, lp.behavior).perform(child);
        System.out.println("6. dismissed=" + done + " left=" + child.getLeft() + " alpha=" + child.getAlpha());

        // 7. The window dispatches insets (63 px status bar).
        WindowInsetsCompat insets = new WindowInsetsCompat(new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(0, 63, 0, 0)).build());
        new CompatHolder(0, layout).onApplyWindowInsets(layout, insets);
        System.out.println("7. kept=" + (layout.n == insets) + " statusBar=" + layout.o
                + " layoutRequested=" + layout.isLayoutRequested());

        // 11. A location result comes as JSON and goes on in a parcel.
        GeoResult geo = new Gson().fromJson("{\"name\":\"Tower\",\"address\":\"1 Road\",\"lat\":31.2,"
                + "\"lng\":121.5,\"city\":\"Shanghai\",\"errorCode\":9}", GeoResult.class);
        Parcel p = Parcel.obtain();
        geo.writeToParcel(p, 0);
        p.setDataPosition(0);
        GeoResult copy = GeoResult.CREATOR.createFromParcel(p);
        System.out.println("11. " + new Gson().toJson(copy) + " errorCode=" + copy.errorCode
                + " empty=" + copy.isEmpty());
    }
}
