/*
 * Holds the primary_artists array of a JSON object, decoded by kotlinx.serialization into
 * RawArtistMapItem entries.
 */
package com.music.bitchord.data.jiosaavn

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * A missing primary_artists key decodes to an empty list rather than failing.
 */
@Serializable
data class RawArtistMap(
    @SerialName("primary_artists")
    val primaryArtists: List<RawArtistMapItem> = emptyList()
) {
    companion object {
        /** The serializer of the list field. */
        fun childSerializer() = ListSerializer(RawArtistMapItem.serializer())
    }
}
