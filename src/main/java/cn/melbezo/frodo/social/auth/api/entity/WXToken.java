/*
 * Gson target for a token exchange response that holds token fields alongside an error code and
 * message. Every field is private with a plain getter and setter, and toString prints all seven
 * fields.
 */
package cn.melbezo.frodo.social.auth.api.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class WXToken {
    @SerializedName("access_token")
    private String access_token;
    /**
     * An int, so it reads 0 when the JSON has no errcode key; callers cannot tell an absent code
     * from an explicit 0.
     */
    @SerializedName("errcode")
    private int err_code;
    @SerializedName("errmsg")
    private String err_msg;
    /**
     * Kept as a String; Gson's String adapter also accepts a JSON number here, so a value such as
     * 7200 arrives as "7200" and must be parsed by the caller before any arithmetic.
     */
    @SerializedName("expires_in")
    private String expires_in;
    @SerializedName("openid")
    private String openid;
    @SerializedName("refresh_token")
    private String refresh_token;
    @SerializedName("scope")
    private String scope;

    public final String getAccess_token() {
        return this.access_token;
    }

    public final int getErr_code() {
        return this.err_code;
    }

    public final String getErr_msg() {
        return this.err_msg;
    }

    public final String getExpires_in() {
        return this.expires_in;
    }

    public final String getOpenid() {
        return this.openid;
    }

    public final String getRefresh_token() {
        return this.refresh_token;
    }

    public final String getScope() {
        return this.scope;
    }

    public final void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public final void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public final void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }

    public final void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public final void setOpenid(String openid) {
        this.openid = openid;
    }

    public final void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public final void setScope(String scope) {
        this.scope = scope;
    }

    @Override
    public String toString() {
        // Prints err_code in quotes even though it is an int, so a missing code shows as
        // err_code='0'.
        return "WXToken{access_token='" + this.access_token + "', expires_in='" + this.expires_in + "', refresh_token='" + this.refresh_token + "', openid='" + this.openid + "', scope='" + this.scope + "', err_code='" + this.err_code + "', err_msg='" + this.err_msg + "'}";
    }
}
