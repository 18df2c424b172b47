/*
 * Serves two separate calls, chosen by classId: 0 is a composable body that draws a text button,
 * and any other value is a callback that takes two integer counts and writes a formatted progress
 * string into the shared MutableState. Both use the context and state given to the constructor.
 */
package com.music.bitchord.ui.screens

import android.content.Context
import com.music.bitchord.compat.ButtonKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import com.music.bitchord.ui.components.SpotifyImportAlertKt
import com.turboflix.music.R
import io.ktor.http.`Url$$ExternalSyntheticLambda1`

class SettingsSheetLambda264(
    @JvmField val context: Context,
    @JvmField val state: MutableState<Any?>,
    @JvmField val classId: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * The arguments mean different things by branch: the composer and changed bitmask for 0, and
     * two Int counts otherwise, so the casts below fail with ClassCastException if the wrong kind
     * is passed.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val unit = Unit
        val state = state
        val context = context
        when (classId) {
            0 -> {
                val composer = first as ComposerImpl
                val changed = second as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The button's handler is rebuilt only when the context changes or on first
                    // composition, and it captures both the state and the context.
                    val changedInstance = composer.changedInstance(context)
                    var onClick = composer.rememberedValue()
                    if (changedInstance || onClick === Composer.Companion.Empty) {
                        onClick = `Url$$ExternalSyntheticLambda1`(state, context, 16)
                        composer.updateRememberedValue(onClick)
                    }
                    ButtonKt.TextButton(onClick as Function0<*>, null, false, null, null, null,
                            SearchScreenKt.`lambda$1116529518`, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                // Progress text from the matched and total counts
                val string = context.getString(R.string.spotify_import_matching, first as Int, second as Int)
                val importLanguages = SpotifyImportAlertKt.IMPORT_LANGUAGES
                // Each call overwrites the state, so readers see only the latest counts; for
                // example, first = 3 and second = 10 store spotify_import_matching formatted with
                // 3 and 10.
                state.value = string
                return unit
            }
        }
    }
}
