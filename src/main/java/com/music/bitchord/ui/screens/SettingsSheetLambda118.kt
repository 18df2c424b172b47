/*
 * Provides three no-argument callbacks over a state pair, chosen by classId: case 0 switches high
 * performance mode off when enabled and otherwise only sets the mutable state to true, case 1
 * multiplies two numbers, and the rest combine two booleans.
 */
package com.music.bitchord.ui.screens

import android.os.Handler
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.ui.player.mainHandler

// High performance mode toggle, scaled value and combined flag, selected by classId.
class SettingsSheetLambda118(private val enabled: State<*>, private val state: MutableState<Any?>, private val classId: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                if (enabled.value as Boolean) {
                    AppSettings.setHighPerformanceMode(false)
                } else {
                    state.value = true
                }
                return Unit
            }
            1 -> {
                val handler: Handler = mainHandler
                val factor = (enabled.value as Number).toFloat()
                // The state holds a function whose numeric result is scaled by enabled, so 0.5
                // times 2 gives 1.0.
                return ((state.value as Function0<*>).invoke() as Number).toFloat() * factor
            }
            else -> return (enabled.value as Boolean) && !((state.value as Function0<*>).invoke() as Boolean)
        }
    }
}
