// Stand-in for androidx.fragment's saved state of a fragment (not served by the registries here):
// the fragment's state Bundle, read from and written to a Parcel.
package androidx.fragment.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import ui.coordinator.ParcelableCreators;

public class F_2 implements Parcelable {
    public static final Parcelable.Creator<F_2> CREATOR = new ParcelableCreators(4);

    public final Bundle state;

    public F_2(Parcel source, ClassLoader loader) {
        state = source.readBundle(loader);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(state);
    }
}
