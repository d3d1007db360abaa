package ui.coordinator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * What a child of a CoordinatorLayout does there. A subclass named by a layout_behavior attribute
 * is built with its (Context, AttributeSet) constructor and attached to the child's LayoutParams.
 */
public abstract class Behavior {
    /** The LayoutParams this behavior is attached to, or null before it is attached. */
    public LayoutParams layoutParams;

    public Behavior() {
    }

    public Behavior(Context context, AttributeSet attrs) {
    }

    public void onAttachedToLayoutParams(LayoutParams params) {
        layoutParams = params;
    }
}
