/*
 * Holds the player's volume level as an animatable float seeded from the system level, plus a drag
 * flag that Compose can observe.
 */
package com.music.bitchord.ui.player

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope

class PlayerVolume(
    val system: SystemVolume,
                        val scope: CoroutineScope,
) {
    val level = Animatable(system.level.value.toFloat())
    var dragging by mutableStateOf(false)
}
