package bridge;

import flutter.login.LoginTokenResultSender;

/** Posted to the main thread; kind 0 sends the token through the holder's LoginTokenResultSender. */
public final class BridgeTask implements Runnable {
    private final BridgeHolder holder;
    private final int kind;
    private final String token;

    public BridgeTask(BridgeHolder holder, int kind, String token) {
        this.holder = holder;
        this.kind = kind;
        this.token = token;
    }

    @Override
    public void run() {
        if (kind != 0) {
            throw new IllegalStateException("unknown bridge task kind " + kind);
        }
        ((LoginTokenResultSender) holder.primary).sendToken(token);
    }
}
