package com.music.bitchord.ui.screens

import androidx.compose.runtime.State
import com.music.bitchord.data.settings.AppSettings

// Flips the boolean setting selected by classId to the opposite of the current state.
class SettingsSheetToggleLambda(
    private val state: State<Boolean>,
    private val classId: Int,
) : () -> Unit {
    /**
     * Writes the negation of state.value without reading AppSettings, so state must hold the
     * current value of the setting that classId picks, or a stale value is written.
     */
    override fun invoke() {
        // Any classId outside 0..18, including negative ones, falls through to
        // signatureApiEnabled.
        when (classId) {
            0 -> AppSettings.hideSongStatus = !state.value
            1 -> AppSettings.showListenTogetherButton = !state.value
            2 -> AppSettings.showNerdStats = !state.value
            3 -> AppSettings.preferMusicOnly = !state.value
            4 -> AppSettings.hideHomeVideos = !state.value
            5 -> AppSettings.hideStatusBarInPlayer = !state.value
            6 -> AppSettings.syncedLyrics = !state.value
            7 -> AppSettings.filterNonMusicAudio = !state.value
            8 -> AppSettings.swipeToPlayNext = !state.value
            9 -> AppSettings.dontRepeatSuggestions = !state.value
            10 -> AppSettings.reduceAnimation = !state.value
            11 -> AppSettings.lyricsBlur = !state.value
            12 -> AppSettings.smartVersionAlignment = !state.value
            13 -> AppSettings.showQueueHistory = !state.value
            14 -> AppSettings.disableBlendEffects = !state.value
            15 -> AppSettings.hideVolumeBar = !state.value
            16 -> AppSettings.reduceDynamicBlur = !state.value
            17 -> AppSettings.replayGenres = !state.value
            18 -> AppSettings.squareVideoThumbnails = !state.value
            else -> AppSettings.signatureApiEnabled = !state.value
        }
    }
}
