/*
 * Tests the coordinator's LayoutParams, read from an XML attribute set, and how layout_behavior
 * names resolve to classes. It also round-trips each ParcelableCreators kind through Parcels byte
 * for byte, checks that the holder's swipe action dismisses a view, and checks how window insets
 * reach the layout and its child behaviors. Robolectric supplies the application context,
 * attribute sets and Parcels.
 */
package ui.coordinator;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowInsets;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import cn.melbezo.frodo.social.R;
import com.google.android.material.behavior.SwipeDismissBehavior;
import customview.SavedStateBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import viewcompat.WindowInsetsCompat;
import widgetstate.ViewSavedState;

@RunWith(RobolectricTestRunner.class)
public class CoordinatorTest {
    final Context ctx = RuntimeEnvironment.getApplication();
    final ClassLoader loader = getClass().getClassLoader();

    /**
     * Every inflate uses the same fixed attributes and varies only the behavior name, so the
     * assertions below can hard-code the parsed values.
     */
    LayoutParams inflate(String behavior) {
        return new LayoutParams(ctx, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "match_parent")
                .addAttribute(android.R.attr.layout_height, "wrap_content")
                .addAttribute(android.R.attr.layout_gravity, "bottom|end")
                .addAttribute(R.attr.layout_anchor, "@android:id/text1")
                .addAttribute(R.attr.layout_anchorGravity, "top|center_horizontal")
                .addAttribute(R.attr.layout_keyline, "2")
                .addAttribute(R.attr.layout_insetEdge, "bottom")
                .addAttribute(R.attr.layout_dodgeInsetEdges, "top|left")
                .addAttribute(R.attr.layout_behavior, behavior).build());
    }

    @Test
    public void layoutParamsReadAttributesAndAttachBehavior() {
        LayoutParams p = inflate(SwipeDismissBehavior.class.getName());
        assertEquals(Gravity.BOTTOM | Gravity.END, p.gravity);
        assertEquals(android.R.id.text1, p.anchorId);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, p.anchorGravity);
        assertEquals(2, p.keyline);
        assertEquals(Gravity.BOTTOM, p.insetEdge);
        assertEquals(Gravity.TOP | Gravity.LEFT, p.dodgeInsetEdges);
        assertTrue(p.behavior instanceof SwipeDismissBehavior);
        // The inflated behavior is handed back the params that own it.
        assertSame(p, p.behavior.layoutParams);
        p.blockedByNestedScroll = true;
        // With blockedByNestedScroll set, isBlocking is true only for 1; 0 and 2 stay unblocked.
        assertFalse(p.isBlocking(0) || p.isBlocking(2));
        assertTrue(p.isBlocking(1));
    }

    @Test
    public void behaviorNamesResolveAgainstAppOrWidgetPackage() {
        // Pairs of the name as written and the name the error expects. A leading dot gets the
        // application package this test runs under, and a bare name gets the widget package. A
        // name that already contains a dot is used as it stands.
        String[] names = {".Gone", "cn.melbezo.frodo.social.Gone", "Gone",
                "androidx.coordinatorlayout.widget.Gone", "a.Gone", "a.Gone"};
        for (int i = 0; i < names.length; i += 2) {
            try {
                inflate(names[i]);
                fail(names[i]);
            } catch (RuntimeException e) {
                // None of these classes exist, so each inflate must fail with this exact message
                // carrying the resolved name.
                assertEquals("Could not inflate Behavior subclass " + names[i + 1], e.getMessage());
            }
        }
    }

    /**
     * Writes the bytes each creator kind reads. Kind 4 (Fragment.SavedState's creator) has no
     * super state and only a Bundle, and kind 2 also writes a Bundle. Other kinds write the int 1,
     * and kind 0 adds a further int and a Bundle. The parcel is rewound so a reader starts at the
     * first field.
     */
    static Parcel saved(int kind, Parcelable superState) {
        Parcel p = Parcel.obtain();
        if (kind != 4) p.writeParcelable(superState, 0);
        if (kind == 2 || kind == 4) p.writeBundle(new Bundle());
        else p.writeInt(1);
        if (kind == 0) p.writeInt(1);
        if (kind == 0) p.writeParcelable(new Bundle(), 0);
        p.setDataPosition(0);
        return p;
    }

    @Test
    public void everyKindReadsBackWhatItsClassWrote() {
        // Kind 1 is left out because it refuses a non-null super state. The next test covers it.
        for (int kind : new int[] {0, 2, 3, 4, 5, 6, 7, 8, 9}) {
            ParcelableCreators creator = new ParcelableCreators(kind);
            Parcel in = saved(kind, new Bundle());
            Parcel p = Parcel.obtain();
            // writeParcelable records the class name, so reading back with this test's loader
            // finds the class's CREATOR and proves it is reachable.
            p.writeParcelable((Parcelable) creator.createFromParcel(in, loader), 0);
            p.setDataPosition(0);
            Parcelable state = p.readParcelable(loader);
            Object[] array = creator.newArray(3);
            // newArray(3) must make an array whose element type is the exact class the parcel
            // produced.
            assertTrue(array.length == 3 && array.getClass().getComponentType() == state.getClass());
            Parcel out = Parcel.obtain();
            state.writeToParcel(out, 0);
            // marshall returns the whole buffer whatever the read position, so this compares
            // everything read against everything written again.
            assertArrayEquals("kind " + kind, in.marshall(), out.marshall());
        }
    }

    @Test
    public void missingSuperStateIsEmptyAndKindOneRefusesAnyOther() {
        Parcel p = Parcel.obtain();
        // Kind-3 bytes with a null super state are written once more and read back. The reread
        // super state must be the shared EMPTY instance, not null.
        new ViewSavedState(saved(3, null), loader).writeToParcel(p, 0);
        p.setDataPosition(0);
        assertSame(SavedStateBase.EMPTY, new ViewSavedState(p, loader).superState);
        try {
            new ParcelableCreators(1).createFromParcel(saved(1, new Bundle()));
            fail();
        } catch (IllegalStateException e) {
            assertEquals("superState must be null", e.getMessage());
        }
    }

    @Test
    public void performSwipesViewOffInItsDirectionAndHidesIt() {
        // Android ignores a view's RTL layout direction unless the application declares RTL
        // support, so the RTL cases need this flag.
        ctx.getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        // direction, layout direction, left after
        int[][] cases = {{0, 0, 100}, {0, 1, -100}, {1, 0, -100}, {1, 1, 100}, {2, 1, 100}};
        for (int[] c : cases) {
            View view = new View(ctx);
            view.setLayoutDirection(c[1]);
            view.layout(0, 0, 100, 40);
            behavior.swipeDirection = c[0];
            assertTrue(new CompatHolder(0, behavior).perform(view));
            // Once the first perform has faded the view to alpha 0, a second perform on it returns
            // false.
            assertFalse(new CompatHolder(0, behavior).perform(view));
            assertEquals(c[2], view.getLeft());
            assertEquals(0f, view.getAlpha(), 0f);
        }
    }

    /**
     * Insets with only a top system window inset, so a test can set the value that one child or
     * the layout sees.
     */
    static WindowInsetsCompat top(int top) {
        return new WindowInsetsCompat(new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(0, top, 0, 0)).build());
    }

    @Test
    public void applyWindowInsetsKeepsNewInsetsAndStatusBarFlag() {
        CoordinatorLayout layout = new CoordinatorLayout(ctx);
        CompatHolder holder = new CompatHolder(0, layout);
        WindowInsetsCompat insets = top(24);
        // The first insets are stored as given. A top of 24 turns on the status bar background,
        // lets the layout draw and requests layout.
        assertSame(insets, holder.onApplyWindowInsets(layout, insets));
        assertTrue(layout.lastInsets == insets && layout.drawStatusBarBackground && !layout.willNotDraw() && layout.isLayoutRequested());
        layout.layout(0, 0, 10, 10);
        holder.onApplyWindowInsets(layout, top(24));
        // Equal insets in a new object change nothing. lastInsets stays the first instance and no
        // layout is requested, so the comparison is by value.
        assertFalse(layout.lastInsets != insets || layout.isLayoutRequested());
        holder.onApplyWindowInsets(layout, top(0));
        // A top of 0 drops the status bar background. With no background drawable left the layout
        // stops drawing, and a layout is requested again.
        assertTrue(!layout.drawStatusBarBackground && layout.willNotDraw() && layout.isLayoutRequested());
        layout.setBackground(new ColorDrawable());
        holder.onApplyWindowInsets(layout, new WindowInsetsCompat(WindowInsets.CONSUMED));
        // With a background set, consumed insets still clear the status bar flag, but the layout
        // keeps drawing for its background.
        assertFalse(layout.drawStatusBarBackground || layout.willNotDraw());
    }

    @Test
    public void applyWindowInsetsGoesToFittingBehaviorsUntilConsumed() {
        CoordinatorLayout layout = new CoordinatorLayout(ctx);
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            View child = new View(ctx);
            child.setId(i);
            // Child 0 does not fit system windows and child 1 has no behavior, so neither is
            // asked.
            child.setFitsSystemWindows(i != 0);
            LayoutParams lp = new LayoutParams();
            lp.behavior = i == 1 ? null : new Behavior() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout parent, View c, WindowInsetsCompat in) {
                    seen.append(c.getId()).append(in.getSystemWindowInsetTop());
                    return c.getId() == 3 ? new WindowInsetsCompat(WindowInsets.CONSUMED) : top(10);
                }
            };
            layout.addView(child, lp);
        }
        WindowInsetsCompat out = new CompatHolder(0, layout).onApplyWindowInsets(layout, top(24));
        // Child 2 sees 24 and returns 10, child 3 sees 10 and returns consumed insets, and child 4
        // is never called: "2"+"24"+"3"+"10" gives "224310".
        assertEquals("224310", seen.toString());
        assertTrue(out.snapshot.isConsumed());
    }
}
