/*
 * Turns a one-pointer drag on the band fader into a gain or pan value. Both gestures map the
 * pointer along the track, inset by the knob radius, to a 0..1 fraction. They shape that fraction
 * into the output range with a deadzone at zero. They call the function held in onChange only when
 * the result differs from the last value sent, which starts at latest.
 */
package com.music.bitchord.ui.screens

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChanged
import com.music.bitchord.ui.haptics.Haptic
import com.music.bitchord.ui.haptics.Haptics
import kotlin.math.abs
import kotlin.math.roundToInt

// Pointer gestures for the equalizer's band fader.

/** Full scale of the -12..+12 dB mapping. */
private const val DB_RANGE_FOR_UNIT = 12f

/** |dB| below this counts as 0 dB. */
private const val DB_DEADZONE = 0.6f

/** L/R deadzone around 0 and the smallest pan change that gets reported. */
private const val PAN_DEADZONE = 0.04f
private const val PAN_SNAP = 0.004f

/**
 * -12..+12 dB on a vertical drag, in 0.5 dB steps; |dB| < 0.6 snaps to 0.
 * Each reported change plays a haptic tick.
 */
internal suspend fun AwaitPointerEventScope.bandFaderDbGesture(
    latest: State<Float>,
    haptics: Haptics,
    onChange: MutableState<(Float) -> Unit>,
) {
    val down = awaitFirstDown(requireUnconsumed = false)
    down.consume()
    var last = 0f

    fun report(position: Offset) {
        val radius = KNOB_RADIUS.toPx()
        val travel = size.height - 2 * radius
        val frac = ((position.y - radius) / travel.coerceAtLeast(1f)).coerceIn(0f, 1f)
        // The top of the track (frac 0) gives +12 dB and the bottom gives -12 dB; with 200 px of
        // travel, a point 50 px below the top inset gives frac 0.25 and +6 dB.
        val dB = (1f - 2f * frac) * DB_RANGE_FOR_UNIT
        // Values round to half-dB steps, so 3.3 becomes 3.5; the 0.6 deadzone is wider than a half
        // step, so 0.55 goes to 0 rather than 0.5.
        val snapped = if (abs(dB) < DB_DEADZONE) 0f else (dB * 2).roundToInt().toFloat() / 2
        val clamped = snapped.coerceIn(-DB_RANGE_FOR_UNIT, DB_RANGE_FOR_UNIT)
        if (abs(clamped - last) > 0.001f) {
            haptics.play(Haptic.Tick)
            last = clamped
            onChange.value(clamped)
        }
    }
    last = latest.value
    report(down.position)

    // Follows only the pointer that went down. The gesture ends when that pointer is released or
    // is missing from an event, and each move is consumed so other handlers see it as used.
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

/** ±1 L/R pan on a horizontal drag. Emits a haptic tick on center snap. */
internal suspend fun AwaitPointerEventScope.bandFaderPanGesture(
    latest: State<Float>,
    haptics: Haptics,
    onChange: MutableState<(Float) -> Unit>,
) {
    val down = awaitFirstDown(requireUnconsumed = false)
    down.consume()
    var last = 0f

    fun report(position: Offset) {
        val radius = KNOB_RADIUS.toPx()
        val travel = size.width - 2 * radius
        val frac = ((position.x - radius) / travel.coerceAtLeast(1f)).coerceIn(0f, 1f)
        var pan = frac * 2f - 1f
        if (abs(pan) < PAN_DEADZONE) pan = 0f
        // Moves smaller than PAN_SNAP are dropped, and the tick plays only when the value lands on
        // center from an off-center value.
        if (abs(pan - last) > PAN_SNAP) {
            if (pan == 0f && last != 0f) haptics.play(Haptic.Tick)
            last = pan
            onChange.value(pan)
        }
    }
    last = latest.value
    report(down.position)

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
