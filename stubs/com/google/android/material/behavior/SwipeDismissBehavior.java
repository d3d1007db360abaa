// Stand-in for Material Components' SwipeDismissBehavior (not served by the registries here):
// a Behavior whose view can be swiped away, with its swipe direction.
package com.google.android.material.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ui.coordinator.Behavior;

public class SwipeDismissBehavior extends Behavior {
    /** The swipe direction: 0 start to end, 1 end to start, 2 either way. */
    public int swipeDirection = 2;

    public SwipeDismissBehavior() {
    }

    public SwipeDismissBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether view can be swiped away: only while it is shown. */
    public boolean canSwipeDismissView(View view) {
        return view.getVisibility() == View.VISIBLE && view.getAlpha() > 0f;
    }
}
