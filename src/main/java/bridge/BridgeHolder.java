package bridge;

import android.widget.EditText;

/** Two held objects: for one-key login, the result sender and a holder of the main-thread Handler. */
public final class BridgeHolder {
    public Object primary;
    public Object secondary;

    public BridgeHolder(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /** Holds an edit text (CompatHolder's EditText kind). */
    public BridgeHolder(EditText editText) {
        this(editText, null);
    }
}
