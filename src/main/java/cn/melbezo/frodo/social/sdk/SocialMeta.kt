/*
 * Pairs a social platform with its app id, key and extra string, each defaulting to empty.
 */
package cn.melbezo.frodo.social.sdk

import cn.melbezo.frodo.social.SocialPlatform

data class SocialMeta(
    val platform: SocialPlatform,
    var appId: String? = "",
    var appKey: String? = "",
    var appExtra: String? = ""
)
