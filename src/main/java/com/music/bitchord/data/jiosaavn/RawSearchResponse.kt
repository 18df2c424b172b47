package com.music.bitchord.data.jiosaavn

import kotlinx.serialization.Serializable

/**
 * A JioSaavn search answer; a missing results key decodes to an empty list.
 */
@Serializable
data class RawSearchResponse(
    val results: List<RawSongItem> = emptyList(),
)
