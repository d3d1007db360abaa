package ui.coordinator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import viewcompat.WindowInsetsCompat;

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

    /** Takes the window insets of a child that fits system windows and returns those left for the rest. */
    public WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout parent, View child, WindowInsetsCompat insets) {
        return insets;
    }
}
