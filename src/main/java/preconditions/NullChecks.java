/*
 * Static null checks that throw NullPointerException on null and return normally otherwise; the
 * message names the parameter or expression, and checkNotNull gives none.
 */
package preconditions;

/**
 * Null checks for parameters and expressions; each throws NullPointerException naming what was
 * null.
 */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkParameter(Object value, String name) {
        if (value == null) {
            // Example: checkParameter(null, "view") throws with a message ending in ": view".
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkExpression(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
