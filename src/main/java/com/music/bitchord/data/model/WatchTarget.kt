package com.music.bitchord.data.model

import kotlinx.serialization.Serializable

/** A watch queue to start: a playlist (or radio) id, optionally seeded with one video. */
@Serializable
data class WatchTarget(
    val playlistId: String,
    val videoId: String? = null,
)
