/*
 * Turns a drag on the tone pad into a pair of integer steps, one per axis. The pair goes out
 * through onChange whenever either step differs from the last pair, which starts at latestX and
 * latestY.
 */
package com.music.bitchord.ui.screens

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.unit.toSize
import com.music.bitchord.ui.haptics.Haptic
import com.music.bitchord.ui.haptics.Haptics
import kotlin.math.roundToInt

/**
 * Drag on the X-Y tone pad, reported as a pair of steps in −5..+5.
 * One haptic tick whenever either step changes.
 */
internal suspend fun AwaitPointerEventScope.tonePadGesture(
    latestX: State<Int>,
    latestY: State<Int>,
    haptics: Haptics,
    onChange: MutableState<(Int, Int) -> Unit>,
) {
    val down = awaitFirstDown(requireUnconsumed = false)
    down.consume()
    var lastX = latestX.value
    var lastY = latestY.value

    fun report(position: Offset) {
        val size = this.size.toSize()
        val radius = PUCK_RADIUS.toPx()
        val travelW = (size.width - 2 * radius).coerceAtLeast(1f)
        val travelH = (size.height - 2 * radius).coerceAtLeast(1f)
        val fx = ((position.x - radius) / travelW).coerceIn(0f, 1f)
        val fy = ((position.y - radius) / travelH).coerceIn(0f, 1f)
        // Each axis has 11 positions; x runs from −5 at the left inset to +5 at the right, and y
        // is flipped so the top is +5. For example, fx 0.37 gives 3.7, rounded to 4, so x is −1.
        val x = (fx * 10).roundToInt() - 5
        val y = 5 - (fy * 10).roundToInt()
        if (x != lastX || y != lastY) {
            lastX = x
            lastY = y
            haptics.play(Haptic.Tick)
            onChange.value(x, y)
        }
    }
    report(down.position)

    // Tracks only the first pointer and stops when it lifts or is missing from the event; consumed
    // moves keep other handlers from acting on this drag.
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Main)
        val change = event.changes.firstOrNull { it.id == down.id } ?: break
        if (!change.pressed) { change.consume(); break }
        if (change.positionChanged()) {
            change.consume()
            report(change.position)
        }
    }
}
