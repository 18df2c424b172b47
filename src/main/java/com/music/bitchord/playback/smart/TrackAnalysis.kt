package com.music.bitchord.playback.smart

/**
 * What the analyzer learned about one track: its tempo and beat grid (seconds from the start),
 * downbeats in ascending order, musical key, and the tempo heard near its head and its tail.
 * [status] is "ready" once the analysis finished, usable or not.
 */
data class TrackAnalysis(
    val mediaId: String = "",
    val status: String = "pending",
    val duration: Double = 0.0,
    val bpm: Double = 0.0,
    val beatConfidence: Double = 0.0,
    val beatInterval: Double = 0.0,
    val firstBeat: Double = 0.0,
    val downbeats: List<Double> = emptyList(),
    val key: String = "",
    val headBeats: BeatEstimate? = null,
    val tailBeats: BeatEstimate? = null,
    /** Stretches where the vocal tracker heard singing, or null when it did not run. */
    val vocalMask: List<LoopMix.Span>? = null,
) {
    /** The tempo heard over one stretch of the track. */
    data class BeatEstimate(val bpm: Double, val confidence: Double)

    /** A finished analysis with a tempo and a length: one a mix can be planned on. */
    fun isUsable(): Boolean = status == "ready" && bpm > 0.0 && duration > 0.0

    /** One beat in seconds: the measured interval when it lies within 25% of 60/bpm. */
    val beatSeconds: Double
        get() {
            val fromBpm = if (bpm > 0.0) 60.0 / bpm else 0.0
            return if (beatInterval > 0.0 && (fromBpm <= 0.0 || kotlin.math.abs(beatInterval / fromBpm - 1.0) < 0.25)) {
                beatInterval
            } else {
                fromBpm
            }
        }
}
