package hash;

/**
 * A hash held as its bytes; toString is two lower-case hex digits per byte, in order.
 */
public final class BytesHashCode extends HashCode {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    private final byte[] bytes;

    public BytesHashCode(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(2 * bytes.length);
        for (byte b : bytes) {
            sb.append(HEX_DIGITS[(b >> 4) & 0xf]).append(HEX_DIGITS[b & 0xf]);
        }
        return sb.toString();
    }
}
