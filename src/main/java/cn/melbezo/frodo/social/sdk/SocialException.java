package cn.melbezo.frodo.social.sdk;

import preconditions.NullChecks;

public final class SocialException extends Exception {
    public SocialException(String message) {
        super(message);
    }

    /**
     * Copies the message and stack trace of e but does not set e as the cause.
     */
    public SocialException(Exception e) {
        super(messageOf(e));
        setStackTrace(e.getStackTrace());
    }

    // Null check has to run before the super constructor call
    private static String messageOf(Exception e) {
        NullChecks.checkParameter(e, "e");
        // This may be null, giving the exception a null message.
        return e.getMessage();
    }
}
