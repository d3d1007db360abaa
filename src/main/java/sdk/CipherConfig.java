package sdk;

/** The carrier SDK's cipher setting, read before a response is decrypted. */
public final class CipherConfig {
    public static int flag;

    private CipherConfig() {
    }
}
