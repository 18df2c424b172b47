package com.music.bitchord.ui.player

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

/**
 * The open player's frame toward the dock: the host it is laid out in, its anchor on screen (taken
 * for one host size), the dock offset last measured, where the mini artwork sits inside the box,
 * the sleeve that flies between card and mini artwork, and the portal the landscape artwork is
 * drawn through.
 */
class DockFrame {
    var host: LayoutCoordinates? = null
    var anchor: Offset? = null
    var anchorFor: IntSize? = null
    var offset: Int = 0

    /** How far the mini artwork sits below the card, as a fraction of the sheet's travel. */
    var ride: Float = 0f
    var miniInBox: Rect? = null
    var sleeve: Rect? = null

    var landscapeArt: LayoutCoordinates? = null
    var portalLeft: Int = 0
    var portalTop: Int = 0
    var portalScale: Float = 0f

    /** The sleeve's shape for a corner radius in px. */
    fun cornerShape(corner: Float): Shape = RoundedCornerShape(corner.coerceAtLeast(0f))
}
