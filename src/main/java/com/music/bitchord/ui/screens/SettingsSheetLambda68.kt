package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.ui.components.IosSwitch

/**
 * The switch at the end of a player-look row whose setting the sheet's shared switches do not
 * cover: 0 smart version alignment, 1 queue history, 3 the volume bar; [state] holds its value.
 */
internal class SettingsSheetLambda68(private val state: State<Boolean>, private val classId: Int) {
    @Composable
    operator fun invoke() {
        val onCheckedChange: (Boolean) -> Unit = when (classId) {
            0 -> AppSettings::setSmartVersionAlignment
            1 -> AppSettings::setShowQueueHistory
            else -> AppSettings::setHideVolumeBar
        }
        IosSwitch(state.value, onCheckedChange)
    }
}
