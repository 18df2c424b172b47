/*
 * Builds the downloads page from a pull-to-refresh box around a lazy list. The list holds a title
 * item, then an empty-state message only when there are no songs, then one row per song. The
 * list's scroll position and the refresh gesture's state are passed in by the caller rather than
 * owned here.
 */
package com.music.bitchord.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.music.bitchord.data.model.Song
import com.music.bitchord.ui.components.MessageState
import com.music.bitchord.ui.components.PAGE_GUTTER
import com.music.bitchord.ui.components.SongRow
import com.turboflix.music.R

/**
 * The downloads page: every downloaded song, newest first, as [songs] holds them. A tap plays the
 * list from that song, a long press hands the song to [onMore]; pulling down reads the list again
 * through [onRefresh]. With none it says that downloaded songs show up here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DownloadsScreen(
    songs: List<Song>, playing: Song?, isPlaying: Boolean, listState: LazyListState, refreshState: PullToRefreshState,
    onRefresh: () -> Unit, contentPadding: PaddingValues, onPlay: (List<Song>, Int) -> Unit, onMore: (Song) -> Unit,
    modifier: Modifier,
) {
    val colors = MaterialTheme.colorScheme
    // The refreshing flag is always passed as false, so this box shows no refresh spinner of its
    // own; a pull only calls onRefresh.
    PullToRefreshBox(false, onRefresh, modifier.fillMaxSize(), refreshState) {
        // The caller's content padding goes to the list content, so the first and last items can
        // be scrolled clear of whatever that padding reserves.
        LazyColumn(Modifier.fillMaxSize(), listState, contentPadding) {
            item(key = "title") {
                Text(
                    stringResource(R.string.downloads), Modifier.padding(horizontal = PAGE_GUTTER, vertical = 12.dp),
                    style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold,
                )
            }
            // The title item stays above this message even when the list is empty.
            if (songs.isEmpty()) item(key = "empty") {
                MessageState(stringResource(R.string.auto_empty_offline_title) + "\n" + stringResource(R.string.auto_empty_offline_subtitle))
            }
            // Keys come from videoId, so songs must not repeat a videoId. Lazy keys have to be
            // unique. A tap on the third row calls onPlay(songs, 2). A row shows as current when
            // its videoId matches the playing song's.
            itemsIndexed(songs, key = { _, s -> "download:${s.videoId}" }) { index, s ->
                SongRow(
                    s, { onPlay(songs, index) }, Modifier, { onMore(s) }, null, null, colors.onBackground, null,
                    colors.onSurfaceVariant, null, playing?.videoId == s.videoId, isPlaying, colors.primary, true, false, false, null,
                )
            }
        }
    }
}

