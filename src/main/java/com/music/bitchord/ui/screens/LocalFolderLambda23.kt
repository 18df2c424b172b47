/*
 * Supplies composable item content for song lists. The grid variant builds one card per index from
 * a song list and the shared selection state. The top-songs variant renders a heading and a
 * snapping horizontal row of at most the first 20 songs, using currentSong only to tint the
 * playing row's animation.
 */
package com.music.bitchord.ui.screens

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.model.playingRowMatcher
import com.music.bitchord.ui.components.trackColumnWidth
import com.music.bitchord.ui.theme.ArtworkPalette
import com.turboflix.music.R

fun localFolderLambda3(
    list: List<Song>,
    state: LocalFolderState,
    isSelected: (Song) -> Boolean,
    selectable: Boolean,
    palette: ArtworkPalette?,
    onSongClick: (Int) -> Unit,
    onSongLongPress: (Song) -> Unit,
): @Composable (Int) -> Unit {
    return { index ->
        val song = list[index]
        // selected comes from the shared selection ids, while matches and active come from the
        // caller's predicate, and active also requires a selectable list.
        val selected = state.selectedIds.contains(song.videoId)
        val matches = isSelected(song)
        val active = isSelected(song) && selectable
        // Keying remember on the callback and index (or song) keeps these lambdas the same across
        // recompositions until those inputs change.
        val onClick = remember(onSongClick, index) { { onSongClick(index) } }
        val onLongClick = remember(onSongLongPress, song) { { onSongLongPress(song) } }

        // Arguments are positional, so their order must match SongGridCard's parameters.
        SongGridCard(
            song,
            selected,
            matches,
            active,
            palette,
            onClick,
            onLongClick,
        )
    }
}
fun localFolderLambda4(
    topSongs: UiState<List<Song>>,
    currentSong: Song?,
    palette: ArtworkPalette?,
    onSongClick: (Any?, Song?) -> Unit,
    onSongLongPress: (Song) -> Boolean,
    gutterAnimationActiveColor: Color,
    selectable: Boolean,
): @Composable LazyItemScope.() -> Unit {

    return {

        // Callers must only use this content when topSongs is Success, as the cast throws
        // otherwise; a list of 35 songs shows its first 20.
        val songs =
            (topSongs as UiState.Success).data.take(20)

        // The matcher only picks the animation colour, because isPlaying is always passed as
        // false.
        val isPlayingRow =
            playingRowMatcher(songs, currentSong)

        SectionHeading(
            stringResource(R.string.top_songs),
            palette,
            horizontalPadding = ARTIST_CONTENT_GUTTER,
        )

        BoxWithConstraints {

            val trackColumnWidth =
                trackColumnWidth(maxWidth)

            // Sharing the list state with the snap fling behaviour makes flings settle on item
            // boundaries.
            val state = rememberLazyListState()

            val flingBehavior =
                rememberSnapFlingBehavior(state)

            LazyRow(
                state = state,
                contentPadding = PaddingValues(horizontal = ARTIST_CONTENT_GUTTER),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                flingBehavior = flingBehavior,
            ) {
                // Clicks pass null as the first argument, and the long-press wrapper always
                // returns true, whatever onSongLongPress returns.
                items(songs) { song ->
                    HorizontalSongRow(
                        song = song,
                        isPlaying = false,
                        rowColumnWidth = trackColumnWidth,
                        palette = palette,
                        onSongClick = { onSongClick(null, song) },
                        showTrackNewDot = false,
                        animationActiveColorOverride =
                            if (isPlayingRow(song)) gutterAnimationActiveColor else null,
                        isSelected = false,
                        selectable = selectable,
                        onSongLongPress = {
                            onSongLongPress(song)
                            true
                        },
                    )
                }
            }
        }
    }
}
