package com.music.bitchord.ui.player

import kotlinx.coroutines.flow.StateFlow

/** A volume the player's slider and the hardware keys drive: its level in 0..1, re-read and set. */
interface SystemVolume {
    val level: StateFlow<Float>

    /** Re-reads the level from its source. */
    fun refresh()

    fun set(level: Float)
}
