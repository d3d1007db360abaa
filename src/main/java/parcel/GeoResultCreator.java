package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import cn.melsania.framework.api.location.GeoResult;

/** Reads GeoResults back from parcels. kind tells the model apart; 0 is GeoResult, the only one. */
public final class GeoResultCreator implements Parcelable.Creator<GeoResult> {
    public final int kind;

    public GeoResultCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public GeoResult createFromParcel(Parcel source) {
        return new GeoResult(source);
    }

    @Override
    public GeoResult[] newArray(int size) {
        return new GeoResult[size];
    }
}
