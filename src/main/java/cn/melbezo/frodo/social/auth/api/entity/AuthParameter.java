/*
 * Gson-mapped holder of four request values, each bound to its JSON key by @SerializedName, with
 * @Keep so shrinking does not strip or rename them.
 */
package cn.melbezo.frodo.social.auth.api.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class AuthParameter {
    /**
     * Only aid is private and reached through its accessors; the other three are public fields.
     */
    @SerializedName("aid")
    private String aid;
    @SerializedName("did")
    public String did;
    @SerializedName("mid")
    public long mid;
    @SerializedName("version")
    public String version;

    public final String getAid() {
        return this.aid;
    }

    public final void setAid(String aid) {
        this.aid = aid;
    }

    @Override
    public String toString() {
        return "AuthParameter{mid=" + this.mid + ", did='" + this.did + "', version='" + this.version + "', aid='" + this.aid + "'}";
    }
}
