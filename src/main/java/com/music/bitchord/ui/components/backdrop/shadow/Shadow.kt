/*
 * Defines the shadow style and a draw node that paints a blurred, offset copy of the shared shape
 * outside that shape, then the content. It uses a framework Paint because BlurMaskFilter is an
 * android.graphics type. The shadow lambda is read on each draw, so null or a zero alpha draws
 * only the content.
 */
package com.music.bitchord.ui.components.backdrop.shadow

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.music.bitchord.ui.components.backdrop.internal.ShapeProvider

/** A soft drop shadow cast by a glass surface's shape. */
data class Shadow(
    val radius: Dp = 24.dp,
    val offset: DpOffset = DpOffset(0.dp, 4.dp),
    val color: Color = Color.Black.copy(alpha = 0.1f),
    val alpha: Float = 1f,
) {
    companion object {
        @JvmField
        val Default = Shadow()
    }
}

/** Draws the [shadow] outside the shared shape, then the content. */
class ShadowElement(
    val shapeProvider: ShapeProvider,
    val shadow: () -> Shadow?,
) : ModifierNodeElement<ShadowNode>() {
    override fun create() = ShadowNode(shapeProvider, shadow)

    override fun update(node: ShadowNode) {
        node.shapeProvider = shapeProvider
        node.shadow = shadow
    }

    /**
     * Both fields compare by identity, so a new lambda on each recomposition causes an update.
     */
    override fun equals(other: Any?) =
        other is ShadowElement && other.shapeProvider === shapeProvider && other.shadow === shadow

    override fun hashCode() = 31 * shapeProvider.hashCode() + shadow.hashCode()
}

class ShadowNode(
    var shapeProvider: ShapeProvider,
    var shadow: () -> Shadow?,
) : Modifier.Node(), DrawModifierNode {
    override fun ContentDrawScope.draw() {
        val s = shadow()
        if (s != null && s.alpha > 0f) {
            val path = shapeProvider.path(size, layoutDirection, this)
            val radius = s.radius.toPx()
            val paint = Paint().asFrameworkPaint().apply {
                isAntiAlias = true
                // The shadow's alpha scales the colour's own alpha; the default 0.1 at an alpha of
                // 0.5 gives 0.05.
                color = s.color.copy(alpha = s.color.alpha * s.alpha.coerceIn(0f, 1f)).toArgb()
                // With a zero radius there is no mask filter, so the shadow is a hard-edged copy
                // of the shape.
                if (radius > 0f) maskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
            }
            // The shape itself stays clear, so a see-through surface shows no shadow inside it.
            clipPath(path, ClipOp.Difference) {
                // Only the drawn copy is moved; the clip stays at the untranslated shape. The
                // default 4 dp offset at density 2 moves it 8 px down.
                translate(s.offset.x.toPx(), s.offset.y.toPx()) {
                    drawIntoCanvas { it.nativeCanvas.drawPath(path.asAndroidPath(), paint) }
                }
            }
        }
        // Drawn in both branches, after any shadow, so the content covers it.
        drawContent()
    }
}
