package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composable
import com.music.bitchord.data.model.Song

// Resolves the song at the given position and renders it with the row content.
internal class HistoryScreenItemContent(
    private val content: HistoryScreenSongRow,
    private val songs: List<Song>,
) {
    @Composable
    operator fun invoke(index: Int) {
        // The index must come from the same list given here, or the lookup throws.
        content(index, songs[index])
    }
}
