package com.music.bitchord.ui.replay

/** One ranked line of a Replay chart: a song, artist, album or genre with its listening time. */
data class ReplayRow(
    val rank: Int,
    val title: String,
    val subtitle: String?,
    val artworkUrl: String?,
    val ms: Long,
)
