package cn.melsania.framework.api.location;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import annotation.KeepModel;

import jsonfield.FieldExposure;
import jsonfield.FieldName;

import parcel.GeoResultCreator;

/** 定位/逆地址结果数据 */
@KeepModel
public class GeoResult implements Parcelable {

    /**
     * JSON keys do not follow field names: "name" fills address and "address" fills
     * locationDetail. Keep the FieldName values when renaming fields.
     */
    @FieldName("name") public String address;
    @FieldName("lat") public double latitude = 0;
    @FieldName("lng") public double longitude = 0;
    @FieldName("province") public String province;
    @FieldName("city") public String city;
    @FieldName("city_code") public String cityCode;
    @FieldName("ad_name") public String district;
    @FieldName("ad_code") public String adCode;
    @FieldName("country") public String country;
    @FieldName("address") public String locationDetail;
    @FieldName("poiId") public String poiId;
    /**
     * Stays 1 when the JSON has no "show" key.
     */
    @FieldName("show") public int show = 1;

    /**
     * Kept out of JSON in both directions, but still written to and read from the Parcel.
     */
    @FieldExposure(serialize = false, deserialize = false) public int errorCode;
    @FieldExposure(serialize = false, deserialize = false) public String errorInfo;

    /**
     * Only address is checked, so a result with coordinates but no name counts as empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in GeoResult(Parcel) exactly. Add or remove a
        // field at the same position in both.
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

        dest.writeInt(show);
        dest.writeInt(errorCode);
        dest.writeString(errorInfo);
    }

    public static final Parcelable.Creator<GeoResult> CREATOR = new GeoResultCreator(0);

    public GeoResult() {}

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
