package com.music.bitchord.ui.screens

import androidx.compose.runtime.State
import com.music.bitchord.data.settings.AppSettings

/**
 * A no-argument lambda over one [State]. The settings rows' ids flip the setting the state shows
 * (18 liquid glass, 21 stop on task removed, 23 skip silence, 24 spatial audio, 25 loudness
 * normalization, 26 Dolby Atmos), as the row's switch does; every other id reads the state's
 * current value (an animation's value, a progress, a menu's state).
 */
class DiscordScreenLambda4(private val state: State<*>, private val classId: Int) : () -> Any? {
    override fun invoke(): Any? {
        val on = state.value == true
        when (classId) {
            18 -> AppSettings.setLiquidGlass(!on)
            21 -> AppSettings.setStopOnTaskRemoved(!on)
            23 -> AppSettings.setSkipSilence(!on)
            24 -> AppSettings.setSpatialAudio(!on)
            25 -> AppSettings.setLoudnessNormalization(!on)
            26 -> AppSettings.setDolbyAtmos(!on)
            else -> return state.value
        }
        return Unit
    }
}

/** The same lambda under the name its compiled callers use. */
typealias `DiscordScreenKt$$ExternalSyntheticLambda4` = DiscordScreenLambda4
