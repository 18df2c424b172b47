package com.music.bitchord.data

import com.music.bitchord.data.model.Song

/** One offline playlist of local songs; the one with id "liked" is the liked playlist. */
data class OfflinePlaylist(val id: String, val title: String, val songs: List<Song>) {
    val isLiked: Boolean get() = id == "liked"
}
