package app;

import android.app.Application;

/** The running Application, set by whoever starts first (PelteTixPlugin on attach). */
public final class AppHolder {
    public static Application app;

    private AppHolder() {
    }
}
