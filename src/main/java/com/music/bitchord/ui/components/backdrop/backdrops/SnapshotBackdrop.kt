package com.music.bitchord.ui.components.backdrop.backdrops

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density

import com.music.bitchord.ui.components.backdrop.Backdrop
import kotlinx.coroutines.flow.first

/**
 * A [Backdrop] implementation that draws a cached image snapshot of the source content.
 */
class SnapshotBackdrop : Backdrop {
    /**
     * Held in state, so consumers redraw when a newer snapshot arrives.
     */
    internal var image: ImageBitmap? by mutableStateOf(null)
    var sourceCoordinates: LayoutCoordinates? = null
    
    /**
     * Counts captures started. Only the latest one may set the image.
     */
    var generation = 0
    var handled = 0

    /**
     * Incrementing this asks the source to capture again on its next draw.
     */
    var requests by mutableIntStateOf(0)

    override fun DrawScope.drawBackdrop(
        density: Density,
        coordinates: LayoutCoordinates?,
    ) {
        // Nothing is drawn before the first snapshot, without target coordinates or while the
        // source is detached.
        val img = image ?: return
        if (coordinates == null) return
        
        val source = sourceCoordinates
        if (source == null || !source.isAttached) return

        // Map the backdrop position into the source coordinate space.
        withTransform({
            val (offset, scaleRatio) = try {
                val position = source.localPositionOf(coordinates)
                // Measure how a horizontal distance maps between the two spaces
                val shifted = source.localPositionOf(coordinates, Offset(1000f, 0f))
                // Example: a ratio of 2 means one target unit spans two source units, and the draw
                // is scaled by 0.5. A ratio that is not positive is dropped, so no scaling is
                // applied.
                val ratio = (shifted.x - position.x) / 1000f
                position to ratio.takeIf { it > 0f }
            } catch (e: Exception) {
                // Fall back to the difference of the window positions
                (coordinates.localToWindow(Offset.Zero) -
                        source.localToWindow(Offset.Zero)) to null
            }

            // Undo a scale difference between source and target
            if (scaleRatio != null && scaleRatio != 1f) {
                val inverse = 1f / scaleRatio
                scale(inverse, inverse, Offset.Zero)
            }

            translate(-offset.x, -offset.y)
        }) {
            // The snapshot is captured at a quarter of the source size.
            withTransform({
                // Undoes the 0.25 capture scale, so a 270x480 bitmap covers 1080x1920.
                scale(4f, 4f, Offset.Zero)
            }) {
                drawImage(img)
            }
        }
    }

    override val isCoordinatesDependent: Boolean = true

    /** Suspends until a snapshot is there to draw. */
    suspend fun awaitSnapshot() {
        snapshotFlow { image }.first { it != null }
    }
}
