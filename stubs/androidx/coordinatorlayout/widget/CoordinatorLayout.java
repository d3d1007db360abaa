// Stand-in for androidx.coordinatorlayout's CoordinatorLayout (the widget library, not served by
// the registries here): a ViewGroup with the statics and fields that ui.coordinator reads.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.Map;

import viewcompat.WindowInsetsCompat;

public class CoordinatorLayout extends ViewGroup {
    /** The widget package: bare layout_behavior names are looked up in it. */
    public static final String WIDGET_PACKAGE_NAME;
    /** The parameter types of the Behavior constructor that inflation calls. */
    public static final Class<?>[] CONSTRUCTOR_PARAMS = new Class<?>[] {Context.class, AttributeSet.class};
    /** Behavior constructors already looked up, by class name, per thread. */
    public static final ThreadLocal<Map<String, Constructor<?>>> CONSTRUCTORS = new ThreadLocal<>();

    static {
        Package pkg = CoordinatorLayout.class.getPackage();
        WIDGET_PACKAGE_NAME = pkg != null ? pkg.getName() : null;
    }

    /** The last window insets applied, or null before any. */
    public WindowInsetsCompat lastInsets;
    /** Whether a status bar background is drawn behind the top inset. */
    public boolean drawStatusBarBackground;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children keep the frames they were given.
    }
}
