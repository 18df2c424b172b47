/*
 * Toggles one boolean app setting: classId picks the AppSettings setter, and the value written is
 * the negation of the State's current value. Because the class implements a no-argument function
 * type, an instance can be passed directly as a click handler.
 */
package com.music.bitchord.ui.screens

import androidx.compose.runtime.State
import com.music.bitchord.data.settings.AppSettings

// Flips the boolean setting selected by classId to the opposite of the current state.
class SettingsSheetToggleLambda(
    private val state: State<Boolean>,
    private val classId: Int,
) : () -> Unit {
    /**
     * The flip depends on state reflecting the stored setting; if state is not updated after the
     * write, repeated calls write the same value instead of alternating.
     */
    override fun invoke() {
        // Ids 0 to 18 each map to their own setter; any other id, including negative ones, falls
        // through to setSignatureApiEnabled.
        when (classId) {
            0 -> AppSettings.setHideSongStatus(!state.value)
            1 -> AppSettings.setShowListenTogetherButton(!state.value)
            2 -> AppSettings.setShowNerdStats(!state.value)
            3 -> AppSettings.setPreferMusicOnly(!state.value)
            4 -> AppSettings.setHideHomeVideos(!state.value)
            5 -> AppSettings.setHideStatusBarInPlayer(!state.value)
            6 -> AppSettings.setSyncedLyrics(!state.value)
            7 -> AppSettings.setFilterNonMusicAudio(!state.value)
            8 -> AppSettings.setSwipeToPlayNext(!state.value)
            9 -> AppSettings.setDontRepeatSuggestions(!state.value)
            10 -> AppSettings.setReduceAnimation(!state.value)
            11 -> AppSettings.setLyricsBlur(!state.value)
            12 -> AppSettings.setSmartVersionAlignment(!state.value)
            13 -> AppSettings.setShowQueueHistory(!state.value)
            14 -> AppSettings.setDisableBlendEffects(!state.value)
            15 -> AppSettings.setHideVolumeBar(!state.value)
            16 -> AppSettings.setReduceDynamicBlur(!state.value)
            17 -> AppSettings.setReplayGenres(!state.value)
            18 -> AppSettings.setSquareVideoThumbnails(!state.value)
            else -> AppSettings.setSignatureApiEnabled(!state.value)
        }
    }
}
