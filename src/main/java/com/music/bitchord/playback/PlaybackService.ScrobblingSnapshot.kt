package com.music.bitchord.playback

/** Snapshot of the scrobbling settings. */
data class ScrobblingSnapshot(
    val lastfmEnabled: Boolean,
    val scrobbleEnabled: Boolean,
    val nowPlaying: Boolean,
    val primaryArtistOnly: Boolean,
    val sessionKey: String,
    val apiKey: String,
    val secret: String,
    val endpoint: String,
    val minDuration: Int,
    val delayPercent: Float,
    val delaySeconds: Int,
)
