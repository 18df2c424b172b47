/*
 * Graphics blocks for the now-playing card: two layer blocks scale and slide a card and the tile
 * inside it, and a draw block fades the bottom of the drawn content. Both layer blocks compute the
 * same banner share and card scale from shared state and blend them by progress(). A tile nested
 * in the card therefore keeps its own scale, and slideX's offset is split between the two layers
 * by that share.
 */
package com.music.bitchord.ui.player

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.music.bitchord.ui.graphics.ColorUtils

/**
 * Combined with the card layer, tile scale times card scale equals (scale - 1) * expand + 1. For
 * example, with scale 0.9, share 0.5 and expand 0.5, the card is 0.975, the tile is 0.95 / 0.975 ≈
 * 0.974, and their product is 0.95.
 */
private class NowPlayingTileLayerLambda(
    private val progress: () -> Float,
    private val slideX: Animatable<Float, AnimationVector1D>,
    private val settle: () -> Float,
    private val bannerState: State<Boolean>,
    private val shared: Boolean,
    private val bannerOffset: MutableState<Float>,
    private val bannerHeight: MutableState<Dp>,
    private val scaleState: State<Float>,
) : GraphicsLayerScope.() -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        val share = bannerShare(bannerOffset, bannerHeight, bannerState)
        val scale = cardScale(shared, settle, scaleState)
        val expand = progress()
        // Divide by the banner-scaled size so the tile keeps its own scale inside the growing banner.
        val tileScale = if (expand >= 1f) {
            scale / ((1f - scale) * share + scale)
        } else {
            ((scale - 1f) * expand + 1f) / (((1f - scale) * share + scale - 1f) * expand + 1f)
        }
        scope.scaleX = tileScale
        scope.scaleY = tileScale
        val slide = slideX.value
        // The tile takes share of the slide and the card takes 1 - share, and the slide shrinks to
        // zero as settle() reaches 1.
        scope.translationX = (1f - settle()) * slide * share * expand
        scope.shape = TileShape
        // Clipping to TileShape applies only while some banner share is present.
        scope.clip = share > 0f
    }
}

private class NowPlayingCardLayerLambda(
    private val progress: () -> Float,
    private val slideX: Animatable<Float, AnimationVector1D>,
    private val settle: () -> Float,
    private val bannerState: State<Boolean>,
    private val shared: Boolean,
    private val scaleState: State<Float>,
    private val bannerOffset: MutableState<Float>,
    private val bannerHeight: MutableState<Dp>,
) : GraphicsLayerScope.() -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        val share = bannerShare(bannerOffset, bannerHeight, bannerState)
        val scale = cardScale(shared, settle, scaleState)
        val expand = progress()
        // At share 1 this is 1 and at share 0 it is the card scale; below full progress it moves
        // linearly from 1 toward that value.
        var layerScale = (1f - scale) * share + scale
        if (!(expand >= 1f)) {
            layerScale = (layerScale - 1f) * expand + 1f
        }
        scope.scaleX = layerScale
        scope.scaleY = layerScale
        val slide = slideX.value
        scope.translationX = (1f - share) * ((1f - settle()) * slide) * expand
    }
}

private class NowPlayingDrawLambda(
    private val progress: () -> Float,
    private val density: Density,
    private val shared: Boolean,
    private val artUrl: String,
    private val flipPx: MutableState<Float>,
    private val sleeveAlpha: MutableState<Dp>,
    private val heightPx: () -> Float,
    private val calmSkip: State<Boolean>,
) : ContentDrawScope.() -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        // Content is drawn first so that the DstIn rectangle below multiplies its alpha by the
        // gradient mask.
        scope.drawContent()
        val shown = sleeveShown(progress, heightPx, calmSkip, sleeveAlpha, flipPx)
        if (shown > 0f) {
            // Fade mask: 17 black stops eased with smootherStep, scaled by how far the sleeve is shown.
            val stops = Array(17) { i ->
                val t = i / 16f
                t to Color.Black.copy(alpha = 1f - ColorUtils.smootherStep(t) * shown)
            }
            val height = scope.size.height
            val bottomPx = stillBottomPx(shared, artUrl, flipPx)
            // The 0.42 fallback avoids dividing by a zero or negative bottom. Otherwise, for
            // example, sleeveAlpha converted to 80 px over a bottomPx of 200 gives 0.168, so the
            // fade covers the lowest 16.8% of the height.
            val fadeStart = if (bottomPx <= 0f) {
                0.42f
            } else {
                (with(density) { sleeveAlpha.value.toPx() } * 0.42f / bottomPx).coerceIn(0f, 1f)
            }
            scope.drawRect(
                brush = Brush.verticalGradient(
                    *stops,
                    startY = (1f - fadeStart) * height,
                    endY = scope.size.height,
                ),
                blendMode = BlendMode.DstIn,
            )
        }
    }
}
