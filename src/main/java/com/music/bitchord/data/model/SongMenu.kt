/*
 * Bundles a song's like status, library membership and optional add or remove library tokens.
 */
package com.music.bitchord.data.model

data class SongMenu(
    val likeStatus: LikeStatus?,
    val inLibrary: Boolean,
    val addToLibraryToken: String?,
    val removeFromLibraryToken: String?
)
