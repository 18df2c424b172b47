package com.music.bitchord.data.model

/**
 * The signed-in account as the account menu shows it, or one of its channels: [pageId] and
 * [dataSyncId] select a channel on requests (a brand channel carries a [pageId]).
 */
data class Account(
    val name: String,
    val email: String?,
    val avatarUrl: String?,
    val pageId: String? = null,
    val dataSyncId: String? = null,
) {
    /** A channel's line under its name: the handle or email. */
    val subtitle: String? get() = email

    /** A channel's picture: the avatar. */
    val thumbnailUrl: String? get() = avatarUrl
}
