package android.app;

/**
 * Hands out the running Application, as ActivityThread holds it. Null before the application has
 * been created.
 */
public final class ContextProvider {
    private ContextProvider() {
    }

    public static Application get() {
        return ActivityThread.currentApplication();
    }
}
