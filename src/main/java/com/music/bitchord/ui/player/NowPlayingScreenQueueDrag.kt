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
        // Converts the touch to root coordinates to match the band bounds. Without layout
        // coordinates the local y is used unchanged.
        val downRoot = panelSpace?.localToRoot(down.position)?.y ?: down.position.y
        // Any slide above 0.01 counts as open, so a nearly closed panel still uses the header
        // band.
        val baseOpen = queueOpen.value || lyricsOpen.value || queueSlide.floatValue > .01f
        // With a panel open the band is the header strip at the top of the panel space.
        val bandTop = if (baseOpen) {
            panelSpace?.localToRoot(Offset.Zero)?.y ?: 0f
        } else dismissBandTop.floatValue
        val bandBottom = if (baseOpen) {
            // The open band is the top padding plus header height, in pixels.
            bandTop + (ART_BOX_TOP_PAD + HEADER_HEIGHT).toPx()
        } else dismissBandBottom.floatValue
        if (downRoot in bandTop..bandBottom) {
            if (!baseOpen) {
                // The drag distance is the band height minus the header.
                val panelHeightPx = (bandBottom - bandTop - HEADER_HEIGHT.toPx())
                dragQueueIn(
                    down,
                    panelHeightPx,
                    queueSlide,
                    { queueDragging.value = it },
                    {
                        queueOpen.value = true
                        queueControlsOpen.value = false
                        // Incremented so observers see every release, even repeated ones.
                        queueReleased.intValue++
                        haptics.confirm()
                    },
                )
            }
            // A touch in the band ends here. With a panel open, it is left unconsumed for other
            // handlers.
            return
        }
        // A down already consumed elsewhere is not tracked further.
        if (down.isConsumed) return

        // Outside the band, vertical drags past slop are consumed so they do not reach other
        // handlers.
        val slopChange = awaitVerticalTouchSlopOrCancellation(down.id) { change, _ -> change.consume() } ?: return
        verticalDrag(slopChange.id) { it.consume() }
    }
}
