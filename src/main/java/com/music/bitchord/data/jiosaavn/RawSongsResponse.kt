/*
 * Serializable response model holding a list of raw song items; a missing songs field decodes to
 * an empty list.
 */
package com.music.bitchord.data.jiosaavn

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class RawSongsResponse(
    val songs: List<RawSongItem> = emptyList(),
) {
    /**
     * Each call to childSerializer builds a new ListSerializer.
     */
    companion object {
        /** The serializer of the list field. */
        fun childSerializer() = ListSerializer(RawSongItem.serializer())
    }
}
