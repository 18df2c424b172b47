/*
 * Defines the rim style and a draw node that strokes the shared shape's outline with a diagonal
 * gradient over the node's content. The highlight lambda is read on each draw, so returning null
 * or a zero alpha hides the rim without replacing the modifier.
 */
package com.music.bitchord.ui.components.backdrop.highlight

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.music.bitchord.ui.components.backdrop.internal.ShapeProvider

/** The bright rim along a glass surface's edge, lit from the top left. */
data class Highlight(
    val width: Dp = 1.dp,
    val color: Color = Color.White.copy(alpha = 0.5f),
    val alpha: Float = 1f,
) {
    companion object {
        @JvmField
        val Default = Highlight()
    }
}

/** Draws the [highlight] rim over the content, inside the shared shape. */
class HighlightElement(
    val shapeProvider: ShapeProvider,
    val highlight: () -> Highlight?,
) : ModifierNodeElement<HighlightNode>() {
    override fun create() = HighlightNode(shapeProvider, highlight)

    override fun update(node: HighlightNode) {
        node.shapeProvider = shapeProvider
        node.highlight = highlight
    }

    /**
     * Both fields compare by identity, so a new lambda on each recomposition causes an update,
     * though the node simply stores it.
     */
    override fun equals(other: Any?) =
        other is HighlightElement && other.shapeProvider === shapeProvider && other.highlight === highlight

    override fun hashCode() = 31 * shapeProvider.hashCode() + highlight.hashCode()
}

class HighlightNode(
    var shapeProvider: ShapeProvider,
    var highlight: () -> Highlight?,
) : Modifier.Node(), DrawModifierNode {
    override fun ContentDrawScope.draw() {
        drawContent()
        // Content is drawn first so the rim lies over it; a null highlight stops here.
        val h = highlight() ?: return
        if (h.alpha <= 0f) return
        val path = shapeProvider.path(size, layoutDirection, this)
        // Runs from the top-left to the bottom-right corner at full, 20% and then 60% of the
        // colour's alpha; the default alpha of 0.5 gives 0.5, 0.1 and 0.3.
        val brush = Brush.linearGradient(
            0f to h.color,
            0.5f to h.color.copy(alpha = h.color.alpha * 0.2f),
            1f to h.color.copy(alpha = h.color.alpha * 0.6f),
            start = Offset.Zero,
            end = Offset(size.width, size.height),
        )
        // The stroke is centred on the outline and clipped to the shape, so the rim lies inside.
        clipPath(path) {
            // The stroke is twice the width because the half outside the outline is clipped away,
            // leaving exactly width inside; alpha is clamped to 0..1.
            drawPath(path, brush, alpha = h.alpha.coerceIn(0f, 1f), style = Stroke(h.width.toPx() * 2f))
        }
    }
}
