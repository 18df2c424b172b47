/*
 * Each instance holds one target. invoke suspends until a bounce-free spring settles there or
 * another animation on swipeSettle takes over.
 */
package com.music.bitchord.ui.player

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring

/**
 * Springs [swipeSettle] to [newest] when it differs from the current target.
 */
internal class NowPlayingScreenSwipeSettle(
    private val swipeSettle: Animatable<Float, AnimationVector1D>,
    private val newest: Float,
) {
    suspend operator fun invoke() {
        val target = newest
        // Checking targetValue skips a redundant restart when a spring is already heading there.
        if (target != swipeSettle.targetValue) {
            swipeSettle.animateTo(target, spring(Spring.DampingRatioNoBouncy, Spring.StiffnessMediumLow))
        }
    }
}
