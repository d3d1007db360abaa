package viewcompat;

import android.view.WindowInsets;

import java.util.Objects;

/** Window insets on every API level; equal when the platform insets are. */
public final class WindowInsetsCompat {
    public final InsetsSnapshot snapshot;

    public WindowInsetsCompat(WindowInsets insets) {
        this.snapshot = new InsetsSnapshot(insets);
    }

    /** The top system window inset in pixels (the status bar's height). */
    @SuppressWarnings("deprecation")
    public int getSystemWindowInsetTop() {
        return snapshot.insets.getSystemWindowInsetTop();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WindowInsetsCompat
                && Objects.equals(snapshot.insets, ((WindowInsetsCompat) other).snapshot.insets);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(snapshot.insets);
    }
}
