package util;

public final class Strings {
    private Strings() {
    }

    /** The two texts one after the other (a null one reads "null"). */
    public static String concat(String first, String second) {
        return first + second;
    }
}
