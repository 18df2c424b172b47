/*
 * Computes where the menu overlay is placed, in pixels, from the same artwork-size, start and top
 * helpers that the measure callback uses. In landscape it returns the artwork's top-left corner,
 * converting each helper result to pixels separately. Otherwise x is 0, and y centres a box
 * containerPx divided by aspectRatio tall on the middle of the artwork. Both branches read
 * artTransition through the helpers, so the offset follows the artwork while it animates.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

import com.music.bitchord.compat.ImageLoaders
import com.music.bitchord.compat.roundToPx_0680j_4

/**
 * Offset of the menu overlay. In landscape it sits at the artwork's start edge (mirrored for RTL) and top; otherwise
 * it starts at x = 0 and is vertically centred on the artwork.
 */
class NowPlayingOffsetLambda(
    private val isLandscape: Boolean,
    private val containerPx: Int,
    private val aspectRatio: Float,
    private val artSizeBasis: Float,
    private val artTransition: () -> Any?,
    private val boxScope: BoxWithConstraintsScope,
    private val isRtl: Boolean,
    private val artTopBasis: Float,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val density = p1 as Density
        if (isLandscape) {
            val artSizePx = density.roundToPx_0680j_4(
                NowPlayingScreenKt.`NowPlayingScreen__FOnAHQ$lambda$215$12$16$4$4$artSize`(artSizeBasis, artTransition)
            )
            val artStartPx = density.roundToPx_0680j_4(
                NowPlayingScreenKt.`NowPlayingScreen__FOnAHQ$lambda$215$12$16$4$4$artStart`(
                    boxScope,
                    artSizeBasis,
                    artTransition
                )
            ).toFloat()
            // Under RTL the start edge is measured from the right. For example, with containerPx
            // 2000, start 100 and size 800, x is 1100.
            val x = ImageLoaders.roundToInt(if (isRtl) containerPx - artStartPx - artSizePx else artStartPx)
            val y = density.roundToPx_0680j_4(
                NowPlayingScreenKt.`NowPlayingScreen__FOnAHQ$lambda$215$12$16$4$4$artTop`(artTopBasis, artTransition)
            )
            return IntOffset(x, y)
        }
        // This matches the height the measure callback gives the box in portrait.
        val heightPx = ImageLoaders.roundToInt(containerPx / aspectRatio)
        val artTop = NowPlayingScreenKt.`NowPlayingScreen__FOnAHQ$lambda$215$12$16$4$4$artTop`(artTopBasis, artTransition)
        // Half the artwork size is added to its top before rounding to pixels. For example, a
        // centre of 500 px and a height of 720 give y = 140.
        val y = density.roundToPx_0680j_4(
            NowPlayingScreenKt.`NowPlayingScreen__FOnAHQ$lambda$215$12$16$4$4$artSize`(artSizeBasis, artTransition) / 2 +
                artTop
        ) - heightPx / 2
        return IntOffset(0, y)
    }
}
