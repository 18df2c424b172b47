/*
 * Renders one history entry as a SongRow, binding its click to the list and index and its
 * favourite and options actions to the song. It draws a divider under every row but the last. Both
 * the playing and paused states come from the matcher, and paused also needs flag.
 */
package com.music.bitchord.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.music.bitchord.data.model.Song
import com.music.bitchord.ui.components.ROW_DIVIDER_INSET
import com.music.bitchord.ui.components.SongRow

// A single history row; every row except the last is followed by an inset divider.
internal class HistoryScreenSongRow(
    private val onSongClick: (List<Song>, Int) -> Unit,
    private val songs: List<Song>,
    private val onFirstAction: (Song) -> Unit,
    private val onSecondAction: (Song) -> Unit,
    private val matcher: (Song) -> Boolean,
    private val flag: Boolean,
) {
    @Composable
    operator fun invoke(index: Int, song: Song) {
        // Keying each remembered lambda on its inputs keeps the same instance across
        // recompositions until an input changes. Tapping the third row calls onSongClick(songs,
        // 2).
        val onPlay = remember(
            onSongClick,
            songs,
            index,
        ) { { onSongClick(songs, index) } }
        val onFirst = remember(
            onFirstAction,
            song,
        ) { { onFirstAction(song) } }
        val onSecond = remember(
            onSecondAction,
            song,
        ) { { onSecondAction(song) } }
        // isPaused is true only when the row matches and flag is set, so a row that does not match
        // is never paused.
        SongRow(
            song = song,
            onClick = onPlay,
            onFavouriteToggle = onFirst,
            onOptionsClick = onSecond,
            isPlaying = matcher(song),
            isPaused = matcher(song) && flag,
            enabled = true,
        )
        // With five songs lastIndex is 4, so rows 0 to 3 get a divider and row 4 does not.
        if (index < songs.lastIndex) {
            HorizontalDivider(
                modifier = Modifier.padding(start = ROW_DIVIDER_INSET),
                thickness = 0.5.dp,
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f),
            )
        }
    }
}
