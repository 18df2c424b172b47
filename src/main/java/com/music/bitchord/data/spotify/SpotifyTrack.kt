package com.music.bitchord.data.spotify

/** One track of a Spotify playlist, as much of it as matching needs. */
data class SpotifyTrack(
    val id: String,
    val title: String,
    val artist: String,
    val album: String? = null,
    val durationMs: Long? = null,
    val imageUrl: String? = null,
)
