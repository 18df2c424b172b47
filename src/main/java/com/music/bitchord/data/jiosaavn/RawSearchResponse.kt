package com.music.bitchord.data.jiosaavn

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * A JioSaavn search answer; a missing results key decodes to an empty list.
 */
@Serializable
data class RawSearchResponse(
    val results: List<RawSongItem> = emptyList(),
) {
    companion object {
        /** The serializer of the list field. */
        fun childSerializer() = ListSerializer(RawSongItem.serializer())
    }
}
