package viewcompat;

import android.view.View;

import java.lang.reflect.Field;

/** View internals that have no public API, looked up once by reflection. */
public final class ViewReflection {
    /** View's accessibility delegate field, or null when this platform does not let it be read. */
    public static final Field cachedField = lookUp(View.class, "mAccessibilityDelegate");

    private ViewReflection() {
    }

    private static Field lookUp(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
