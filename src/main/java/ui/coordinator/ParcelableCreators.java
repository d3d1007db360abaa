/*
 * One Parcelable creator shared by several saved-state classes. The kind picks which class
 * newArray allocates and which class createFromParcel builds, and the class loader is passed
 * through to that class's constructor. The one-argument createFromParcel delegates with a null
 * loader.
 */
package ui.coordinator;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import customview.SavedStateBase;

import layouts.LayoutSavedState;

import panel.PanelSavedState;

import views.ChildSavedState;
import views.PaneSavedState;

import viewstate.ViewStateRecord;

import widgets.WidgetSavedState;

import widgetstate.ViewSavedState;

public final class ParcelableCreators implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelableCreators(int i) {
        this.kind = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return this.createFromParcel(parcel, null);
    }

    @Override
    public final Object[] newArray(int n) {
        // Kinds 1 to 8 have their own cases, kind 0 falls through to SavedState after the switch,
        // and any other value gets PaneSavedState. createFromParcel uses the same mapping, and the
        // two must stay in step.
        switch (this.kind) {
            default: {
                return new PaneSavedState[n];
            }
            case 8: {
                return new ChildSavedState[n];
            }
            case 7: {
                return new LayoutSavedState[n];
            }
            case 6: {
                return new WidgetSavedState[n];
            }
            case 5: {
                return new PanelSavedState[n];
            }
            case 4: {
                return new Fragment.SavedState[n];
            }
            case 3: {
                return new ViewSavedState[n];
            }
            case 2: {
                return new ViewStateRecord[n];
            }
            case 1: {
                return new SavedStateBase[n];
            }
            case 0:
        }
        return new SavedState[n];
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.kind) {
            default: {
                return new PaneSavedState(parcel, classLoader);
            }
            case 8: {
                return new ChildSavedState(parcel, classLoader);
            }
            case 7: {
                return new LayoutSavedState(parcel, classLoader);
            }
            case 6: {
                return new WidgetSavedState(parcel, classLoader);
            }
            case 5: {
                return new PanelSavedState(parcel, classLoader);
            }
            case 4: {
                return new Fragment.SavedState(parcel, classLoader);
            }
            case 3: {
                return new ViewSavedState(parcel, classLoader);
            }
            case 2: {
                return new ViewStateRecord(parcel, classLoader);
            }
            // Kind 1 builds no new object. It accepts only a parcel whose first parcelable is null
            // and returns the shared EMPTY instance; any stored super state is rejected.
            case 1: {
                Parcelable parcelable = parcel.readParcelable(classLoader);
                if (parcelable == null) {
                    return SavedStateBase.EMPTY;
                }
                throw new IllegalStateException("superState must be null");
            }
            case 0:
        }
        // Kind 0 arrives here by falling through the empty case.
        return new SavedState(parcel, classLoader);
    }
}
