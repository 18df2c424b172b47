package com.music.bitchord.ui.replay

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.pager.PagerState

/**
 * Replay's "navigate to a page" action: rewinds the countdown to 0 so the new page starts
 * fresh, then either animates the pager to `next` (the auto-advance path) or scrolls there
 * immediately (the user step path).
 */
internal class ReplayGoTo(
    private val progress: Animatable<Float, AnimationVector1D>,
    private val animate: Boolean,
    private val pagerState: PagerState,
    private val next: Int,
) {
    suspend fun run() {
        // snapTo cancels any running progress animation, so an in-flight auto-advance stops before
        // the page changes.
        progress.snapTo(0f)
        if (animate) pagerState.animateScrollToPage(next)
        else pagerState.scrollToPage(next)
    }
}
