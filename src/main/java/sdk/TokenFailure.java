package sdk;

/** A failed token request; the message is the SDK's answer (a TokenRet as JSON). */
public class TokenFailure extends Exception {
    public TokenFailure(String message) {
        super(message);
    }
}
