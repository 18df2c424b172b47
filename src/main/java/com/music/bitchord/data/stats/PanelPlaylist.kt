package com.music.bitchord.data.stats

/** Playlist row with its [key], [title] and [songs]. */
data class PanelPlaylist(val key: String, val title: String, val songs: List<String>)
