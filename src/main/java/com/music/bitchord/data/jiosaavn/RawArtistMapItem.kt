package com.music.bitchord.data.jiosaavn

import kotlinx.serialization.Serializable

/** One credited artist of a JioSaavn song. */
@Serializable
data class RawArtistMapItem(
    val id: String = "",
    val name: String = "",
)
