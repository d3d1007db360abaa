package viewcompat;

import android.view.View;

/** Receives the window insets dispatched to a view. */
public interface OnApplyWindowInsetsListener {
    /** Applies insets to view and returns the insets left for its children. */
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
