/*
 * Renders the song at one index of items as a SongRow in a lazy list, wiring click, hold,
 * long-press and swipe callbacks through small action objects. Selection is read from the shared
 * LocalFolderState, and the current and playing flags come from isCurrentRow and isPlaying.
 */
package com.music.bitchord.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.music.bitchord.data.model.Song
import com.music.bitchord.ui.components.SongRow
import com.music.bitchord.ui.theme.ArtworkPalette

/** One row of the folder's flat song list, followed by a divider unless it is the last song. */
internal class LocalFolderItemContent(
    val items: List<Song>,
    val state: LocalFolderState,
    val isCurrentRow: (Song) -> Boolean,
    val isPlaying: Boolean,
    val palette: ArtworkPalette,
    val folder: LocalFolder,
    val songClick: (Int) -> Unit,
    val songHold: (Song) -> Unit,
    val onSongLongPress: (Song) -> Unit,
    val onSongSwipe:     (Song) -> Unit,
    val songs: List<Song>,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val song = items[index]
        // A row is selected when its videoId is in the state's id set, which
        // LocalFolderState.select fills for whole groups.
        val selected = song.videoId in state.selectedIds
        val current = isCurrentRow(song)
        // Playing needs both the current row and active playback, so a current but paused row is
        // marked current only.
        val playing = isCurrentRow(song) && isPlaying
        val onDownload = folder.onDownload
        // Download action is only offered when the folder provides one
        val trailing: (@Composable () -> Unit)? =
            if (onDownload == null) null else { { FolderSongDownload(song, palette, onDownload) } }
        SongRow(
            song,
            remember(songClick, index) {
                // Keyed on callback and index so the action is rebuilt only when either changes;
                // it hands over the row index, not the song.
                SongClickAction(index, songClick, 0)
            },
            null,
            remember(songHold, song) {
                { songHold(song) }
            },
            remember(onSongLongPress, song) {
                SongLongPressAction(onSongLongPress, song, 0)
            },
            remember(onSongSwipe, song) {
                // With classId 7 the swipe callback receives the song itself, because only classId
                // 6 wraps it in a list.
                SongLongPressAction(onSongSwipe, song, 7)
            },
            Color.Transparent,
            null,
            palette.onBackgroundVariant,
            null,
            current,
            playing,
            palette.accent,
            true,
            selected,
            false,
            trailing,
        )
        // The bound comes from songs, not items; with three songs, lastIndex is 2, so indexes 0
        // and 1 get a divider.
        if (index < songs.lastIndex) {
            FolderDivider(palette)
        }
    }
}
