package com.music.bitchord.data.sources

/** What a stream is: container or codec, bitrate, sample rate and bit depth, as far as known. */
data class StreamFormat(
    val fileExt: String? = null,
    val kbps: Int? = null,
    val kHz: Double? = null,
    val depth: Int? = null,
    /** Whether the values were measured from the audio rather than declared by the source. */
    val measured: Boolean = false,
) {
    val isLossless: Boolean
        get() = fileExt?.lowercase() in setOf("flac", "alac", "wav", "aiff") || (depth ?: 0) >= 24
}
