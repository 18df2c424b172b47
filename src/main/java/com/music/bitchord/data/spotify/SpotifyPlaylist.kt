package com.music.bitchord.data.spotify

/** One playlist of the user's Spotify library. */
data class SpotifyPlaylist(
    val id: String,
    val name: String,
    val owner: String?,
    val imageUrl: String?,
)
