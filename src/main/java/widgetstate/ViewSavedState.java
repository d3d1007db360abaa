/*
 * Carries a scrolling view's scroll position through a Parcel as one int after the superclass's
 * state; the constructor must read in the order writeToParcel writes.
 */
package widgetstate;

import android.os.Parcel;
import android.os.Parcelable;

import customview.SavedStateBase;

import ui.coordinator.ParcelableCreators;

/** A scrolling view's saved state: where it was scrolled to. */
public class ViewSavedState extends SavedStateBase {
    public static final Parcelable.Creator<ViewSavedState> CREATOR = new ParcelableCreators(3);

    public final int scrollPosition;

    public ViewSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        scrollPosition = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(scrollPosition);
    }
}
