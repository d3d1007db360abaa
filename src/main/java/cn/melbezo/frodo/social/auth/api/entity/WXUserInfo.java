/*
 * Gson target for a profile response with avatar URL, nickname and sex, each a string bound by
 * @SerializedName and exposed through plain accessors.
 */
package cn.melbezo.frodo.social.auth.api.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class WXUserInfo {
    @SerializedName("headimgurl")
    private String headimgurl;
    @SerializedName("nickname")
    private String nickname;
    /**
     * Typed String, so a numeric JSON value such as 1 is read as the text "1".
     */
    @SerializedName("sex")
    private String sex;

    public final String getHeadimgurl() {
        return this.headimgurl;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getSex() {
        return this.sex;
    }

    public final void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setSex(String sex) {
        this.sex = sex;
    }
}
