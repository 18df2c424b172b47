package com.music.bitchord.data.settings

/** Progress of a track's beat and loudness analysis for smart transitions. */
enum class TrackAnalysisState {
    WAITING,
    ANALYSING,
    REFINING,
    ANALYSED,
    FAILED,
}
