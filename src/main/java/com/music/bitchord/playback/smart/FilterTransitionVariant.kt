package com.music.bitchord.playback.smart

/**
 * The two filter rides of a [TransitionStyle.DJ_FILTER] transition: a low-pass sweep on the
 * outgoing track, or a bass hand-off where the two tracks trade their low end at the swap point.
 */
enum class FilterTransitionVariant {
    SWEEP,
    BASS_HANDOFF,
}
