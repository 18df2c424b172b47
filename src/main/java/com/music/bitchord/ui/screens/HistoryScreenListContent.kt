/*
 * Turns a history UiState into lazy list content. Loading shows ten skeleton rows, an error shows
 * one message item with a retry action, and success emits one keyed item per song. For success it
 * builds a playing-row matcher from the list and the current song. That matcher, the callbacks and
 * the flag go into a HistoryScreenSongRow, which HistoryScreenItemContent wraps so each composed
 * item looks up its song by index.
 */
package com.music.bitchord.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Insights
import androidx.compose.ui.res.stringResource
import com.turboflix.music.R
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.model.playingRowMatcher
import com.music.bitchord.ui.components.songListSkeleton

internal class HistoryScreenListContent(
    private val state: UiState<List<Song>>,
    private val song: Song?,
    private val onRetry: () -> Unit,
    private val onPlayAll: (List<Song>, Int) -> Unit,
    private val onFirstAction: (Song) -> Unit,
    private val onSecondAction: (Song) -> Unit,
    private val flag: Boolean,
) : (LazyListScope) -> Unit {
    override fun invoke(content: LazyListScope) {
        val value = state
        when (value) {
            is UiState.Loading -> {
                content.songListSkeleton(
                    count = 10,
                    key = "skeleton:history",
                )
            }

            is UiState.Error ->
                content.item(key = "history:message") {
                    // The error case reuses the empty-history title but shows the error's own
                    // message, and the retry button calls onRetry.
                    HistoryScreenMessage(
                        icon = Icons.Filled.Insights,
                        title = stringResource(R.string.history_empty_title),
                        message = value.message,
                        actionLabel = stringResource(R.string.common_retry),
                        onAction = onRetry,
                    )
                }

            is UiState.Success -> {
                val songs = value.data
                // This is built once per invoke from the whole list and the current song; its
                // answer per song decides which rows render as playing.
                val matcher: (Song) -> Boolean = playingRowMatcher(
                    rows = songs,
                    playing = song,
                )
                val itemContent = HistoryScreenItemContent(
                    HistoryScreenSongRow(onPlayAll, songs, onFirstAction, onSecondAction, matcher, flag),
                    songs,
                )
                // Keys come from videoId, so each song in the list needs a distinct videoId,
                // because lazy lists reject duplicate keys.
                content.items(
                    count = songs.size,
                    key = { index: Int -> songs[index].videoId },
                ) { index ->
                    itemContent(index)
                }
            }
        }
    }
}
