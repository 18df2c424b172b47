package com.music.bitchord.data.sources

/** The quality a stream is asked for. */
sealed class StreamRequest {
    /** The best the source has. */
    data object Best : StreamRequest()
    /** Lossless only. */
    data object Lossless : StreamRequest()
    /** The best at or under [maxKbps]. */
    data class Capped(val maxKbps: Int) : StreamRequest()
}
