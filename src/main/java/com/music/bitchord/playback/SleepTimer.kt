package com.music.bitchord.playback

import android.os.SystemClock
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The sleep timer's state, shared by the UI, the watch and the playback service. A timed stop
 * sets [minutes] and [deadline] (an [SystemClock.elapsedRealtime] time); the service pauses when
 * the deadline passes. [afterTrack] stops playback at the end of the current track instead.
 */
object SleepTimer {

    /** The length the user picked, in minutes; null while no timed stop is set. */
    val minutes = MutableStateFlow<Int?>(null)

    /** When playback pauses, on the elapsed-realtime clock; null while no timed stop is set. */
    val deadline = MutableStateFlow<Long?>(null)

    /** Whether playback stops once the current track ends. */
    val afterTrack = MutableStateFlow(false)

    /** Time left until [deadline], never below zero; null while no timed stop is set. */
    fun remainingMs(): Long? =
        deadline.value?.let { (it - SystemClock.elapsedRealtime()).coerceAtLeast(0L) }

    /** Turns the timer off, both the timed stop and the stop after the track. */
    fun cancel() {
        minutes.value = null
        deadline.value = null
        afterTrack.value = false
    }
}
