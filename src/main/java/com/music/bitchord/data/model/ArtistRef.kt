/*
 * Pairs an artist name with a browse id that may be null.
 */
package com.music.bitchord.data.model

data class ArtistRef(
    val name: String,
    val browseId: String?,
)
