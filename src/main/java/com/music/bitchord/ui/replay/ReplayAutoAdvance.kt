package com.music.bitchord.ui.replay

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Replay's paged auto-advance effect. Unless auto-advance is paused or held, it animates
 * `progress` to 1 over the remaining part of a 14 s interval. On any page but the last it
 * then advances to the next page, resetting progress. On the last page it runs the full
 * interval and then closes Replay.
 */
internal class ReplayAutoAdvance(
    private val paused: Boolean,
    private val pages: List<Any?>,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val scope: CoroutineScope,
    private val held: MutableState<Boolean>,
    private val current: State<Int>,
    private val onClose: () -> Unit,
    private val pagerState: PagerState,
) {
    suspend fun run() {
        if (!held.value && !paused) {
            if (current.value != pages.lastIndex) {
                // Resumes from the current progress instead of restarting, e.g. progress 0.25
                // leaves (0.75 * 14000) = 10500 ms.
                val remaining = ((1f - progress.value) * 14000f).toInt()
                // Progress above 1 would give a negative duration, which the clamp turns into 0.
                progress.animateTo(1f, tween(remaining.coerceAtLeast(0), easing = LinearEasing))
                scope.launch {
                    // Runs only after animateTo returns; an interrupted animation throws
                    // CancellationException and skips the advance.
                    ReplayGoTo(progress, animate = true, pagerState, (current.value + 1).coerceIn(0, pages.lastIndex)).run()
                }
            } else {
                // The last page always gets the full 14000 ms, whatever progress already shows.
                progress.animateTo(1f, tween(14000, easing = LinearEasing))
                scope.launch {
                    closeAfterFinish(onClose, false)
                }
            }
        }
    }
}
