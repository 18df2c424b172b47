package com.music.bitchord.ui.components.backdrop

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density

/**
 * Something that can be drawn behind a glass surface: a layer of content (LayerBackdrop), a
 * snapshot of it (SnapshotBackdrop) or a mix of several (the tab bar's selection pill).
 */
interface Backdrop {

    /** True when what is drawn depends on where the consumer sits, so a move must redraw it. */
    val isCoordinatesDependent: Boolean

    /** Draws the backdrop as seen from a consumer laid out at [coordinates]. */
    fun DrawScope.drawBackdrop(density: Density, coordinates: LayoutCoordinates?)
}
