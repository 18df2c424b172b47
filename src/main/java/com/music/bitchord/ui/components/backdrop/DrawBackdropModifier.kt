/*
 * Builds a modifier chain that draws a backdrop inside a shape, optionally preceded by a shadow
 * and a highlight. One ShapeProvider wraps the shape lambda and is passed to every element, so
 * they share one shape source. Elements are appended in a fixed order: shadow, highlight, then the
 * backdrop draw element. A null option adds an empty Modifier instead.
 */
package com.music.bitchord.ui.components.backdrop

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope

import com.music.bitchord.ui.components.backdrop.backdrops.LayerBackdrop
import com.music.bitchord.ui.components.backdrop.highlight.Highlight
import com.music.bitchord.ui.components.backdrop.highlight.HighlightElement
import com.music.bitchord.ui.components.backdrop.internal.ShapeProvider
import com.music.bitchord.ui.components.backdrop.shadow.Shadow
import com.music.bitchord.ui.components.backdrop.shadow.ShadowElement

/** Default backdrop drawing: draws the backdrop unchanged. */
val DefaultOnDrawBackdrop: DrawScope.(drawBackdrop: DrawScope.() -> Unit) -> Unit = { drawBackdrop -> drawBackdrop() }

/** Draws [backdrop] inside [shape] with [effects], after the optional [shadow] and [highlight]. */
fun Modifier.drawBackdrop(
    backdrop: Backdrop,
    shape: () -> Shape,
    effects: BackdropEffectScope.() -> Unit,
    highlight: (() -> Highlight?)? = null,
    shadow: (() -> Shadow?)? = null,
    exportedBackdrop: LayerBackdrop? = null,
    layerBlock: (GraphicsLayerScope.() -> Unit)? = null,
    resolutionScale: Float = 1f,
    onDrawSurface: (DrawScope.() -> Unit)? = null,
): Modifier {
    // Created once per call and shared by the shadow, highlight and draw elements.
    val shapeState = ShapeProvider(shape)
    // resolutionScale is clamped to 0.05..1, so 0 becomes 0.05 and 2 becomes 1.
    return this
        .then(if (shadow != null) ShadowElement(shapeState, shadow) else Modifier)
        .then(if (highlight != null) HighlightElement(shapeState, highlight) else Modifier)
        .then(
            DrawBackdropElement(
                backdrop,
                shapeState,
                effects,
                exportedBackdrop,
                DefaultOnDrawBackdrop,
                layerBlock,
                resolutionScale.coerceIn(0.05f, 1f),
                onDrawSurface,
            ),
        )
}
