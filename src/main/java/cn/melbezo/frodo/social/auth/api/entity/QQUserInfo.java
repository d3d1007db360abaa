/*
 * Gson target for a user-profile response with three string fields bound to JSON keys by
 * @SerializedName; @Keep stops shrinking from stripping them, and each field has a plain getter
 * and setter.
 */
package cn.melbezo.frodo.social.auth.api.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class QQUserInfo {
    @SerializedName("figureurl_qq_1")
    private String figureurl_qq_1;
    /**
     * Held as a String, so a JSON string or number is kept as text rather than mapped to an enum.
     */
    @SerializedName("gender")
    private String gender;
    @SerializedName("nickname")
    private String nickname;

    public final String getFigureurl_qq_1() {
        return this.figureurl_qq_1;
    }

    public final String getGender() {
        return this.gender;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final void setFigureurl_qq_1(String figureurl_qq_1) {
        this.figureurl_qq_1 = figureurl_qq_1;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
