package com.music.bitchord.data.jiosaavn

import kotlinx.serialization.Serializable

/**
 * A missing songs key decodes to an empty list instead of failing.
 */
@Serializable
data class RawSongsResponse(
    val songs: List<RawSongItem> = emptyList(),
)
