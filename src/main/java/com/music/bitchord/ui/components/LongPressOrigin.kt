/*
 * Builds a clickable modifier that stores the element's rounded root-space bounds in a
 * HoldCapture. When a long-press happens, those bounds are widened by the slop padding before the
 * callback runs. onPlaced writes the latest bounds into a one-slot array, and the long-press
 * lambda reads that array. Both steps write capture.boundsPx, so a widened value lasts only until
 * the next placement.
 */
package com.music.bitchord.ui.components

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalGraphicsContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.roundToIntRect

val NoLiftPadding = PaddingValues()

/**
 * Clickable that calls [onClick] on a tap and, when [onLongPress] is set, opens the menu on a
 * long-press after growing the recorded element bounds by [liftSlop].
 * A null [onLongPress] means a plain tap target.
 */
@Composable
fun Modifier.longPressMenuClickable(
    onClick: () -> Unit,
    onLongPress: (() -> Unit)?,
    liftSlop: PaddingValues = NoLiftPadding,
): Modifier {
    val capture = remember { HoldCapture() }
    // A single-element array lets the lambda read the latest placement without a recomposition.
    // Before the first placement it holds IntRect.Zero, so an early long-press widens an empty
    // rect at the origin.
    val placedBounds = remember { arrayOf(IntRect.Zero) }
    val graphicsContext = LocalGraphicsContext.current
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    val layoutDir = LocalLayoutDirection.current
    // A null onLongPress gives a null onLongClick, so the element responds only to taps.
    val opener = onLongPress?.let {
        remember(capture, onLongPress, density, liftSlop, layoutDir) {
            {
                val m = placedBounds[0]
                with(density) {
                    // Left and right are resolved through the layout direction. For example, at
                    // density 2 with an 8dp start slop in left-to-right layout, a left edge of 100
                    // becomes 84.
                    capture.boundsPx = m.copy(
                        left = m.left - liftSlop.calculateLeftPadding(layoutDir).roundToPx(),
                        top = m.top - liftSlop.calculateTopPadding().roundToPx(),
                        right = m.right + liftSlop.calculateRightPadding(layoutDir).roundToPx(),
                        bottom = m.bottom + liftSlop.calculateBottomPadding().roundToPx(),
                    )
                }
                it()
            }
        }
    }

    return this
        .onPlaced { coords: LayoutCoordinates ->
            val r = coords.boundsInRoot()
            placedBounds[0] = r.roundToIntRect()
            // Each placement resets boundsPx to the unpadded bounds, replacing any earlier
            // widening.
            capture.boundsPx = placedBounds[0]
        }
        .combinedClickable(
            onLongClick = opener,
            onClick = onClick,
        )
        .drawWithContent {
            drawContent()
        }
}
