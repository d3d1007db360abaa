package sdk;

/** The carrier SDK's client state, read after a failure is reported. */
public final class ClientState {
    public static int flag;

    private ClientState() {
    }
}
