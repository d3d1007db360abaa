/*
 * Gson target for a profile response holding gender, avatar URL and display name as strings, each
 * bound to a snake_case JSON key; the accessors only read and write the fields.
 */
package cn.melbezo.frodo.social.auth.api.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class WBUserInfo {
    @SerializedName("gender")
    private String gender;
    /**
     * Keeps the URL exactly as received; no parsing or validation happens here.
     */
    @SerializedName("profile_image_url")
    private String profile_image_url;
    @SerializedName("screen_name")
    private String screen_name;

    public final String getGender() {
        return this.gender;
    }

    public final String getProfile_image_url() {
        return this.profile_image_url;
    }

    public final String getScreen_name() {
        return this.screen_name;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public final void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }
}
