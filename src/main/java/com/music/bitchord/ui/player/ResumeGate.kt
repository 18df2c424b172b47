package com.music.bitchord.ui.player

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Gates a video resumed part way in: while [holdingStill], the still stays over the video until
 * playback has reached the resumed position.
 */
class ResumeGate {
    var holdingStill: Boolean by mutableStateOf(false)
}
