package com.music.bitchord.auth

/**
 * One channel (profile) of a signed-in Google account. [pageId] and [dataSyncId] select it on
 * requests; brand accounts carry a [pageId].
 */
data class YouTubeProfile(
    val profileId: String,
    val name: String,
    val subtitle: String?,
    val thumbnailUrl: String?,
    val pageId: String?,
    val dataSyncId: String?,
    val isBrandAccount: Boolean = false,
    val authUser: Int? = null,
)

/**
 * Stable id of a profile: its page id for a brand channel, else its data-sync id, else the
 * account-scoped "profile:" id built from its name.
 */
fun profileId(pageId: String?, dataSyncId: String?, name: String): String = when {
    !pageId.isNullOrBlank() -> "page:$pageId"
    !dataSyncId.isNullOrBlank() -> "sync:$dataSyncId"
    else -> "profile:${name.trim().lowercase()}"
}
