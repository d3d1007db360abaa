package datastore;

/** Reading the store failed; the next state replaces this one. */
public final class ReadErrorState extends StoreState {
    public final Throwable error;

    public ReadErrorState(Throwable error, int version) {
        super(version);
        this.error = error;
    }
}
