/*
 * Maps the music stream's volume index to a 0..1 level in a StateFlow, which is re-read by refresh
 * and after each set.
 */
package com.music.bitchord.ui.player

import android.content.Context
import android.media.AudioManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.math.roundToInt

/** The system's music stream volume as a level in 0..1. */
class MusicStreamVolume(context: Context) : SystemVolume {
    private val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * At least 1, so read never divides by zero.
     */
    private val max get() = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC).coerceAtLeast(1)
    private val current = MutableStateFlow(read())

    override val level: StateFlow<Float> = current

    private fun read(): Float = audio.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / max

    override fun refresh() {
        current.value = read()
    }

    override fun set(level: Float) {
        // Clamps, then rounds to the nearest step: 0.5 of 15 steps gives 8. Flags 0 shows no
        // system volume UI.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, (level.coerceIn(0f, 1f) * max).roundToInt(), 0)
        refresh()
    }
}
