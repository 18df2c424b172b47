/*
 * Two suspend helpers drive paging for a lazy list: one sets the loadMore flag when the list nears
 * its end, and the other clears that flag after five seconds.
 */
package com.music.bitchord.ui.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.delay

/**
 * Collects the "near the bottom" flag of the list and flips the paging knob.
 */
suspend fun collectLoadMore(
    listState: LazyListState,
    loadingMore: Boolean,
    loadMore: MutableState<Boolean>,
) {
    snapshotFlow {
        val info = listState.layoutInfo
        val last = info.visibleItemsInfo.lastOrNull()?.index ?: 0
        // With 20 items this turns true once index 17 is visible, and it stays false for an empty
        // list.
        last >= info.totalItemsCount - 3 && info.totalItemsCount > 0
    }
        .collect { nearEnd -> if (!loadingMore && nearEnd) loadMore.value = true }
}

suspend fun hideLoadMoreAfterDelay(
    listState: LazyListState,
    loadingMore: Boolean,
    loadMore: MutableState<Boolean>,
) {
    // Clears the flag only while loading, while the flag is set and while the list is not
    // scrolling.
    if (!loadingMore || !loadMore.value || listState.isScrollInProgress) return
    delay(5_000)
    loadMore.value = false
}
