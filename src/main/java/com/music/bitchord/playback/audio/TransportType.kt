package com.music.bitchord.playback.audio

/** How PCM reaches the device: through the system mixer, or direct to the route. */
enum class TransportType(val label: String) {
    AUDIO_TRACK("AudioTrack"),
    AUDIO_TRACK_DIRECT("AudioTrack (direct)"),
}
