/*
 * Per-child layout parameters for a CoordinatorLayout. The XML constructor reads gravity, anchor,
 * keyline and inset-edge attributes and creates the named Behavior by reflection, caching its
 * constructor per thread by class name. It then tells the behavior it is attached. The other
 * constructors copy only what the base class keeps, so these fields start at their defaults.
 */
package ui.coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import cn.melbezo.frodo.social.R;

import resources.Styleables;
import util.Strings;

public final class LayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity = 0;
    public int anchorGravity = 0;
    /**
     * -1 means no keyline, matching the XML default read below; anchorId uses -1 the same way for
     * no anchor.
     */
    public int keyline = -1;
    public int anchorId = -1;
    public Behavior behavior;
    /**
     * Set whenever the XML has a behavior attribute, even an empty one that leaves behavior null.
     */
    public boolean behaviorResolved = false;
    public boolean blockedByTouch;
    public boolean blockedByNestedScroll;
    public View anchorView;
    public View dodgeView;

    public int insetEdge = 0;
    public int dodgeInsetEdges = 0;
    public int insetTop;
    public int insetLeft;
    public final Rect insetsRect = new Rect();

    public LayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.COORDINATOR_LAYOUT_LAYOUT);
        gravity = a.getInteger(R.styleable.CoordinatorLayout_Layout_android_layout_gravity, 0);
        anchorId = a.getResourceId(R.styleable.CoordinatorLayout_Layout_layout_anchor, -1);
        anchorGravity = a.getInteger(R.styleable.CoordinatorLayout_Layout_layout_anchorGravity, 0);
        keyline = a.getInteger(R.styleable.CoordinatorLayout_Layout_layout_keyline, -1);
        insetEdge = a.getInt(R.styleable.CoordinatorLayout_Layout_layout_insetEdge, 0);
        dodgeInsetEdges = a.getInt(R.styleable.CoordinatorLayout_Layout_layout_dodgeInsetEdges, 0);
        // The behavior field is assigned only when the attribute is present, so it otherwise stays
        // null.
        behaviorResolved = a.hasValue(R.styleable.CoordinatorLayout_Layout_layout_behavior);
        if (behaviorResolved) {
            String className = a.getString(R.styleable.CoordinatorLayout_Layout_layout_behavior);
            Behavior parsed;
            if (TextUtils.isEmpty(className)) {
                parsed = null;
            } else {
                // Resolve relative and bare class names against the app or widget package
                if (className.startsWith(".")) {
                    // For example, ".MyBehavior" in package app.demo becomes
                    // "app.demo.MyBehavior". A bare "MyBehavior" gets the widget package prefix,
                    // and a fully qualified name is kept.
                    className = context.getPackageName() + className;
                } else if (className.indexOf('.') < 0) {
                    String defaultPackage = CoordinatorLayout.WIDGET_PACKAGE_NAME;
                    if (!TextUtils.isEmpty(defaultPackage)) {
                        className = defaultPackage + "." + className;
                    }
                }
                try {
                    // The constructor cache is per thread, so the HashMap needs no locking.
                    ThreadLocal constructors = CoordinatorLayout.CONSTRUCTORS;
                    Map map = (Map) constructors.get();
                    if (map == null) {
                        map = new HashMap<>();
                        constructors.set(map);
                    }
                    Constructor constructor = (Constructor) map.get(className);
                    if (constructor == null) {
                        // Loaded with initialize false, so static initialization waits until
                        // newInstance below.
                        constructor = Class.forName(className, false, context.getClassLoader())
                                .getConstructor(CoordinatorLayout.CONSTRUCTOR_PARAMS);
                        constructor.setAccessible(true);
                        map.put(className, constructor);
                    }
                    parsed = (Behavior) constructor.newInstance(context, attrs);
                } catch (Exception e) {
                    // Any lookup or construction failure becomes an unchecked error naming the
                    // resolved class.
                    throw new RuntimeException(Strings.concat("Could not inflate Behavior subclass ", className), e);
                }
            }
            behavior = parsed;
        }
        a.recycle();

        Behavior current = behavior;
        if (current != null) {
            // Called after the attributes are read, so the behavior sees fully set parameters.
            current.onAttachedToLayoutParams(this);
        }
    }

    public LayoutParams(LayoutParams p) {
        super(p);
    }

    public LayoutParams(ViewGroup.MarginLayoutParams p) {
        super(p);
    }

    public LayoutParams(ViewGroup.LayoutParams p) {
        super(p);
    }

    public LayoutParams() {
        super(WRAP_CONTENT, WRAP_CONTENT);
    }

    /**
     * Type 0 asks about touch and type 1 about nested scroll; any other type is never blocking.
     */
    public final boolean isBlocking(int type) {
        switch (type) {
            case 0:
                return blockedByTouch;
            case 1:
                return blockedByNestedScroll;
        }
        return false;
    }
}
