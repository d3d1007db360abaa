package hash;

import java.security.MessageDigest;

/**
 * One use of a hash function: digest takes the input, bytes is how much of the result to keep, and
 * done is set once the hash has been taken.
 */
public final class MessageDigestHasher {
    public final MessageDigest digest;
    public final int bytes;
    public boolean done;

    public MessageDigestHasher(MessageDigest digest, int bytes) {
        this.digest = digest;
        this.bytes = bytes;
    }
}
