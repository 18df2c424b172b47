/*
 * Implements the (MeasureScope, Measurable, Constraints) -> MeasureResult function type, the shape
 * taken by Modifier.layout, and picks one of two measurements by classId. Progress is a lambda
 * invoked during measurement, so each measure pass reads its current value.
 */
package com.music.bitchord.ui.player

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrain
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.unit.offset

internal class NowPlayingScreenLambda20(
    private val size: Float,
    private val classId: Int,
    private val progress: () -> Float,
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult =
        with(scope) {
            // Only classId 0 takes the square branch, and any other value takes the shift branch.
            when (classId) {
                0 -> {
                    // Square of the current art size, clamped to the incoming constraints.
                    val sizePx = artSize(size, progress).roundToPx()
                    // Constraining a fixed size clamps it. For example, 300 px under a max width
                    // of 250 px yields a width of 250 px.
                    val placeable = measurable.measure(constraints.constrain(Constraints.fixed(sizePx, sizePx)))
                    layout(placeable.width, placeable.height) {
                        placeable.place(0, 0)
                    }
                }
                else -> {
                    // Shift the content by up to size + 12 dp as progress goes to 1.
                    val shiftPx = lerp(0.dp, (size + 12).dp, progress()).roundToPx()
                    // The child's width constraints shrink by the shift, floored at zero. For
                    // example, a max of 400 px with a 60 px shift gives the child 340 px.
                    val placeable = measurable.measure(constraints.offset(horizontal = -shiftPx))
                    // The shift is added back to the reported width, clamped to the original
                    // constraints, so the layout still fills the space it was given.
                    val width = constraints.constrainWidth(placeable.width + shiftPx)
                    val height = constraints.constrainHeight(placeable.height)
                    layout(width, height) {
                        // placeRelative mirrors the x offset in right-to-left layouts, so the
                        // shift always runs away from the start edge.
                        placeable.placeRelative(shiftPx, 0)
                    }
                }
            }
        }
}
