package com.music.bitchord.data.settings

/**
 * The running mix's beat clock for the UI: the beat length in wall milliseconds (0 when no grid),
 * the System.nanoTime of the latest beat, and whether the leading deck is playing.
 */
data class MixBlend(
    val beatMs: Float,
    val beatAnchorNanos: Long,
    val playing: Boolean,
)
