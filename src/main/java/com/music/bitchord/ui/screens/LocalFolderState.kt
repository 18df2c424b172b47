/*
 * Holds Compose-observable tab and selection state; each write replaces a whole set, so readers
 * recompose.
 */
package com.music.bitchord.ui.screens

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.music.bitchord.data.LocalGroup
import com.music.bitchord.data.model.Song

/** Tab and selection state of a local folder screen. */
class LocalFolderState {
    var tab by mutableStateOf(LocalFolderTab.SONGS)

    var selectedIds by mutableStateOf(emptySet<String>())

    var selectedGroups by mutableStateOf(emptySet<String>())

    /**
     * Adds the group's browseId and every song videoId; set union absorbs duplicates, and nothing
     * is removed here.
     */
    fun select(group: LocalGroup) {
        selectedGroups = selectedGroups + group.browseId
        selectedIds = selectedIds + group.songs.map(Song::videoId)
    }
}
