package com.music.bitchord.playback.smart

/** The mix view's waveform of a stretch of a track. */
object MixWaveform {
    /** Per-bin levels of the LOW / MID / HIGH bands, in time order. */
    class Bands(val low: FloatArray, val mid: FloatArray, val high: FloatArray)
}
