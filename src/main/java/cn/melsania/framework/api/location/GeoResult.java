/*
 * Holds one location or reverse geocoding result that Gson fills from JSON and that can be passed
 * between Android components as a Parcelable. The JSON keys are set per field with SerializedName.
 * Parcel writing and reading use one fixed field order. errorCode and errorInfo are parcelled but
 * marked to be skipped by Gson.
 */
package cn.melsania.framework.api.location;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import parcel.GeoResultCreator;

/** 定位/逆地址结果数据 */
@Keep
public class GeoResult implements Parcelable {

    /**
     * JSON keys do not follow field names: "name" fills address and "address" fills
     * locationDetail. Keep the SerializedName values when renaming fields.
     */
    @SerializedName("name") public String address;
    /**
     * Because a no-arg constructor exists, Gson runs these initializers, so a missing "lat" or
     * "lng" key leaves 0.0 rather than failing.
     */
    @SerializedName("lat") public double latitude = 0;
    @SerializedName("lng") public double longitude = 0;
    @SerializedName("province") public String province;
    @SerializedName("city") public String city;
    @SerializedName("city_code") public String cityCode;
    @SerializedName("ad_name") public String district;
    @SerializedName("ad_code") public String adCode;
    @SerializedName("country") public String country;
    @SerializedName("address") public String locationDetail;
    @SerializedName("poiId") public String poiId;
    /**
     * Defaults to 1 when the JSON has no "show" key, for the same reason.
     */
    @SerializedName("show") public int show = 1;

    /**
     * Expose only takes effect when Gson is built with excludeFieldsWithoutExposeAnnotation; with
     * a default Gson instance these two fields are read and written like the rest.
     */
    @Expose(serialize = false, deserialize = false) public int errorCode;
    @Expose(serialize = false, deserialize = false) public String errorInfo;

    /**
     * Emptiness depends only on the "name" value: null or "" counts as empty even when coordinates
     * or other fields are set.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(address);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly; inserting or moving one field
        // shifts every later read onto the wrong value.
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);

        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(cityCode);
        dest.writeString(district);
        dest.writeString(adCode);
        dest.writeString(country);

        dest.writeString(locationDetail);
        dest.writeString(poiId);

        // The error fields are parcelled too, so an error result keeps its code and text when
        // passed between components.
        dest.writeInt(show);
        dest.writeInt(errorCode);
        dest.writeString(errorInfo);
    }

    /**
     * Android looks up a static field named CREATOR to rebuild instances from a Parcel, so it must
     * keep this name.
     */
    public static final Parcelable.Creator<GeoResult> CREATOR = new GeoResultCreator(0);

    /**
     * Needed by Gson so that field initializers such as show = 1 apply.
     */
    public GeoResult() {}

    /**
     * Reads fields in the same order writeToParcel writes them; a null string written earlier
     * comes back as null.
     */
    public GeoResult(Parcel in) {
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();

        province = in.readString();
        city = in.readString();
        cityCode = in.readString();
        district = in.readString();
        adCode = in.readString();
        country = in.readString();

        locationDetail = in.readString();
        poiId = in.readString();

        show = in.readInt();
        errorCode = in.readInt();
        errorInfo = in.readString();
    }
}
