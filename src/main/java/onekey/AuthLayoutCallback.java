/*
 * Lays out and colours the custom view that the auth page creates. When the view is made, it gets
 * a width and a top margin converted from dp to pixels, and every TextView in its tree gets one
 * text colour. Of the constructor's arguments, only the colour, the width and the offset are kept.
 */
package onekey;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

/** Places the auth page's custom layout layoutOffsetY dp down, screenWidthDp wide, its text in textColor. */
public class AuthLayoutCallback extends AbstractPnsViewDelegate {
    private final int textColor;
    private final float screenWidthDp;
    private final int layoutOffsetY;

    /** helper and isNight come with the activity's call; textColor already follows the theme. */
    public AuthLayoutCallback(OneKeyLoginHelper helper, int textColor, float screenWidthDp, boolean isNight,
            int layoutOffsetY) {
        this.textColor = textColor;
        this.screenWidthDp = screenWidthDp;
        this.layoutOffsetY = layoutOffsetY;
    }

    @Override
    public void onViewCreated(View view) {
        float density = view.getResources().getDisplayMetrics().density;
        // Example: at density 2.75, a 360 dp width gives round(990) = 990 px; the height wraps its
        // content.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                Math.round(screenWidthDp * density), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = Math.round(layoutOffsetY * density);
        view.setLayoutParams(params);
        colourText(view);
    }

    private void colourText(View view) {
        // Recurses through nested groups, so TextViews at any depth get the colour; other leaf
        // views are left alone.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(textColor);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                colourText(group.getChildAt(i));
            }
        }
    }
}
