// Stand-in for androidx.fragment's Fragment (not served by the registries here): only its saved
// state, the fragment's state Bundle, read from and written to a Parcel.
package androidx.fragment.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import ui.coordinator.ParcelableCreators;

public class Fragment {
    public static class SavedState implements Parcelable {
        public static final Parcelable.Creator<SavedState> CREATOR = new ParcelableCreators(4);

        public final Bundle state;

        public SavedState(Parcel source, ClassLoader loader) {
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
}
