package com.music.bitchord.ui.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.Animatable
import kotlin.math.roundToInt

/**
 * Lays out the popover: scrim (0) full size, shadow (1) sized to the menu, menu (2)
 * aligned to the anchor's right edge inside the safe area.
 */
class IosMenuPopoverMeasurePolicy(
    private val insets: WindowInsets,
    private val menuAnchor: Rect?,
    private val overlayOffset: MutableState<Offset>,
    private val progress: Animatable<Float, *>,
    private val reduceMotion: Boolean,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val width = constraints.maxWidth
        val height = constraints.maxHeight
        val margin = 14.dp.roundToPx()
        val topSafe = insets.getTop(this) + 8.dp.roundToPx()
        val bottomSafe = height - insets.getBottom(this) - 12.dp.roundToPx()

        // Children must come in the order scrim, shadow, menu.
        val scrim = measurables[0].measure(Constraints.fixed(width, height))

        // Leaves at least the margin on both sides; on a 300 px wide screen with a 42 px margin,
        // the menu is at most 216 px.
        val menuWidth = IosMenuWidth.roundToPx().coerceAtMost(width - margin * 2)
        val menu = measurables[2].measure(
            Constraints(
                minWidth = menuWidth,
                maxWidth = menuWidth,
                maxHeight = (bottomSafe - topSafe).coerceAtLeast(0),
            ),
        )
        // The shadow is measured to exactly the menu's size.
        val shadow = measurables[1].measure(
            Constraints.fixed(
                menu.width,
                menu.height,
            ),
        )

        // Subtracting the overlay offset moves the anchor into this layout's coordinates.
        val anchor = menuAnchor?.translate(-overlayOffset.value)
        val menuEndX = if (anchor != null) anchor.right.roundToInt() else width - margin
        // coerceIn throws if max is below min, so the upper bound is floored at the margin for
        // menus wider than the space between the margins.
        val x = (menuEndX - menu.width).coerceIn(
            margin,
            (width - margin - menu.width).coerceAtLeast(margin),
        )

        // Floored at topSafe so a menu taller than the safe area stays in a valid range and is
        // pinned to the top.
        val bottomY = (bottomSafe - menu.height).coerceAtLeast(topSafe)
        // An anchor in the upper half of the screen drops the menu from its top edge;
        // otherwise the menu sits at the bottom of the safe area.
        val anchorInTopHalf = anchor != null && anchor.center.y < height / 2f

        val y = if (anchorInTopHalf) {
            anchor!!.top.roundToInt().coerceIn(topSafe, bottomY)
        } else {
            bottomY
        }

        // Layer transform driven by the open progress.
        val originOffset = menuOffsetEffect(progress, reduceMotion, anchorInTopHalf)
        return layout(width, height) {
            placeMenu(scrim, shadow, x, y, originOffset, menu)
        }
    }
}
