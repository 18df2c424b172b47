/*
 * Click action for one playlist row, flipping that playlist's id in the shared selected set.
 */
package com.music.bitchord.ui.components

import androidx.compose.runtime.MutableState

import com.music.bitchord.data.model.UserPlaylist

class PlaylistPickerSheetKtPlaylistPickerSheet3281211(
    val ticked: Boolean,
    val playlist: UserPlaylist,
    val selected: MutableState<Set<String>>,
) : () -> Unit {

    // Toggles the playlist in the selection
    override fun invoke() {
        val playlistId = playlist.playlistId
        // With selected {a, b}, ticked for a gives {b}, while unticked for c gives {a, b, c}.
        selected.value = if (ticked) selected.value - playlistId else selected.value + playlistId
    }
}
