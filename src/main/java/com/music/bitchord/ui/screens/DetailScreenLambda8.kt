package com.music.bitchord.ui.screens

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import com.music.bitchord.ui.components.PUCK_SIZE
import kotlin.math.roundToInt

/**
 * Moves the header with the list: by the first item's scroll offset while it is on top,
 * otherwise twice [headerStep] up, out of view.
 */
internal fun headerScrollOffset(listState: LazyListState, headerStep: Dp): Density.() -> IntOffset = {
    val stepPx = headerStep.toPx()
    IntOffset(
        0,
        (if (listState.firstVisibleItemIndex == 0) {
            -listState.firstVisibleItemScrollOffset.toFloat()
        } else {
            -stepPx * 2f
        }).roundToInt(),
    )
}

/** Moves the pull puck down with the drag and fades it in over the first third of a full pull. */
internal fun pullPuckLayer(pullProgress: State<() -> Float>, travel: Float): GraphicsLayerScope.() -> Unit = {
    val pull = pullProgress.value().coerceIn(0f, 2f)
    // Past a full pull only 35% of the extra drag moves the puck.
    val eased = if (pull <= 1f) pull else (pull - 1f) * 0.35f + 1f
    translationY = travel * eased - PUCK_SIZE.toPx()
    alpha = (pull * 3f).coerceAtMost(1f)
}

/** Records the node's content shifted left by [shift] pixels. */
internal fun recordShiftedContent(content: ContentDrawScope, shift: Float): DrawScope.() -> Unit = {
    translate(left = -shift, top = 0f) {
        // The translation applies only to this recording; the node's own layout position is
        // unchanged.
        content.drawContent()
    }
}

/** On entering, overshoots to [peak] halfway through and settles at 0 by 80% of the time. */
internal fun enterPopKeyframes(
    segment: Transition.Segment<EnterExitState>,
    peak: Float,
): KeyframesSpec.KeyframesSpecConfig<Float>.() -> Unit = {
    durationMillis = 150
    if (segment.targetState == EnterExitState.Visible) {
        // Only entering gets the pop; on leaving no keyframes are set, so the value runs straight
        // from start to end. With 150 ms the peak lands at 75 ms.
        peak at (durationMillis * 0.5f).roundToInt() using FastOutSlowInEasing
        // At 120 ms the value is back to 0; the remaining 30 ms run on to the end value.
        0f at (durationMillis * 0.8f).roundToInt()
    }
}

/** Paints [brush] from [bleed] above the node down to its bottom edge. */
internal fun bleedingBrushBackground(brush: Brush, bleed: Dp): DrawScope.() -> Unit = {
    val bleedPx = bleed.toPx()
    translate(left = 0f, top = -bleedPx) {
        // Drawn from -bleedPx, the extra height makes the bottom land on the node's edge: height
        // 100 px with a 20 px bleed paints from -20 to 100.
        drawRect(brush, size = Size(size.width, size.height + bleedPx))
    }
}
