/*
 * Stores a view's values as a Bundle in the Parcel after the superclass's state; reading uses the
 * given class loader so the Bundle's values can be rebuilt.
 */
package viewstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import customview.SavedStateBase;

import ui.coordinator.ParcelableCreators;

/** A view's saved state holding its values in a Bundle. */
public class ViewStateRecord extends SavedStateBase {
    public static final Parcelable.Creator<ViewStateRecord> CREATOR = new ParcelableCreators(2);

    public final Bundle values;

    public ViewStateRecord(Parcel source, ClassLoader loader) {
        super(source, loader);
        values = source.readBundle(loader);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeBundle(values);
    }
}
