package com.music.bitchord.ui.player

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * Case 0: places [placeable] with a reveal layer (case 2).
 * Case 1: places [placeable] shifted horizontally by [widthPx].
 * Otherwise: layer block sliding in from above and fading in as [widthPx] goes to 1.
 */
class PlayerLyricsPlaceLayerLambda(
    val placeable: Placeable,
    val widthPx: Float,
    val skeletonShimmerProgress: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (skeletonShimmerProgress) {
            0 -> {
                val scope = p1 as Placeable.PlacementScope
                with(scope) {
                    // Placed at 0,0. The slide and fade come only from the layer block (case 2).
                    placeable.placeWithLayer(
                        0,
                        0,
                        layerBlock = PlayerLyricsPlaceLayerLambda(
                            placeable,
                            widthPx,
                            2
                        )
                    )
                }
            }

            1 -> {
                val scope = p1 as Placeable.PlacementScope
                with(scope) {
                    placeable.place(IntOffset(widthPx.roundToInt(), 0))
                }
            }

            else -> {
                val layer = p1 as GraphicsLayerScope
                layer.translationY =
                    (1f - widthPx) * (-placeable.height).toFloat() * 0.6f
                layer.alpha = widthPx * widthPx
            }
        }
    }
}
