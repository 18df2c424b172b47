/*
 * Combines three backdrops and a color into one backdrop for the selection pill. The fill lambda
 * is called on every draw, so changes to its alpha appear without creating a new instance.
 */
package com.music.bitchord.ui.components.floatingtabbar

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density

import com.music.bitchord.ui.components.backdrop.Backdrop

/**
 * Draws the page, then the bar, then the accent fill, then the tab row, so
 * the fill sits beneath the tab labels.
 */
class SelectionPillBackdrop(
    private val page: Backdrop,
    private val bar: Backdrop,
    private val tabs: Backdrop,
    private val fill: () -> Color,
) : Backdrop {
    /**
     * Reports true whatever the wrapped backdrops report.
     */
    override val isCoordinatesDependent get() = true

    override fun DrawScope.drawBackdrop(
        density: Density,
        coordinates: LayoutCoordinates?,
    ) {
        page.run { drawBackdrop(density, coordinates) }
        bar.run { drawBackdrop(density, coordinates) }
        // A fill with zero alpha is skipped, so no rectangle is drawn.
        fill().takeIf { it.alpha > 0f }?.let {
            // Covers a margin of one full size on each side: for a 100x40 pill, the rectangle runs
            // from (-100, -40) and is 300x120.
            drawRect(
                color = it,
                topLeft = Offset(-size.width, -size.height),
                size = Size(size.width * 3, size.height * 3),
            )
        }
        tabs.run { drawBackdrop(density, coordinates) }
    }
}
