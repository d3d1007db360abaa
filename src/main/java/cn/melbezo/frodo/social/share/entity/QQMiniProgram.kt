/*
 * Holds a QQ mini program's numeric id, title, description, cover URL and path, which Gson maps to
 * the JSON keys named in each annotation.
 */
package cn.melbezo.frodo.social.share.entity

import com.google.gson.annotations.SerializedName

data class QQMiniProgram(
    @SerializedName("appid")
    val appId: Int,

    @SerializedName("title")
    val title: String,

    @SerializedName("desc")
    val desc: String,

    @SerializedName("cover_url")
    val coverUrl: String,

    @SerializedName("path")
    val path: String
)
