package com.music.bitchord.ui.player

import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * Case 0: shimmer drawn over a skeleton bar of width [widthPx] dp.
 * Case 1: graphicsLayer stretch by [widthPx], shifted by the state value.
 * Cases 2 and 3: horizontal offset of [widthPx] dp scaled by the state value, to the right or left.
 */
class PlayerLyricsShimmerLambda(
    val widthPx: Float,
    val skeletonShimmerProgress: State<Number>,
    val shimmerWidthFraction: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (shimmerWidthFraction) {
            0 -> {
                val scope = p1 as CacheDrawScope
                // The dp width is converted to px. For example, 300 dp at density 2 gives a 600 px
                // bar and a 270 px band.
                val barWidth = scope.density * widthPx
                val shimmerWidth = 0.45f * barWidth
                // The band travels from fully left of the bar to fully right of it
                val totalRange = 2 * shimmerWidth + barWidth
                // Progress 0 gives drift −270, so the band sits just left of the bar. Progress 1
                // gives 1140 − 270 = 870, past the 600 px end.
                val drift = totalRange * skeletonShimmerProgress.value.toFloat() + -shimmerWidth
                val colors = listOf(
                    Color.White.copy(alpha = 0.1f),
                    Color.White.copy(alpha = 0.26f),
                    Color.White.copy(alpha = 0.1f)
                )
                val side = Brush.horizontalGradient(
                    colors = colors,
                    startX = drift,
                    endX = shimmerWidth + drift
                )
                return scope.onDrawWithContent {
                    drawContent()
                    // Drawn after the content so the band overlays the bar. With the default clamp
                    // tiling, the rect outside the band takes the 0.1-alpha end colour.
                    drawRect(brush = side)
                }
            }

            1 -> {
                val scope = p1 as GraphicsLayerScope
                scope.translationX = skeletonShimmerProgress.value.toFloat()
                val xShift = widthPx * 0.16f
                // At widthPx 1 the layer gets scaleX 1.16 and scaleY 0.92.
                scope.scaleX = xShift + 1f
                scope.scaleY = 1f - xShift * 0.5f
                return Unit
            }

            2 -> {
                val density = p1 as Density
                val floatValue = with(density) { widthPx.dp.toPx() }
                val x = skeletonShimmerProgress.value.toFloat() * floatValue
                return IntOffset(x.roundToInt(), 0)
            }

            else -> {
                val density = p1 as Density
                val floatValue = with(density) { widthPx.dp.toPx() }
                val x = skeletonShimmerProgress.value.toFloat() * floatValue
                // Same offset as case 2, mirrored to the left.
                return IntOffset(-x.roundToInt(), 0)
            }
        }
    }
}
