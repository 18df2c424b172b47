package com.music.bitchord.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.UiState

/**
 * The listening history: HistoryScreenListContent's rows for [state] (a skeleton while it loads,
 * the message with [onRetry] when it failed, a row per song). A row plays the history from itself
 * through [onPlayAll]; its heart runs [onFavourite], its more button [onMore]. [playing] is the
 * song playing, [paused] whether it is paused.
 */
@Composable
internal fun HistoryScreen(
    state: UiState<List<Song>>, playing: Song?, paused: Boolean, listState: LazyListState, contentPadding: PaddingValues,
    onRetry: () -> Unit, onPlayAll: (List<Song>, Int) -> Unit, onFavourite: (Song) -> Unit, onMore: (Song) -> Unit,
    modifier: Modifier,
) {
    val content = HistoryScreenListContent(state, playing, onRetry, onPlayAll, onFavourite, onMore, paused)
    LazyColumn(modifier.fillMaxSize(), listState, contentPadding, content = content)
}
