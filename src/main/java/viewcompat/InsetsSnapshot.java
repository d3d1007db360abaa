package viewcompat;

import android.view.WindowInsets;

/** The platform insets that a WindowInsetsCompat stands for. */
public final class InsetsSnapshot {
    public final WindowInsets insets;

    public InsetsSnapshot(WindowInsets insets) {
        this.insets = insets;
    }

    /** Whether the insets were consumed, so that nothing is left for the children. */
    public boolean isConsumed() {
        return insets.isConsumed();
    }
}
