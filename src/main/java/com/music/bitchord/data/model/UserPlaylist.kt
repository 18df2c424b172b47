package com.music.bitchord.data.model

/** A playlist of the signed-in account; [playlistId] has no "VL" prefix. */
data class UserPlaylist(
    val playlistId: String,
    val title: String,
    val subtitle: String,
    val thumbnailUrl: String?,
) {
    /** The browse id of the playlist page. */
    val browseId: String
        get() = "VL$playlistId"
}
