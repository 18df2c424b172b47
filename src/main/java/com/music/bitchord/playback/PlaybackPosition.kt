package com.music.bitchord.playback

import android.os.SystemClock

/**
 * The playback position as the UI reads it: the position [anchorMs] the player reported at
 * [anchorAt] (elapsed realtime), moved on by the time since while [advancing], at [speed].
 * [positionMs] is worked out on each read, so one instance serves every frame between two reports.
 */
data class PlaybackPosition(
    val anchorMs: Long = 0L,
    val anchorAt: Long = 0L,
    val advancing: Boolean = false,
    val speed: Float = 1f,
    val durationMs: Long = 0L,
) {
    val positionMs: Long
        get() {
            if (!advancing) return anchorMs
            val moved = anchorMs + ((SystemClock.elapsedRealtime() - anchorAt) * speed).toLong()
            // A known duration caps the estimate; the next report corrects it anyway.
            return if (durationMs > 0L) moved.coerceAtMost(durationMs) else moved
        }
}
