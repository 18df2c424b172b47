/*
 * Waits until the elapsed-realtime end time, then pauses the player and cancels SleepTimer; a null
 * end time returns at once, and a past time pauses immediately.
 */
package com.music.bitchord.playback

import android.os.SystemClock
import kotlinx.coroutines.delay

class PlaybackServiceSleepTimer(
    private val service: PlaybackService,
    private val endTime: Long?,
) {
    suspend fun execute() {
        if (endTime == null) return
        val remaining = endTime - SystemClock.elapsedRealtime()
        if (remaining > 0) delay(remaining)
        service.player?.pause()
        SleepTimer.cancel()
    }
}
