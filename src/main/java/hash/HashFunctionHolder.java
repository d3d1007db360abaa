package hash;

/**
 * The shared MD5 hash function.
 */
public final class HashFunctionHolder {
    public static final MessageDigestHashFunction FUNCTION = new MessageDigestHashFunction("MD5");

    private HashFunctionHolder() {
    }
}
