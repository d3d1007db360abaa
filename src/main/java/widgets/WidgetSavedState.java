/*
 * Carries a collapsible widget's expanded flag through a Parcel as an int after the superclass's
 * state: 1 for expanded, 0 otherwise.
 */
package widgets;

import android.os.Parcel;
import android.os.Parcelable;

import customview.SavedStateBase;

import ui.coordinator.ParcelableCreators;

/** A collapsible widget's saved state: whether it was expanded. */
public class WidgetSavedState extends SavedStateBase {
    public static final Parcelable.Creator<WidgetSavedState> CREATOR = new ParcelableCreators(6);

    public final boolean expanded;

    public WidgetSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Any nonzero int reads back as expanded.
        expanded = source.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(expanded ? 1 : 0);
    }
}
