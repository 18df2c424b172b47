/*
 * One-argument callback chosen by classId: case 0 receives an AudioQuality, stores it in the Wi-Fi
 * or cellular setting according to the captured flag, persists its name and then calls onDone.
 * Other cases set a graphics layer's alpha.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.AudioQuality

// Audio quality selection (case 0) and graphics layer alpha (other cases).
class SettingsSheetLambda153(private val wifi: Boolean, private val onDone: () -> Any?, private val classId: Int) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                val q = p1 as AudioQuality
                if (wifi) {
                    AppSettings.audioQualityWifi.value = q
                    // The enum name is written under a key matching the network type, and apply
                    // makes the write asynchronous.
                    AppSettings.prefs.edit().putString("audio_quality_wifi", q.name).apply()
                } else {
                    AppSettings.audioQualityCellular.value = q
                    AppSettings.prefs.edit().putString("audio_quality_cellular", q.name).apply()
                }
                onDone()
            }
            else -> {
                val scope = p1 as ReusableGraphicsLayerScope
                // A true flag hides the layer; otherwise onDone supplies the alpha, so 0.6 gives
                // 60 percent opacity.
                scope.alpha = if (wifi) 0.0f else (onDone() as Number).toFloat()
            }
        }
        return Unit
    }
}
