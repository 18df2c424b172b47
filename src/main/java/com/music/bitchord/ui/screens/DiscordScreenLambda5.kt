@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.ui.components.IosSwitch

/**
 * The switch at the end of a settings row for an effect the device may lack: [enabled] says it
 * has it; [classId] 1 is liquid glass, 2 Dolby Atmos, the setting [state] shows.
 */
class DiscordScreenLambda5(private val enabled: Boolean, private val state: State<*>, private val classId: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val onCheckedChange: (Boolean) -> Unit = if (classId == 1) AppSettings::setLiquidGlass else AppSettings::setDolbyAtmos
            // Mask 4: the modifier takes its default, [enabled] is passed.
            IosSwitch(state.value == true, onCheckedChange, null, enabled, composer, 0, 4)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
