package com.music.bitchord.data.stats

import com.music.bitchord.data.model.Song

/** Playlist row with its [key], [title] and [songs]. */
data class PanelPlaylist(val key: String, val title: String, val songs: List<Song>)
