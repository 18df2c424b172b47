package com.music.bitchord.playback.smart

/**
 * How a planned transition hands one track to the next: a plain equal-power crossfade, a hard cut,
 * a DJ blend (faders, optionally with a bass swap) or a DJ filter ride.
 */
enum class TransitionStyle {
    EQUAL_POWER,
    CUT,
    DJ_BLEND,
    DJ_FILTER,
}
