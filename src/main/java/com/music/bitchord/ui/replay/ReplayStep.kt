package com.music.bitchord.ui.replay

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Replay's user-intent callback for Back(forward=false) and Advance(forward=true): on the last
 * page, Advance closes Replay; otherwise the pager moves one page forward or back, clamped to
 * the page list.
 */
internal class ReplayStep(
    private val pagerState: PagerState,
    private val pages: List<Any?>,
    private val scope: CoroutineScope,
    private val onClose: () -> Unit,
    private val progress: Animatable<Float, AnimationVector1D>,
) : (Boolean) -> Unit {
    override fun invoke(forward: Boolean) {
        // Uses settledPage, so a step taken mid-scroll counts from the last page the pager came to
        // rest on.
        val page = pagerState.settledPage
        if (forward && page == pages.lastIndex) {
            scope.launch { closeAfterFinish(onClose, true) }
        } else {
            // Back on the first page stays on page 0; Advance on the last page never reaches here.
            val target = (page + if (forward) 1 else -1).coerceIn(0, pages.lastIndex)
            scope.launch {
                ReplayGoTo(progress, false, pagerState, target).run()
            }
        }
    }
}
