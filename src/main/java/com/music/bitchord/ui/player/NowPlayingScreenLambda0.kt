/*
 * Bundles four callbacks chosen by classId: ids 0 and 1 fade a graphics layer by a progress value
 * times an opacity state, and id 2 and every other id handle a scrobbling switch.
 */
package com.music.bitchord.ui.player

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import com.music.bitchord.data.settings.AppSettings

internal class NowPlayingScreenLambda0(
    private val scrobbleOutput: () -> Any?,
    private val settingsStateText: State<*>,
    private val classId: Int,
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        when (classId) {
            0 -> {
                (p1 as GraphicsLayerScope).let {
                    // Example: progress 0.25 and opacity 0.8 give alpha 0.75 × 0.8 = 0.6.
                    it.alpha = (1f - (scrobbleOutput() as Number).toFloat()) * (settingsStateText.value as Number).toFloat()
                    return Unit
                }
            }
            1 -> {
                (p1 as GraphicsLayerScope).let {
                    // Fades twice as fast: progress 0.25 and opacity 0.8 give 0.5 × 0.8 = 0.4, and
                    // progress 0.5 gives 0.
                    it.alpha = (1f - (scrobbleOutput() as Number).toFloat() * 2f) * (settingsStateText.value as Number).toFloat()
                    return Unit
                }
            }
            2 -> {
                (p1 as Boolean).let { checked ->
                    if (checked && (settingsStateText.value as String).isBlank()) scrobbleOutput() else AppSettings.setLastfmEnabled(checked)
                    return Unit
                }
            }
        }
        (p1 as Boolean).let { checked ->
            if (checked && (settingsStateText.value as String).isBlank()) scrobbleOutput() else {
                // Switching on with a blank text state runs scrobbleOutput instead of saving;
                // switching off always saves, to both the state and the prefs.
                AppSettings.listenBrainzEnabled.value = checked
                AppSettings.prefs.edit().putBoolean("listenbrainz_enabled", checked).apply()
            }
            return Unit
        }
    }
}
