/*
 * Provides the modifier element and node that paint a glass surface. The node records its Backdrop
 * into a private graphics layer at a reduced resolution, and runs the caller's effects block to
 * build a RenderEffect for that layer. It then draws the layer scaled back up and clipped to the
 * ShapeProvider's path, adds the optional surface tint, and draws its own content last. The
 * element copies its parameters onto a live node on update, and equals decides when Compose may
 * skip that update. Global positioning feeds coordinates both into drawing and into an exported
 * LayerBackdrop.
 */
package com.music.bitchord.ui.components.backdrop

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.asComposeRenderEffect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidatePlacement
import androidx.compose.ui.node.requireGraphicsContext
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import com.music.bitchord.ui.components.backdrop.backdrops.LayerBackdrop
import com.music.bitchord.ui.components.backdrop.internal.ShapeProvider
import kotlin.math.ceil

/** The element drawBackdrop adds last: the backdrop itself, with its effects, inside the shape. */
class DrawBackdropElement(
    val backdrop: Backdrop,
    val shapeProvider: ShapeProvider,
    val effects: BackdropEffectScope.() -> Unit,
    val exportedBackdrop: LayerBackdrop?,
    val onDrawBackdrop: DrawScope.(drawBackdrop: DrawScope.() -> Unit) -> Unit,
    val layerBlock: (GraphicsLayerScope.() -> Unit)?,
    val resolutionScale: Float,
    val onDrawSurface: (DrawScope.() -> Unit)? = null,
) : ModifierNodeElement<DrawBackdropNode>() {

    override fun create() = DrawBackdropNode(
        backdrop, shapeProvider, effects, exportedBackdrop, onDrawBackdrop, layerBlock, resolutionScale, onDrawSurface,
    )

    /**
     * Every field is overwritten and draw is invalidated on each update, since any new lambda or
     * backdrop can change the picture; placement alone is redone only when layerBlock changes,
     * because measure reads it inside the placement block.
     */
    override fun update(node: DrawBackdropNode) {
        node.backdrop = backdrop
        node.shapeProvider = shapeProvider
        node.effects = effects
        node.exportedBackdrop = exportedBackdrop
        node.onDrawBackdrop = onDrawBackdrop
        // Compared by reference before the assignment below overwrites the old value.
        val layerChanged = node.layerBlock !== layerBlock
        node.layerBlock = layerBlock
        if (layerChanged) node.invalidatePlacement()
        node.resolutionScale = resolutionScale
        node.onDrawSurface = onDrawSurface
        node.invalidateDraw()
    }

    /**
     * Lambdas and the ShapeProvider compare by identity, so a caller that creates a fresh lambda
     * on each recomposition makes the element unequal and forces update; backdrop and
     * exportedBackdrop use their own equals.
     */
    override fun equals(other: Any?): Boolean =
        other is DrawBackdropElement && other.backdrop == backdrop && other.shapeProvider === shapeProvider &&
            other.effects === effects && other.exportedBackdrop == exportedBackdrop &&
            other.onDrawBackdrop === onDrawBackdrop && other.layerBlock === layerBlock &&
            other.resolutionScale == resolutionScale && other.onDrawSurface === onDrawSurface

    /**
     * Mixes the fields with the usual 31 multiplier; every field hashed here is also compared in
     * equals, so equal elements hash alike.
     */
    override fun hashCode(): Int {
        var h = backdrop.hashCode()
        h = 31 * h + shapeProvider.hashCode()
        h = 31 * h + effects.hashCode()
        h = 31 * h + (exportedBackdrop?.hashCode() ?: 0)
        h = 31 * h + (layerBlock?.hashCode() ?: 0)
        h = 31 * h + resolutionScale.hashCode()
        h = 31 * h + (onDrawSurface?.hashCode() ?: 0)
        return h
    }
}

/**
 * Draws the [backdrop] as seen from where this node sits, through the render effect its [effects]
 * build (blur, lens, colour controls), clipped to the shape; then the surface tint, then the
 * content. With an [exportedBackdrop], what it drew is also handed on for surfaces above it.
 */
class DrawBackdropNode(
    var backdrop: Backdrop,
    var shapeProvider: ShapeProvider,
    var effects: BackdropEffectScope.() -> Unit,
    var exportedBackdrop: LayerBackdrop?,
    var onDrawBackdrop: DrawScope.(drawBackdrop: DrawScope.() -> Unit) -> Unit,
    var layerBlock: (GraphicsLayerScope.() -> Unit)?,
    var resolutionScale: Float,
    var onDrawSurface: (DrawScope.() -> Unit)?,
) : Modifier.Node(), DrawModifierNode, LayoutModifierNode, GlobalPositionAwareModifierNode {

    /**
     * Set in onGloballyPositioned and read in draw; it is null before the first positioning and
     * after detach, and drawBackdrop then receives null.
     */
    private var coordinates: LayoutCoordinates? = null
    private var layer: GraphicsLayer? = null

    /** The layout layer's properties: the caller's [layerBlock]. */
    val layoutLayerBlock: GraphicsLayerScope.() -> Unit = { layerBlock?.invoke(this) }

    /**
     * The node owns this layer from attach to detach; while it is null, draw shows only the
     * content.
     */
    override fun onAttach() {
        layer = requireGraphicsContext().createGraphicsLayer()
    }

    /**
     * The exported backdrop is told it has no position, so consumers stop lining up with a node
     * that has left the tree.
     */
    override fun onDetach() {
        layer?.let { requireGraphicsContext().releaseGraphicsLayer(it) }
        layer = null
        coordinates = null
        exportedBackdrop?.setLayerCoordinates(null)
    }

    /**
     * The child is measured with the same constraints and its size is kept; with a layerBlock it
     * is placed in a layer carrying those graphics properties.
     */
    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) {
            val block = layerBlock
            if (block != null) placeable.placeWithLayer(0, 0, layerBlock = block)
            else placeable.place(0, 0)
        }
    }

    /**
     * Only a coordinate-dependent backdrop needs a redraw on a move; others look the same wherever
     * the node sits.
     */
    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        this.coordinates = coordinates
        exportedBackdrop?.setLayerCoordinates(coordinates)
        if (backdrop.isCoordinatesDependent) invalidateDraw()
    }

    /**
     * With no layer, or with zero width or height, the glass is skipped and only the content is
     * drawn.
     */
    override fun ContentDrawScope.draw() {
        val layer = layer
        if (layer == null || size.width <= 0f || size.height <= 0f) {
            drawContent()
            return
        }
        val shape = shapeProvider.shape()
        // A fresh scope on each draw starts with a null renderEffect, so effects chain from the
        // plain backdrop every time.
        val scope = DrawBackdropNodeEffectScope1(this, size, layoutDirection, shape)
        scope.effects()
        // A null result clears any effect left on the layer from an earlier draw.
        layer.renderEffect = scope.renderEffect?.asComposeRenderEffect()

        // The backdrop is recorded at resolutionScale of the surface size and drawn scaled back up.
        val scale = resolutionScale
        // Example: a 100.4 × 40 px surface at scale 0.5 is recorded at ceil(50.2) × 20 = 51 × 20;
        // coerceAtLeast(1) keeps a very small scale from giving a zero size.
        val recorded = IntSize(ceil(size.width * scale).toInt().coerceAtLeast(1), ceil(size.height * scale).toInt().coerceAtLeast(1))
        val source = backdrop
        val at = coordinates
        // The backdrop draws in full surface coordinates and the scale shrinks it into the smaller
        // layer; onDrawBackdrop wraps that call so a caller can draw around it or transform it.
        layer.record(recorded) {
            scale(scale, scale, androidx.compose.ui.geometry.Offset.Zero) {
                onDrawBackdrop { with(source) { drawBackdrop(this@draw, at) } }
            }
        }
        // The path is built at full size because clipping happens in surface space, after the
        // layer is scaled back up.
        val path = shapeProvider.path(size, layoutDirection, this)
        val drawn: DrawScope.() -> Unit = {
            clipPath(path) {
                // Scaling by 1/scale stretches the recorded layer back to the surface size; at
                // scale 0.5 it is drawn at twice its recorded size.
                scale(1f / scale, 1f / scale, androidx.compose.ui.geometry.Offset.Zero) { drawLayer(layer) }
                onDrawSurface?.invoke(this)
            }
        }
        // The same clipped glass and tint are drawn on screen and recorded into the exported
        // layer, so surfaces above see the finished glass rather than the raw backdrop.
        drawn()
        exportedBackdrop?.graphicsLayer?.record { drawn() }
        // Content goes last so it sits on top of the glass.
        drawContent()
    }
}
