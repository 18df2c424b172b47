package com.music.bitchord.ui.components.backdrop.backdrops

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.ModifierNodeElement

/** The element layerBackdrop adds: it marks its content as the [backdrop]'s source. */
class LayerBackdropElement(val backdrop: LayerBackdrop) : ModifierNodeElement<LayerBackdropNode>() {
    override fun create() = LayerBackdropNode(backdrop)

    override fun update(node: LayerBackdropNode) {
        if (node.backdrop !== backdrop) {
            node.backdrop.setLayerCoordinates(null)
            node.backdrop = backdrop
        }
    }

    override fun equals(other: Any?) = other is LayerBackdropElement && other.backdrop === backdrop

    override fun hashCode() = backdrop.hashCode()
}

/**
 * Records the content, through the backdrop's onDraw, into the backdrop's graphics layer, draws
 * that layer in place and tells the backdrop where it sits, so consumers can line it up.
 */
class LayerBackdropNode(var backdrop: LayerBackdrop) : Modifier.Node(), DrawModifierNode, GlobalPositionAwareModifierNode {

    override fun ContentDrawScope.draw() {
        val content = this
        val backdrop = backdrop
        backdrop.graphicsLayer.record { backdrop.onDraw(content) }
        drawLayer(backdrop.graphicsLayer)
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        backdrop.setLayerCoordinates(coordinates)
    }

    override fun onDetach() {
        backdrop.setLayerCoordinates(null)
    }
}
