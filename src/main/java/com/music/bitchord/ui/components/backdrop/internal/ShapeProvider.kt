/*
 * Wraps a shape lambda so the shadow, highlight and backdrop nodes read the same current shape.
 * Nothing is cached: each outline or path call asks the lambda again and builds a new result.
 */
package com.music.bitchord.ui.components.backdrop.internal

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** The shape that drawBackdrop's shadow, highlight and backdrop elements share. */
class ShapeProvider(val shape: () -> Shape) {

    fun outline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
        shape().createOutline(size, layoutDirection, density)

    /**
     * Returns a new Path on each call, built from the outline for that size, direction and
     * density.
     */
    fun path(size: Size, layoutDirection: LayoutDirection, density: Density): Path =
        Path().apply { addOutline(outline(size, layoutDirection, density)) }
}
