package com.music.bitchord.data.sources

import com.music.bitchord.data.settings.AudioQuality

/** The quality a stream is asked for. */
sealed class StreamRequest {
    /** The best the source has. */
    data object Best : StreamRequest()
    /** Lossless only. */
    data object Lossless : StreamRequest()
    /** The best at or under [maxKbps]. */
    data class Capped(val maxKbps: Int) : StreamRequest()

    /** The quality tier a module is asked for: "LOSSLESS", "HIGH" or "LOW". */
    val tier: String
        get() = when (this) {
            Best, Lossless -> "LOSSLESS"
            is Capped -> if (maxKbps >= 256) "HIGH" else "LOW"
        }

    companion object {
        /** The request [quality] makes: lossless, uncapped, or capped at its bitrate. */
        fun of(quality: AudioQuality): StreamRequest = when {
            quality == AudioQuality.LOSSLESS -> Lossless
            quality.maxKbps == Int.MAX_VALUE -> Best
            else -> Capped(quality.maxKbps)
        }
    }
}
