package com.music.bitchord.ui.player

import androidx.compose.runtime.State
import com.music.bitchord.data.settings.AppSettings

/** A settings row's click over the [State] its switch shows: id 11 flips automix, as the switch does. */
class ThinSliderLambda3(private val state: State<*>, private val classId: Int) : () -> Unit {
    override fun invoke() {
        when (classId) {
            11 -> AppSettings.setSmartFadeEnabled(state.value != true)
        }
    }
}
