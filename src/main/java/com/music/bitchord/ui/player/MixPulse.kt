package com.music.bitchord.ui.player

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.MixBlend

/**
 * The beat pulse the UI draws while a mix runs: a phase in [0, 1) that follows the mix's beat
 * grid (or runs free without one), the pulse [level] it gives, whether the phase is locked onto
 * the grid, and the animations of the cover and of the pulse's depth.
 */
class MixPulse {
    /** How far the cover shows the pulse (0 to 1). */
    val coverAnim = Animatable(0f)

    /** How deep the pulse is drawn (0 to 1); the frame loop runs while it is above 0. */
    val depthAnim = Animatable(0f)

    /** The position in the current beat, in [0, 1). */
    var phase: Double = 0.0

    /** Whether the phase follows the beat grid (then it eases onto it rather than snapping). */
    var locked: Boolean = false

    /** The pulse's strength now: 1 on the beat, 0 half way between beats. */
    var level: Float by mutableFloatStateOf(0f)

    /** An alpha that follows the pulse: [high] on the beat, [low] half way between beats. */
    fun alpha(high: Float, low: Float): Float = low + (high - low) * level

    /** The running mix's beat clock, or null when no mix runs. */
    fun blend(): MixBlend? = AppSettings.smartMixBlend.value
}
