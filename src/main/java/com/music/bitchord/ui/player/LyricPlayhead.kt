package com.music.bitchord.ui.player

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.music.bitchord.playback.PlaybackPosition

/**
 * Where the player says it is, as the lyrics follow it: the last [PlaybackPosition] the service
 * reported. [LyricClock] reads it each frame and draws the shown position toward it.
 */
class LyricPlayhead(initial: PlaybackPosition = PlaybackPosition()) {
    var position: PlaybackPosition by mutableStateOf(initial)

    /** The player's position now, moved on from the last report while it advances. */
    val positionMs: Long get() = position.positionMs

    val advancing: Boolean get() = position.advancing

    val speed: Float get() = position.speed
}
