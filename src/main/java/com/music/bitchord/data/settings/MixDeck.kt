package com.music.bitchord.data.settings

/** One loaded deck's metadata. */
class MixDeck(
    val title: String,
    val artist: String,
    val artworkUrl: String?,
    val bpm: Double,
    val key: String,
    val durationMs: Long,
    val waveStart: Double,
    val waveEnd: Double,
    /** LOW / MID / HIGH band values. */
    val low: FloatArray = FloatArray(0),
    val mid: FloatArray = FloatArray(0),
    val high: FloatArray = FloatArray(0),
    val analysing: Boolean = false,
    val decoding: Boolean = false,
)
