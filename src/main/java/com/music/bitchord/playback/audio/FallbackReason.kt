package com.music.bitchord.playback.audio

/** Why the output path is not the one that was asked for. */
enum class FallbackReason(val label: String) {
    NONE("None"),
    ROUTE_LIMITATION("Route limitation"),
}
