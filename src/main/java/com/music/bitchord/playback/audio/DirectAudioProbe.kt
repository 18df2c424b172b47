/*
 * Builds a 16-bit and a float PCM format at the given rate and channel layout, asks the platform
 * once per encoding whether the media route plays it directly, and returns both answers as a
 * DirectSupport; on any API level below 29 it returns NONE without asking.
 */
package com.music.bitchord.playback.audio

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Build

/** Asks the platform whether the current route takes PCM directly, bypassing the mixer. */
object DirectAudioProbe {
    /**
     * Each flag is the platform's answer for one encoding, and the description names the encodings
     * that answered yes.
     */
    data class DirectSupport(val supportsPcm16: Boolean, val supportsFloat: Boolean) {
        val isDirectSupported: Boolean get() = supportsPcm16 || supportsFloat

        val description: String
            get() = when {
                supportsFloat && supportsPcm16 -> "Direct PCM 16-bit and Float32"
                supportsFloat -> "Direct Float32"
                supportsPcm16 -> "Direct PCM 16-bit"
                else -> "No direct PCM path"
            }

        companion object {
            val NONE = DirectSupport(supportsPcm16 = false, supportsFloat = false)
        }
    }

    private val attributes = AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_MEDIA)
        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
        .build()

    fun probeDirectSupport(am: AudioManager, sampleRateHz: Int, channelCount: Int): DirectSupport {
        if (Build.VERSION.SDK_INT < 29) return DirectSupport.NONE
        // Only a count of 1 is asked as mono; every other count, 6 included, is asked with the
        // stereo mask.
        val mask = if (channelCount == 1) AudioFormat.CHANNEL_OUT_MONO else AudioFormat.CHANNEL_OUT_STEREO
        fun direct(encoding: Int): Boolean {
            val format = AudioFormat.Builder()
                .setEncoding(encoding)
                .setSampleRate(sampleRateHz)
                .setChannelMask(mask)
                .build()
            return try {
                // On API 33 and above the bitstream bit is masked out, so only the remaining flags
                // decide whether the answer counts as direct.
                if (Build.VERSION.SDK_INT >= 33) {
                    (AudioManager.getDirectPlaybackSupport(format, attributes) and
                        AudioManager.DIRECT_PLAYBACK_BITSTREAM_SUPPORTED.inv()) != AudioManager.DIRECT_PLAYBACK_NOT_SUPPORTED
                } else {
                    @Suppress("DEPRECATION")
                    AudioTrack.isDirectPlaybackSupported(format, attributes)
                }
            } catch (_: Exception) {
                // A query that throws is taken as no direct path for that encoding.
                false
            }
        }
        return DirectSupport(direct(AudioFormat.ENCODING_PCM_16BIT), direct(AudioFormat.ENCODING_PCM_FLOAT))
    }
}
