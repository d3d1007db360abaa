/*
 * Plain holder for a phone number, its vendor code and a protocol name and URL, with validity
 * checks and a lookup that turns three vendor codes into display text.
 */
package cn.melbezo.frodo.social.sdk;

import android.text.TextUtils;

public class PhoneInfo {
    public String phoneNumber;
    public String protocolName;
    public String protocolUrl;
    public String vendor;

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getProtocolName() {
        return this.protocolName;
    }

    public String getProtocolUrl() {
        return this.protocolUrl;
    }

    public String getVendor() {
        return this.vendor;
    }

    /**
     * Compares case-insensitively, so "cmcc" matches too; a null or unknown vendor is returned
     * unchanged.
     */
    public String getVendorParsed() {
        return "CUCC".equalsIgnoreCase(this.vendor) ? "中国联通" : "CMCC".equalsIgnoreCase(this.vendor) ? "中国移动" : "CTCC".equalsIgnoreCase(this.vendor) ? "中国电信" : this.vendor;
    }

    /**
     * Requires isValid() as well, so protocol fields alone never count as valid.
     */
    public boolean isProtocolValid() {
        return isValid() && !TextUtils.isEmpty(this.protocolName) && !TextUtils.isEmpty(this.protocolUrl);
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(this.phoneNumber) && !TextUtils.isEmpty(this.vendor);
    }

    @Override
    public String toString() {
        return "PhoneInfo{phoneNumber='" + this.phoneNumber + "', vendor='" + this.vendor + "', protocolName='" + this.protocolName + "', protocolUrl='" + this.protocolUrl + "'}";
    }
}
