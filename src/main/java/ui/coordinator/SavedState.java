/*
 * Writes a CoordinatorLayout's per-child behavior states into a Parcel and restores them; the
 * constructor reads exactly what writeToParcel writes, in the same order, after the superclass's
 * part.
 */
package ui.coordinator;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import customview.SavedStateBase;

/** A CoordinatorLayout's saved state: each child's behavior state under the child's id. */
public class SavedState extends SavedStateBase {
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelableCreators(0);

    public final SparseArray<Parcelable> behaviorStates;

    public SavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        int count = source.readInt();
        behaviorStates = new SparseArray<>(count);
        for (int i = 0; i < count; i++) {
            // Each entry is an id followed by a parcelable, read with the given loader so the
            // state's own class can be found.
            behaviorStates.append(source.readInt(), source.readParcelable(loader));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        int count = behaviorStates.size();
        dest.writeInt(count);
        for (int i = 0; i < count; i++) {
            dest.writeInt(behaviorStates.keyAt(i));
            dest.writeParcelable(behaviorStates.valueAt(i), flags);
        }
    }
}
