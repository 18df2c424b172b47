/*
 * Measure callback for the artwork box. It picks a size, measures the child with that exact width
 * and height, and reports the same size as the layout. In landscape the box is a square whose side
 * comes from the artwork-size helper and its transition. Otherwise it is containerPx wide and
 * containerPx divided by aspectRatio tall.
 */
package com.music.bitchord.ui.player

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import com.music.bitchord.compat.ConstraintsKt
import com.music.bitchord.compat.InlineClassHelperKt

import com.music.bitchord.compat.ImageLoaders
import com.music.bitchord.compat.measure_BRTryo0
import com.music.bitchord.compat.roundToPx_0680j_4

import coil3.compose.`ConstraintsSizeResolver$$ExternalSyntheticLambda0`

/**
 * Measures the content as the artwork square in landscape, otherwise as the container width at the given aspect
 * ratio.
 */
class NowPlayingMeasureLambda(
    private val isLandscape: Boolean,
    private val containerPx: Int,
    private val aspectRatio: Float,
    private val artSizeBasis: Float,
    private val artTransition: () -> Any?,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as MeasureScope
        val measurable = p2 as Measurable
        val width = if (isLandscape) {
            scope.roundToPx_0680j_4(
                NowPlayingScreenKt.`NowPlayingScreen__FOnAHQ$lambda$215$12$16$4$4$artSize`(artSizeBasis, artTransition)
            )
        } else {
            containerPx
        }
        val height = if (isLandscape) {
            width
        } else {
            // For example, with containerPx 1080 and aspectRatio 1.5 the height is 720.
            ImageLoaders.roundToInt(containerPx / aspectRatio)
        }
        if (!((height >= 0) and (width >= 0))) {
            InlineClassHelperKt.throwIllegalArgumentException("width and height must be >= 0")
        }
        // Minimum and maximum are equal on both axes, so the child must take exactly width by
        // height.
        val placeable = measurable.measure_BRTryo0(ConstraintsKt.createConstraints(width, width, height, height))
        return scope.layout(
            width,
            height,
            emptyMap(),
            `ConstraintsSizeResolver$$ExternalSyntheticLambda0`(placeable, 16)
        )
    }
}
