package com.music.bitchord.ui.player

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

/**
 * Slide + fade + slight grow driven by [progress]; the layer is pivoted at its
 * top-right corner when [alignStart] is set, else at its top-left.
 */
internal class PlaceWithLayerAnimation(
    private val progress: Float,
    private val distance: Float,
    private val alignStart: Boolean,
) : (GraphicsLayerScope) -> Unit {
    override operator fun invoke(scope: GraphicsLayerScope): Unit =
        with(scope) {
            // Alpha reaches 1 at progress 0.625 and is capped there, so progress 0.5 gives 0.8.
            val alpha = progress * 1.6f
            this.alpha = if (alpha > 1f) 1f else alpha
            translationY = distance * (1f - progress)
            // Scale goes from 0.94 at progress 0 to 1 at progress 1, so 0.5 gives 0.97.
            val growth = 0.94f + (1f - 0.94f) * progress
            scaleX = growth
            scaleY = growth
            transformOrigin = TransformOrigin(if (alignStart) 1f else 0f, 0f)
        }
}
