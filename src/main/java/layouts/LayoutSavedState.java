/*
 * Saves a layout's selected position in a Parcel after its parent's state, and reads it back.
 */
package layouts;

import android.os.Parcel;
import android.os.Parcelable;

import customview.SavedStateBase;

import ui.coordinator.ParcelableCreators;

/** A selecting layout's saved state: the selected position. */
public class LayoutSavedState extends SavedStateBase {
    public static final Parcelable.Creator<LayoutSavedState> CREATOR = new ParcelableCreators(7);

    public final int selectedPosition;

    public LayoutSavedState(Parcel source, ClassLoader loader) {
        // The super state is read first because writeToParcel writes it before the int; changing
        // either order would misread the position.
        super(source, loader);
        selectedPosition = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(selectedPosition);
    }
}
