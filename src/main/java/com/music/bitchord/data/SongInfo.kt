/*
 * Holds optional display details for a song, every text field nullable, plus a failed flag.
 */
package com.music.bitchord.data

data class SongInfo(
    val album: String? = null,
    val releaseYear: String? = null,
    val releaseDate: String? = null,
    val views: String? = null,
    val likes: String? = null,
    val comments: String? = null,
    val failed: Boolean = false,
    val description: String? = null,
)
