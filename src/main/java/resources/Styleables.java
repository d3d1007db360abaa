package resources;

import cn.melbezo.frodo.social.R;

/** Styleable attribute arrays generated from res/values/attrs.xml. */
public final class Styleables {
    private Styleables() {
    }

    /**
     * A CoordinatorLayout child's layout attributes, by index: 0 android:layout_gravity,
     * 1 layout_anchor, 2 layout_anchorGravity, 3 layout_behavior, 4 layout_dodgeInsetEdges,
     * 5 layout_insetEdge, 6 layout_keyline.
     */
    public static final int[] COORDINATOR_LAYOUT_LAYOUT = R.styleable.CoordinatorLayout_Layout;
}
