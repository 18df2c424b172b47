package com.music.bitchord.data.model

/** One entry of a shelf: a playable item when [videoId] is set, else a page opened by [browseId]. */
data class ShelfItem(
    val title: String,
    val subtitle: String,
    val thumbnailUrl: String?,
    val videoId: String?,
    val browseId: String?,
    val isVideo: Boolean = false,
)
