/*
 * Restart lambda for LibraryScreen: it keeps every argument of one LibraryScreen call and replays
 * them when the composer invokes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.music.bitchord.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.music.bitchord.data.model.UiState

class LibraryScreenContent(
    private val showEmpty: Boolean,
    private val uiState: UiState<*>,
    private val listState: LazyListState,
    private val onSearch: Function1<String, Unit>,
    private val onQueryChange: Function1<String, Unit>,
    private val onPlay: Function0<Unit>,
    private val onMore: Function0<Unit>,
    private val onRetry: Function1<Any, Unit>,
    private val header: Function2<Composer, Int, Unit>,
    private val onBack: Function0<Unit>,
    private val onClear: Function0<Unit>,
    private val isRefreshing: Boolean,
    private val onRefresh: Function0<Unit>,
    private val pullToRefreshState: PullToRefreshState,
    private val modifier: Modifier,
    private val contentPadding: PaddingValues,
    private val items: ArrayList<Any>,
    private val groups: ArrayList<Any>,
    private val expanded: Boolean,
    flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed bits come from a fixed constant run through updateChangedFlags, so they are
        // identical on every restart whatever the changed argument holds.
        LibraryScreen(showEmpty, uiState, listState, onSearch, onQueryChange, onPlay, onMore, onRetry, header, onBack, onClear, isRefreshing, onRefresh, pullToRefreshState, modifier, contentPadding, items, groups, expanded, composer, updateChangedFlags(907739137))
    }
}
