package datastore;

/** The store is closed; no later state replaces this one. */
public final class FinalState extends StoreState {
    public final Throwable cause;

    public FinalState(Throwable cause) {
        super(Integer.MAX_VALUE);
        this.cause = cause;
    }
}
