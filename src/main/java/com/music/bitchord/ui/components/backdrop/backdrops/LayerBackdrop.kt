/*
 * Draws a shared GraphicsLayer as a backdrop, shifted so the layer's content lines up beneath the
 * node doing the drawing. The layer's LayoutCoordinates arrive through setLayerCoordinates and are
 * read in drawBackdrop. Nothing is drawn until both they and the target coordinates are known.
 */
package com.music.bitchord.ui.components.backdrop.backdrops

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density

import com.music.bitchord.ui.components.backdrop.Backdrop

/**
 * A [Backdrop] implementation that exposes content drawn within a [GraphicsLayer].
 *
 * Use [layerBackdrop] modifier to mark the backdrop source content.
 */
class LayerBackdrop internal constructor(
    val graphicsLayer: GraphicsLayer,
    val onDraw: ContentDrawScope.() -> Unit,
) : Backdrop {

    /**
     * Kept as snapshot state, so a draw that read it is invalidated when the layer's coordinates
     * change.
     */
    private var layerCoordinates: LayoutCoordinates? by mutableStateOf(null)

    override val isCoordinatesDependent: Boolean = true

    override fun DrawScope.drawBackdrop(
        density: Density,
        coordinates: LayoutCoordinates?,
    ) {
        val currentLayerCoordinates = layerCoordinates
        if (coordinates != null && currentLayerCoordinates != null) {
            withTransform({
                val offset = try {
                    // Gives the target's origin in the layer's space, e.g. (100, 50) when the
                    // target sits 100 px right of and 50 px below the layer's origin.
                    currentLayerCoordinates.localPositionOf(coordinates)
                } catch (e: Exception) {
                    // Fall back to the difference of the window positions
                    coordinates.localToWindow(Offset.Zero) -
                            currentLayerCoordinates.localToWindow(Offset.Zero)
                }
                // Shifting by the negated offset moves layer point (100, 50) onto the target's
                // origin, so the target shows the layer content that lies behind it.
                translate(-offset.x, -offset.y)
            }) {
                drawLayer(graphicsLayer)
            }
        }
    }

    internal fun setLayerCoordinates(coordinates: LayoutCoordinates?) {
        layerCoordinates = coordinates
    }
}
