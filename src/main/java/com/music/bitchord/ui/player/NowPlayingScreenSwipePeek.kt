package com.music.bitchord.ui.player

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * Snaps [swipeSettle] to a scale grown with [newest], capped at 12% above normal size.
 */
internal class NowPlayingScreenSwipePeek(
    private val swipeSettle: Animatable<Float, AnimationVector1D>,
    private val newest: Float,
) {
    suspend operator fun invoke() {
        // Grows 0.35 per unit of newest, so 0.2 gives 1.07. From about 0.343 the scale caps at
        // 1.12. Negative values shrink it below 1.
        val peekScale = 1f + kotlin.math.min(.12f, newest * .35f)
        swipeSettle.snapTo(peekScale)
    }
}
