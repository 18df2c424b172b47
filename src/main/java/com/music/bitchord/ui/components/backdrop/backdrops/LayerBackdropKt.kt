/*
 * Provides composable factories and modifiers for the layer and snapshot backdrops.
 * rememberLayerBackdrop pairs a remembered graphics layer with a draw callback.
 * snapshotBackdropSource stores its node's coordinates in a SnapshotBackdrop. When that backdrop's
 * requests counter changes, it records a quarter-size copy of the content into a new layer and
 * converts it to a bitmap on a coroutine. It stores the bitmap only if no newer capture has
 * started.
 */
package com.music.bitchord.ui.components.backdrop.backdrops

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalGraphicsContext
import androidx.compose.ui.unit.IntSize

import kotlinx.coroutines.launch

val DefaultOnDraw: ContentDrawScope.() -> Unit = { drawContent() }

/**
 * Marks the content as the backdrop source.
 *
 * @param backdrop The [LayerBackdrop] to mark this content for sampling.
 */
fun Modifier.layerBackdrop(backdrop: LayerBackdrop): Modifier = this then LayerBackdropElement(backdrop)

/**
 * Creates a [LayerBackdrop] that captures content drawn into a [GraphicsLayer].
 *
 * @param onDraw The draw callback handed to the created backdrop.
 */
@Composable
fun rememberLayerBackdrop(
    onDraw: ContentDrawScope.() -> Unit = DefaultOnDraw
): LayerBackdrop {
    val layer = rememberGraphicsLayer()
    // Keyed on the layer and the callback, so a new lambda on each recomposition creates a new
    // LayerBackdrop.
    return remember(layer, onDraw) { LayerBackdrop(layer, onDraw) }
}

@Composable
fun rememberSnapshotBackdrop(): SnapshotBackdrop = remember { SnapshotBackdrop() }

@Composable
fun Modifier.snapshotBackdropSource(
    backdrop: SnapshotBackdrop,
    color: Color = Color.Transparent
): Modifier {
    val graphicsContext = LocalGraphicsContext.current
    val scope = rememberCoroutineScope()
    val onPositioned: (LayoutCoordinates) -> Unit = remember(backdrop) {
        { coordinates ->
            backdrop.sourceCoordinates = coordinates
        }
    }
    val onDrawWithContent: ContentDrawScope.() -> Unit = remember(backdrop, graphicsContext, color, scope) {
        {
            drawContent()
            // Reading requests, which is snapshot state, inside draw makes the draw run again when
            // it is incremented. handled is set before capturing, so later redraws with the same
            // requests value start no new capture.
            val requests = backdrop.requests
            if (requests != backdrop.handled) {
                backdrop.handled = requests
                val generation = ++backdrop.generation
                val contentScope = this
                val layer = graphicsContext.createGraphicsLayer()
                // The snapshot is recorded at a quarter of the content size
                layer.record(
                    size = IntSize(
                        (size.width / 4f).toInt().coerceAtLeast(1),
                        (size.height / 4f).toInt().coerceAtLeast(1),
                    )
                ) {
                    drawRect(color)
                    // Scaling by 0.25 about the origin fits the whole content into the
                    // quarter-size layer, e.g. 400x300 into 100x75. The preceding rect fills
                    // transparent areas with color.
                    scale(0.25f, 0.25f, Offset.Zero) {
                        contentScope.drawContent()
                    }
                }
                scope.launch {
                    val bitmap = try {
                        layer.toImageBitmap()
                    } finally {
                        // The layer is released whether or not toImageBitmap throws.
                        graphicsContext.releaseGraphicsLayer(layer)
                    }
                    // Ignore snapshots superseded by a newer capture
                    if (generation == backdrop.generation) {
                        // Because image is snapshot state, setting it redraws the backdrop's
                        // readers and lets awaitSnapshot return.
                        backdrop.image = bitmap
                    }
                }
            }
        }
    }
    // Coordinates are updated on each global positioning change, while the capture runs during the
    // draw pass.
    return onGloballyPositioned(onPositioned).drawWithContent(onDrawWithContent)
}
