/*
 * Sets a graphics layer's alpha as the product of two factors: an artwork fade tied to the
 * transition progress, and a fade-in driven by a progress source while the layer is visible but
 * not ready. The lambdas and the float state are read on each invoke, not at construction. The
 * suppression lets the code name ReusableGraphicsLayerScope, an internal Compose type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope

import com.music.bitchord.data.canvas.CanvasArtwork

private class ArtworkAlphaLayer(
    private val artwork: CanvasArtwork?,
    private val transitionProgress: MutableFloatState,
    private val isVisible: Boolean,
    private val isReady: () -> Boolean,
    private val progressSource: () -> Number,
    private val videoId: String,
    private val stillState: State<*>,
    private val overlayState: State<*>,
    private val sheetOpen: MutableState<*>,
    private val dismissed: MutableState<*>,
    private val expanded: MutableState<*>,
    private val pressed: MutableState<*>,
) : (ReusableGraphicsLayerScope) -> Unit {
    override fun invoke(scope: ReusableGraphicsLayerScope) {
        // First factor: when the still does not take over and artwork is non-null, it is 1 minus
        // the progress, so 0.25 gives 0.75. With no artwork, or when the still takes over, it
        // stays 1.
        scope.alpha = (
            if (!stillTakesOver(videoId, stillState, overlayState, sheetOpen, dismissed, expanded, pressed)) {
                artwork?.let { 1f - transitionProgress.floatValue } ?: 1f
            } else {
                1f
            }
            ) * (
            if (isVisible && !isReady()) {
                (progressSource().toFloat() * 2f - 1f).coerceIn(0f, 1f)
            } else {
                // Second factor: once ready, or when not visible, it is 1. Before that, progress
                // 0.5..1 maps onto 0..1, so 0.75 gives 0.5 and anything at or below 0.5 gives 0.
                1f
            }
            )
    }
}
