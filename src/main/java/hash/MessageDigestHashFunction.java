package hash;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A hash function backed by one MessageDigest algorithm. prototype is never updated; callers clone
 * it (when supportsClone) or make a new instance of its algorithm for each hash.
 */
public final class MessageDigestHashFunction {
    public final MessageDigest prototype;
    /**
     * Length of the hash in bytes: the digest's own length.
     */
    public final int bytes;
    public final boolean supportsClone;

    public MessageDigestHashFunction(String algorithmName) {
        try {
            this.prototype = MessageDigest.getInstance(algorithmName);
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
        this.bytes = this.prototype.getDigestLength();
        this.supportsClone = supportsClone(this.prototype);
    }

    private static boolean supportsClone(MessageDigest digest) {
        try {
            digest.clone();
            return true;
        } catch (CloneNotSupportedException e) {
            return false;
        }
    }
}
