/*
 * Keeps whether a sliding pane was open across a Parcel, as an int written after the superclass's
 * state: 1 for open, 0 for closed.
 */
package views;

import android.os.Parcel;
import android.os.Parcelable;

import customview.SavedStateBase;

import ui.coordinator.ParcelableCreators;

/** A sliding pane layout's saved state: whether the pane was open. */
public class PaneSavedState extends SavedStateBase {
    public static final Parcelable.Creator<PaneSavedState> CREATOR = new ParcelableCreators(9);

    public final boolean isOpen;

    public PaneSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Any nonzero int reads back as open.
        isOpen = source.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(isOpen ? 1 : 0);
    }
}
