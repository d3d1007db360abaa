package panel;

import android.os.Parcel;
import android.os.Parcelable;

import customview.SavedStateBase;

import ui.coordinator.ParcelableCreators;

/** A sliding panel's saved state: the edge (a Gravity) of the open panel, 0 when none is open. */
public class PanelSavedState extends SavedStateBase {
    public static final Parcelable.Creator<PanelSavedState> CREATOR = new ParcelableCreators(5);

    public final int openGravity;

    public PanelSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        openGravity = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(openGravity);
    }
}
