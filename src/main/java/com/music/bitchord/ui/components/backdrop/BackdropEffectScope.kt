package com.music.bitchord.ui.components.backdrop

import android.graphics.RenderEffect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * What a drawBackdrop `effects` block works on: the surface's size, shape and density, and the
 * render effect built so far (each effect wraps the one before it; null is the plain backdrop).
 */
interface BackdropEffectScope : Density {
    val size: Size
    val layoutDirection: LayoutDirection
    val shape: Shape
    var renderEffect: RenderEffect?
}

/** The effect scope a DrawBackdropNode hands to its effects block on every draw. */
class DrawBackdropNodeEffectScope1(
    density: Density,
    override val size: Size,
    override val layoutDirection: LayoutDirection,
    override val shape: Shape,
) : BackdropEffectScope, Density by density {
    override var renderEffect: RenderEffect? = null
}
