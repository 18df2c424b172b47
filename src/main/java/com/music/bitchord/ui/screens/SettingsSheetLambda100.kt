/*
 * Builds two settings rows for a composer slot: case 0 shows the automix row, whose subtitle and
 * remembered click handler follow the boolean state, and any other classId shows the clear song
 * cache row. Both paths read the changed mask from the second argument and skip when the composer
 * allows it. Otherwise they pass the icon, the captured label, a subtitle and a click lambda to
 * SettingsRow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.State
import com.music.bitchord.compat.Expect_jvmKt.rememberComposableLambda
import androidx.compose.ui.graphics.vector.ImageVector
import com.music.bitchord.compat.LifecyclesKt.stringResource
import com.music.bitchord.`MainActivity$$ExternalSyntheticOutline2`
import com.music.bitchord.MainActivityLambda88
import com.music.bitchord.ui.icons.SfIcons
import com.music.bitchord.ui.player.ThinSliderLambda3
import com.turboflix.music.R

// Settings rows for the automix toggle (case 0) and clearing the song cache (other cases).
class SettingsSheetLambda100(private val label: String, private val state: State<Boolean>, private val classId: Int) : Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerImpl
        when (classId) {
            0 -> {
                val changed = p2 as Int
                // The body runs unless the low two bits of the changed mask equal 2 and the
                // composer allows skipping; in the skip case skipToGroupEnd keeps the previous
                // output.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val icon: ImageVector = SfIcons.AutoAwesome
                    val groupKey: Int
                    val subtitleRes: Int
                    // Reading state.value here subscribes this lambda to the toggle, so flipping
                    // it recomposes with the other subtitle and group key.
                    if (state.value) {
                        groupKey = 1011405375
                        subtitleRes = R.string.automix_enabled_subtitle
                    } else {
                        groupKey = 1011515518
                        subtitleRes = R.string.automix_disabled_subtitle
                    }
                    val subtitle = `MainActivity$$ExternalSyntheticOutline2`.m(composer, groupKey, subtitleRes, composer, false)
                    val stateChanged = composer.changed(state)
                    var onClick = composer.rememberedValue()
                    // The click handler is rebuilt only when the state object itself changes, or
                    // on first composition when the slot still holds Empty; otherwise the cached
                    // instance is reused.
                    if (stateChanged || onClick == Composer.Companion.Empty) {
                        onClick = ThinSliderLambda3(state, 11)
                        composer.updateRememberedValue(onClick)
                    }
                    val trailing = rememberComposableLambda(552944751, MainActivityLambda88(state, 7), composer)
                    SettingsRow(icon, label, subtitle, null, null, null, false, null, null, onClick as () -> Unit, trailing,
                            composer, 0, 6, 504)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val icon: ImageVector = SfIcons.DeleteSweep
                    val subtitle = stringResource(R.string.clear_song_cache_subtitle, composer)
                    var onClick = composer.rememberedValue()
                    // There is no change check here, so the handler built on first composition is
                    // kept for every later recomposition.
                    if (onClick == Composer.Companion.Empty) {
                        onClick = ThinSliderLambda3(state, 12)
                        composer.updateRememberedValue(onClick)
                    }
                    SettingsRow(icon, label, subtitle, null, null, null, false, null, null, onClick as () -> Unit, null,
                            composer, 805306368, 0, 1528)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
