package com.music.bitchord.data.spotify

import com.music.bitchord.data.model.Song

/**
 * A playlist kept on this device (imported, or saved while signed out); [panelKey] is its key on
 * the account panel once it came from there.
 */
data class LocalPlaylist(
    val id: String,
    val title: String,
    val panelKey: String? = null,
    val songs: List<Song>,
) {
    /** The id the library opens it by. */
    val browseId: String get() = LocalPlaylistStore.BROWSE_PREFIX + id
}
