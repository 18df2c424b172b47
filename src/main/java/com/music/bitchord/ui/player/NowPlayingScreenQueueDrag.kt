/*
 * Handles each vertical touch on the player. A press inside the dismiss band can pull the queue
 * panel up, and any other unconsumed press is taken as a vertical drag and consumed. drag reads
 * the shared panel states to place the band. It then hands band presses made while no panel is
 * open to dragQueueIn, which moves queueSlide with the finger and settles it at 0 or 1 on release.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitVerticalTouchSlopOrCancellation
import androidx.compose.foundation.gestures.verticalDrag
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.LayoutCoordinates
import com.music.bitchord.ui.haptics.Haptics

internal class NowPlayingScreenQueueDrag(
    private val queueSlide: MutableFloatState,
    private val dismissBandSpace: MutableState<LayoutCoordinates?>,
    private val queueOpen: MutableState<Boolean>,
    private val lyricsOpen: MutableState<Boolean>,
    private val dismissBandTop: MutableFloatState,
    private val dismissBandBottom: MutableFloatState,
    private val queueDragging: MutableState<Boolean>,
    private val haptics: Haptics,
    private val queueControlsOpen: MutableState<Boolean>,
    private val queueReleased: MutableIntState,
) {
    suspend fun AwaitPointerEventScope.drag() {
        val down = awaitFirstDown()
        val panelSpace = dismissBandSpace.value
        // The band edges are root values, so the press is converted to root coordinates before
        // comparing. Without layout coordinates, the local y is used as it is.
        val downRoot = panelSpace?.localToRoot(down.position)?.y ?: down.position.y
        // A slide above 1% counts as open, so a panel that is still animating uses the header
        // band.
        val baseOpen = queueOpen.value || lyricsOpen.value || queueSlide.floatValue > .01f
        // With a panel open the band is the header strip at the top of the panel space.
        val bandTop = if (baseOpen) {
            panelSpace?.localToRoot(Offset.Zero)?.y ?: 0f
        } else dismissBandTop.floatValue
        val bandBottom = if (baseOpen) {
            bandTop + (ART_BOX_TOP_PAD + HEADER_HEIGHT).toPx()
        } else dismissBandBottom.floatValue
        // Every band press ends here; while a panel is open, nothing is done with it.
        if (downRoot in bandTop..bandBottom) {
            if (!baseOpen) {
                // The pull distance is the band height minus the header. For example, a 700px band
                // with a 100px header gives 600px.
                val panelHeightPx = (bandBottom - bandTop - HEADER_HEIGHT.toPx())
                dragQueueIn(
                    down,
                    panelHeightPx,
                    queueSlide,
                    { queueDragging.value = it },
                    {
                        queueOpen.value = true
                        queueControlsOpen.value = false
                        queueReleased.intValue++
                        haptics.confirm()
                    },
                )
            }
            return
        }
        if (down.isConsumed) return

        // Outside the band, the drag is consumed from the slop point onward so nothing beneath it
        // sees the drag. If the slop wait is cancelled, handling stops here.
        val slopChange = awaitVerticalTouchSlopOrCancellation(down.id) { change, _ -> change.consume() } ?: return
        verticalDrag(slopChange.id) { it.consume() }
    }
}

/** The space between the header and the artwork box. */
internal val ART_BOX_TOP_PAD: Dp = 0.dp

/** The player header's height. */
internal val HEADER_HEIGHT: Dp = NowPlayingScreenKt.HEADER_HEIGHT.dp

/**
 * Pulls the queue panel up from the band the touch [down] started on: [slide] follows the finger
 * over [panelHeightPx]; let go past half way, the panel opens ([onOpen]), else it slides back.
 * [onDragging] hears when the pull starts and ends.
 */
internal suspend fun AwaitPointerEventScope.dragQueueIn(
    down: PointerInputChange,
    panelHeightPx: Float,
    slide: MutableFloatState,
    onDragging: (Boolean) -> Unit,
    onOpen: () -> Unit,
) {
    val start = awaitVerticalTouchSlopOrCancellation(down.id) { change, _ -> change.consume() } ?: return
    // The height is clamped to at least 1px, so the division below never divides by zero or flips
    // sign.
    val height = panelHeightPx.coerceAtLeast(1f)
    onDragging(true)
    // Upward motion counts as positive: y falls as the finger rises, so down minus current grows.
    var pulled = down.position.y - start.position.y
    slide.floatValue = (pulled / height).coerceIn(0f, 1f)
    val completed = verticalDrag(start.id) { change ->
        pulled += change.previousPosition.y - change.position.y
        slide.floatValue = (pulled / height).coerceIn(0f, 1f)
        change.consume()
    }
    onDragging(false)
    // The panel opens only if the drag ended normally past half way. For example, 330px up over
    // 600px gives 0.55 and opens. A cancelled drag always slides back.
    if (completed && slide.floatValue > 0.5f) {
        slide.floatValue = 1f
        onOpen()
    } else {
        slide.floatValue = 0f
    }
}
