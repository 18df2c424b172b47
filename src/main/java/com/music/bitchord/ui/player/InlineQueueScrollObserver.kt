/*
 * Passes the list's scroll-in-progress flag, then each change of it, to a callback until
 * cancelled.
 */
package com.music.bitchord.ui.player

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

internal suspend fun LazyListState.observeScrolling(
    onScrollingChange: (Boolean) -> Unit,
) {
    snapshotFlow { this.isScrollInProgress }
        .collect(onScrollingChange)
}
