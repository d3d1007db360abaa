package flutter.login;

import io.flutter.plugin.common.MethodChannel;

import sdk.TokenFailure;

/** Answers the pending Flutter "login" call: the token on success, an error on failure. */
public final class LoginTokenResultSender {
    private final MethodChannel.Result result;

    public LoginTokenResultSender(MethodChannel.Result result) {
        this.result = result;
    }

    public void sendToken(String token) {
        result.success(token);
    }

    public void sendError(TokenFailure failure) {
        result.error("TOKEN_FAILED", failure.getMessage(), null);
    }
}
