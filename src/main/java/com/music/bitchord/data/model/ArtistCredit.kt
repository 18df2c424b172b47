package com.music.bitchord.data.model

/** One credited artist of a track; [browseId] opens the artist page when known. */
data class ArtistCredit(
    val name: String,
    val browseId: String?,
)
