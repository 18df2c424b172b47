package com.music.bitchord.data.settings

/** The stretch of the scrubber, as fractions 0..1 of the track, where the smart transition plays. */
data class TransitionWindow(
    val start: Float,
    val end: Float,
)
