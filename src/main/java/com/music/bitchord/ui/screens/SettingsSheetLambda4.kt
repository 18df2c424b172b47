package com.music.bitchord.ui.screens

import androidx.compose.runtime.State
import com.music.bitchord.data.settings.AppSettings

/**
 * A tap on one of the player-look switch rows: flips the setting [state] shows, as the row's
 * switch does (0 song status, 1 listen-together button, 2 nerd stats, 5 status bar in the player,
 * 12 smart version alignment, 13 queue history, 15 volume bar).
 */
class SettingsSheetLambda4(private val state: State<*>, private val classId: Int) : () -> Any? {
    override fun invoke(): Any? {
        val on = state.value == true
        when (classId) {
            0 -> AppSettings.setHideSongStatus(!on)
            1 -> AppSettings.setShowListenTogetherButton(!on)
            2 -> AppSettings.setShowNerdStats(!on)
            5 -> AppSettings.setHideStatusBarInPlayer(!on)
            12 -> AppSettings.setSmartVersionAlignment(!on)
            13 -> AppSettings.setShowQueueHistory(!on)
            15 -> AppSettings.setHideVolumeBar(!on)
        }
        return Unit
    }
}
