package customview;

import android.os.Parcel;
import android.os.Parcelable;

import ui.coordinator.ParcelableCreators;

/**
 * A view's saved state on top of its parent class's one (superState). EMPTY stands for "no super
 * state": it has none itself, and it is what a state read back without one gets.
 */
public class SavedStateBase implements Parcelable {
    public static final SavedStateBase EMPTY = new SavedStateBase();

    public static final Parcelable.Creator<SavedStateBase> CREATOR = new ParcelableCreators(1);

    public final Parcelable superState;

    private SavedStateBase() {
        superState = null;
    }

    protected SavedStateBase(Parcel source, ClassLoader loader) {
        Parcelable state = source.readParcelable(loader);
        superState = state != null ? state : EMPTY;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
    }
}
