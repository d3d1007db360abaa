package viewcompat;

import android.view.WindowInsets;

import java.util.Objects;

/** Window insets on every API level; equal when the platform insets are. */
public final class WindowInsetsCompat {
    public final InsetsSnapshot a;

    public WindowInsetsCompat(WindowInsets insets) {
        this.a = new InsetsSnapshot(insets);
    }

    /** The top system window inset in pixels (the status bar's height). */
    @SuppressWarnings("deprecation")
    public int a() {
        return a.insets.getSystemWindowInsetTop();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WindowInsetsCompat
                && Objects.equals(a.insets, ((WindowInsetsCompat) other).a.insets);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(a.insets);
    }
}
