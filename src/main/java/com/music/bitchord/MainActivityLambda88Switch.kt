@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.music.bitchord

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.ui.components.IosSwitch

/**
 * The automix row's trailing switch under the name the settings rows build it by: the body of
 * `MainActivityKt$$ExternalSyntheticLambda88`'s classId 7 (MainActivityLambda88.kt, whose other
 * bodies stay out of the build). The switch shows the value held in state, but toggling it calls
 * AppSettings.setSmartFadeEnabled rather than writing state directly.
 */
class MainActivityLambda88(private val state: State<*>, private val classId: Int) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        if (classId == 7 && composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val smartFadeEnabled = state.value as Boolean
            val appSettings = AppSettings
            // The bound reference is rebuilt only if the AppSettings instance itself changes.
            val changedInstance = composer.changedInstance(appSettings)
            var onCheckedChange = composer.rememberedValue()
            if (changedInstance || onCheckedChange === Composer.Empty) {
                onCheckedChange = appSettings::setSmartFadeEnabled
                composer.updateRememberedValue(onCheckedChange)
            }
            IosSwitch(smartFadeEnabled, onCheckedChange as (Boolean) -> Unit, null, false, composer, 0, 60)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
