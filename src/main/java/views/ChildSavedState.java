/*
 * Keeps a list child's position across a Parcel round trip; the int is written after the
 * superclass's state and must be read back at the same point.
 */
package views;

import android.os.Parcel;
import android.os.Parcelable;

import customview.SavedStateBase;

import ui.coordinator.ParcelableCreators;

/** A list child's saved state: the position the child was at. */
public class ChildSavedState extends SavedStateBase {
    public static final Parcelable.Creator<ChildSavedState> CREATOR = new ParcelableCreators(8);

    public final int position;

    public ChildSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        position = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(position);
    }
}
