/*
 * Recomposes HomeScreen with the full set of state, flags and callbacks captured at construction.
 * The values are forwarded in the order they were stored, with the composer taken from the first
 * invoke argument. The changed flags are inserted just before onReplay, which comes last and
 * defaults to null. The changed constructor argument is not stored, and the flags are built from
 * the constant 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.music.bitchord.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.UiState

// Compose lambda body that recomposes the home screen with all of its captured arguments.
class HomeScreenKtExternalSyntheticLambda30(
    @JvmField val uiState: UiState<List<HomeShelf>>,
    @JvmField val listState: LazyListState,
    @JvmField val onShelfAction: (Any?, Any?) -> Unit,
    @JvmField val onRefresh: () -> Unit,
    @JvmField val isRefreshing: Boolean,
    @JvmField val onSearch: () -> Unit,
    @JvmField val pullToRefreshState: PullToRefreshState,
    @JvmField val modifier: Modifier,
    @JvmField val contentPadding: PaddingValues,
    @JvmField val title: String,
    @JvmField val showProfile: Boolean,
    @JvmField val onProfileClick: () -> Unit,
    @JvmField val showSettings: Boolean,
    @JvmField val onSettingsClick: () -> Unit,
    @JvmField val showHistory: Boolean,
    @JvmField val onHistoryClick: () -> Unit,
    @JvmField val onSongClick: (Any?) -> Unit,
    @JvmField val onMiniPlayerClick: () -> Unit,
    @JvmField val isPlaying: Boolean,
    @JvmField val isLoading: Boolean,
    @JvmField val currentSong: Song?,
    @JvmField val hasMore: Boolean,
    @JvmField val recent: List<*>,
    @JvmField val showRecent: Boolean,
    @JvmField val subtitle: String,
    @JvmField val onSongMenu: (Any?, Any?) -> Unit,
    @JvmField val onShelfClick: (Any?) -> Unit,
    @JvmField val onSongLongClick: (Any?, Any?) -> Unit,
    @JvmField val onRetry: () -> Unit,
    @JvmField val isOffline: Boolean,
    @JvmField val onPlayPause: (Any?, Any?) -> Unit,
    changed: Int,
    @JvmField val onReplay: (() -> Unit)? = null,
) : (Any?, Any?) -> Any? {

    /**
     * The second invoke argument is ignored, and the call always returns Unit after HomeScreen is
     * recomposed.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerImpl
        val updateChangedFlags = updateChangedFlags(1)
        // Adding, removing or reordering a field means updating this call too, since parameters
        // are matched by position. Several neighbours share types, such as the (Any?, Any?) ->
        // Unit callbacks, so a swap would still compile.
        HomeScreen(uiState, listState, onShelfAction, onRefresh, isRefreshing, onSearch, pullToRefreshState, modifier,
                contentPadding, title, showProfile, onProfileClick, showSettings, onSettingsClick, showHistory,
                onHistoryClick, onSongClick, onMiniPlayerClick, isPlaying, isLoading, currentSong, hasMore, recent,
                showRecent, subtitle, onSongMenu, onShelfClick, onSongLongClick, onRetry, isOffline, onPlayPause,
                composer, updateChangedFlags, onReplay)
        return Unit
    }
}
