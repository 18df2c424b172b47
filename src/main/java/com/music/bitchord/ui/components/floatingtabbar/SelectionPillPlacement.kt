package com.music.bitchord.ui.components.floatingtabbar

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Placeable

import kotlin.math.roundToInt

/**
 * Places [placeable] so that its center sits on the offset returned by
 * [position], rounded to whole pixels.
 */
internal class SelectionPillPlacement(
    private val position: () -> Offset,
    private val placeable: Placeable,
    private val width: Int,
    private val height: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // position is read on every placement pass, not captured when the object is built.
        val center = position()
        with(scope) {
            // With center x 100 and width 41, the left edge is 79.5, which roundToInt makes 80.
            placeable.place(
                (center.x - width / 2f).roundToInt(),
                (center.y - height / 2f).roundToInt(),
            )
        }
    }
}
