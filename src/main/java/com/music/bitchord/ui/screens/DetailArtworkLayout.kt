/*
 * Measures a single child at a fixed size worked out from the incoming maximum width, a width
 * share and an aspect ratio, then places it at the top-left corner and reports exactly that size.
 */
package com.music.bitchord.ui.screens

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

import kotlin.math.min
import kotlin.math.roundToInt

// Sizes the artwork to a share of the available width, capped at maxHeight, keeping its aspect ratio.
class DetailArtworkLayout(
    private val widthFraction: Float,
    private val aspectRatio: Float,
    private val maxHeight: Dp,
) : (MeasureScope, androidx.compose.ui.layout.Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        scope: MeasureScope,
        measurable: androidx.compose.ui.layout.Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // size is the height: the smaller of the height that would make the width 0.82 × maxWidth
        // × widthFraction, and maxHeight in pixels. For example, maxWidth 1000, fraction 0.5 and
        // ratio 2 give 205, which is below a 600 px cap.
        val size = min(
            constraints.maxWidth * 0.82f * widthFraction / aspectRatio,
            with(scope) { maxHeight.toPx() },
        ).roundToInt()
        // Fixed constraints force the child into the computed box, with the width rounded from
        // size × aspectRatio (205 × 2 = 410).
        val laidOut = measurable.measure(
            Constraints.fixed(
                width = (size * aspectRatio).roundToInt(),
                height = size,
            ),
        )
        return scope.layout(laidOut.width, laidOut.height) { laidOut.place(0, 0) }
    }
}
