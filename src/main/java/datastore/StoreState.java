package datastore;

/** The state of a data store; a newer state has a higher version. */
public abstract class StoreState {
    public final int version;

    public StoreState(int version) {
        this.version = version;
    }
}
