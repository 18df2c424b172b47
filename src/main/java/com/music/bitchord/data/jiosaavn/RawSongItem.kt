package com.music.bitchord.data.jiosaavn

import kotlinx.serialization.Serializable

/** One song of a JioSaavn answer. */
@Serializable
data class RawSongItem(
    val id: String = "",
    val title: String = "",
)
