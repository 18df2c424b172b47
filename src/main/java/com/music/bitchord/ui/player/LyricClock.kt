package com.music.bitchord.ui.player

import androidx.compose.runtime.MutableLongState
import kotlin.math.abs

/**
 * The position the lyrics are drawn at, moved on once a frame by [advance]. Between two reports of
 * the player the shown position runs on by the frame time; where it parts from the [LyricPlayhead]
 * it is drawn back smoothly: a small drift is glided out, a large one (a seek) is jumped to once a
 * second frame confirms it, and a short step back is held as suspect and rejected until it lasts.
 * Times are in milliseconds of the frame clock; NaN means "not yet".
 */
class LyricClock {
    /** The shown position, as held at [heldAtMs]. */
    var displayedMs: Long = 0L
    var heldAtMs: Double = Double.NaN

    /** The frame time of the last [advance]. */
    var lastNowMs: Double = Double.NaN

    /** A large drift was seen on the last frame; a second one jumps. */
    var jumpPending: Boolean = false

    /** When the running glide began. */
    var glideStartMs: Double = Double.NaN

    /** When the player first reported a position behind the shown one. */
    var suspectAtMs: Double = Double.NaN

    /** How many frames a step back has been rejected for. */
    var rejections: Int = 0

    fun advance(playhead: LyricPlayhead, positionMs: MutableLongState, frameNanos: Long) {
        val nowMs = frameNanos / 1_000_000.0
        val target = playhead.positionMs
        if (heldAtMs.isNaN()) {
            hold(target, nowMs, positionMs)
            return
        }
        // A clock just reset has no last frame: this one glides nothing.
        val frameMs = if (lastNowMs.isNaN()) 0.0 else (nowMs - lastNowMs).coerceAtLeast(0.0)
        lastNowMs = nowMs
        val running = if (playhead.advancing) (nowMs - heldAtMs) * playhead.speed else 0.0
        var shown = displayedMs + running
        val drift = target - shown
        when {
            abs(drift) >= JUMP_MS -> {
                if (jumpPending) {
                    shown = target.toDouble()
                    jumpPending = false
                    glideStartMs = Double.NaN
                    suspectAtMs = Double.NaN
                    rejections = 0
                } else {
                    jumpPending = true
                }
            }
            drift < -STEP_BACK_MS -> {
                jumpPending = false
                if (suspectAtMs.isNaN()) suspectAtMs = nowMs
                if (nowMs - suspectAtMs >= SUSPECT_MS) {
                    shown = target.toDouble()
                    suspectAtMs = Double.NaN
                    rejections = 0
                } else {
                    rejections++
                }
            }
            else -> {
                jumpPending = false
                suspectAtMs = Double.NaN
                rejections = 0
                if (abs(drift) > SETTLED_MS) {
                    if (glideStartMs.isNaN()) glideStartMs = nowMs
                    shown += drift * (frameMs / GLIDE_MS).coerceAtMost(1.0)
                } else {
                    glideStartMs = Double.NaN
                }
            }
        }
        displayedMs = shown.toLong()
        heldAtMs = nowMs
        if (positionMs.longValue != displayedMs) positionMs.longValue = displayedMs
    }

    private fun hold(target: Long, nowMs: Double, positionMs: MutableLongState) {
        displayedMs = target
        heldAtMs = nowMs
        lastNowMs = nowMs
        positionMs.longValue = target
    }

    private companion object {
        const val JUMP_MS = 1_000.0
        const val STEP_BACK_MS = 40.0
        const val SUSPECT_MS = 300.0
        const val SETTLED_MS = 15.0
        const val GLIDE_MS = 250.0
    }
}
