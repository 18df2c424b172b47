/*
 * Reads one PagerState value on demand: classId 0 gives settledPage, and any other classId gives
 * pageCount.
 */
package com.music.bitchord.ui.replay

import androidx.compose.foundation.pager.PagerState

private class PagerReadLambda(
    private val state: PagerState,
    private val classId: Int
):Function0<Int> {
override operator fun invoke(): Int = when (classId) {
0 -> state.settledPage
1 -> state.pageCount
 else -> state.pageCount
}

}
