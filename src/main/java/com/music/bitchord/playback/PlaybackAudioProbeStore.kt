package com.music.bitchord.playback

import androidx.media3.common.Format

import java.util.concurrent.ConcurrentHashMap

/** Measurements of decoder input formats, kept so later output checks can read them without measuring again. */
object PlaybackAudioProbeStore {
    private val measured = ConcurrentHashMap<Format, PlaybackService.Measured>()

    fun get(format: Format): PlaybackService.Measured? = measured[format]

    fun put(format: Format, value: PlaybackService.Measured) {
        measured[format] = value
    }
}
