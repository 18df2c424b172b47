package com.music.bitchord.ui.player

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

/**
 * Where the player docks when its sheet closes: the mini player's artwork (laid out in the nav
 * bar), and the sheet's travel and current offset, which the open player reads to fly its
 * artwork into the mini artwork.
 */
class PlayerDock {
    /** The mini player's artwork and its corner radius in px; null while it is not laid out. */
    var miniArt: LayoutCoordinates? = null
    var miniArtCorner: Float = 0f

    /** True once the open player has anchored itself to the dock. */
    var attached: Boolean = false

    /** The distance in px the sheet travels from open to closed. */
    var sheetTravel: Float = 0f

    /** Reads the sheet's current offset in px; null while no sheet is laid out. */
    var sheetOffset: (() -> Float?)? = null

    /** The sheet's offset in px, null while it is not known. */
    fun offset(): Float? = sheetOffset?.invoke()?.takeIf { !it.isNaN() }

    /** How far the sheet is open: 1 fully open, 0 at the bottom of its travel. */
    fun openFraction(): Float {
        val offset = offset() ?: return 1f
        if (sheetTravel <= 0f) return 1f
        return (1f - offset / sheetTravel).coerceIn(0f, 1f)
    }

    /** The mini artwork's bounds on screen, null while it is not attached. */
    fun miniArtOnScreen(): Rect? {
        val art = miniArt?.takeIf { it.isAttached } ?: return null
        return Rect(art.localToScreen(Offset.Zero), art.size.toSize())
    }
}

/** The player dock of the sheet being shown, for the player content inside it. */
val LocalPlayerDock = staticCompositionLocalOf<PlayerDock?> { null }
