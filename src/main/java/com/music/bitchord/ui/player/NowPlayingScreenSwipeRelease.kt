/*
 * Moves swipeSettle to each new offset it is given. It uses a 320 ms eased animation between two
 * non-zero offsets and snaps otherwise.
 */
package com.music.bitchord.ui.player

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class NowPlayingScreenSwipeRelease(
    private val swipeSettle: Animatable<Dp, AnimationVector1D>,
) {
    /**
     * This holds the last value passed to invoke and is overwritten on each call.
     */
    private var newest: Dp = 0.dp

    suspend operator fun invoke(value: Dp) {
        newest = value
        // Animate only between two non-zero values; jumps to or from zero snap.
        if (swipeSettle.value.value != 0f && newest.value != 0f) {
            // animateTo suspends until the tween ends or a newer animation on swipeSettle cancels
            // it.
            swipeSettle.animateTo(
                newest,
                animationSpec = tween(
                    durationMillis = 320,
                    easing = FastOutSlowInEasing,
                ),
            )
        } else {
            swipeSettle.snapTo(newest)
        }
    }
}
