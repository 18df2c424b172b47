package com.music.bitchord.data.settings

/** Analysis progress of the playing track and the next one, as smart transitions see it. */
data class SmartAnalysis(
    val current: TrackAnalysisState = TrackAnalysisState.WAITING,
    val next: TrackAnalysisState = TrackAnalysisState.WAITING,
)
