package com.music.bitchord.ui.player

/** An audio output the player can route to: its id, its name, and the platform's device type. */
data class AudioOutputDevice(
    val id: String,
    val name: String,
    val type: Int,
)

/** The watch as an output: whether one is reachable and whether playback is on it. */
data class WatchOutputUi(
    val available: Boolean,
    val active: Boolean,
    val name: String? = null,
)

/** Casting as an output: whether it is supported here, connected, and to which device. */
data class CastUi(
    val supported: Boolean,
    val active: Boolean = false,
    val deviceName: String? = null,
)

/** Where a lyrics provider stands for the current song. */
enum class LyricsProviderState {
    NOT_FETCHED,
    LOADING,
    FOUND,
    NOT_FOUND,
}
