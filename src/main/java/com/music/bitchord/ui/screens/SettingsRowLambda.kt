/*
 * Composes one audio quality settings row per instance. It picks an icon, derives an in-use badge
 * from cellularInUse and formats the current AudioQuality through localizedLabel. It then passes
 * these, together with a remembered click handler wrapping onQualitySelected, to SettingsRow. The
 * first two variants show the label as plain text, while the third passes a remembered content
 * lambda built from both states as the value slot and shows no badge. The click handlers differ
 * only in the number given to ParserDslKt$$ExternalSyntheticLambda0 alongside the callback.
 */
package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.music.bitchord.compat.Expect_jvmKt
import com.music.bitchord.compat.LifecyclesKt
import com.music.bitchord.data.settings.AudioQuality
import com.music.bitchord.ui.icons.SfIcons
import com.turboflix.music.R
import io.ktor.http.parsing.`ParserDslKt$$ExternalSyntheticLambda0`

/**
 * Content of the audio quality rows: [flags] 0 draws the Wi-Fi row, 1 the cellular row and
 * any other value the USB row.
 */
class SettingsRowLambda(
    private val title: String,
    private val onQualitySelected: Function1<*, *>,
    cellularInUse: MutableState<*>,
    qualityLabel: MutableState<*>,
    private val flags: Int,
) : Function2<Any?, Any?, Any?> {
    private val cellularInUse: State<*> = cellularInUse
    private val qualityLabel: State<*> = qualityLabel

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as ComposerImpl
        when (flags) {
            0 -> {
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val icon = SfIcons.Wifi
                    // With cellularInUse true the Wi-Fi badge is null and the cellular row shows
                    // the in-use text, with false it is the reverse, and a null value leaves both
                    // rows without a badge because each test compares against one exact Boolean.
                    val inUse = LifecyclesKt.stringResource(R.string.in_use, composer)
                    // The Wi-Fi row is marked as in use while cellular is not.
                    val badge = if (cellularInUse.value != false) null else inUse
                    // qualityLabel must hold an AudioQuality; reading it here makes a quality
                    // change recompose the row.
                    val value = SettingsSheetKt.localizedLabel(qualityLabel.value as AudioQuality, composer)
                    // changed() is evaluated before the condition because it reads and updates its
                    // own slot, and placing it after the Empty check inside the || would skip that
                    // slot on later passes; a new onQualitySelected instance makes it true, so the
                    // handler is rebuilt rather than keeping the old callback.
                    val callbackChanged = composer.changed(onQualitySelected)
                    var onClick = composer.rememberedValue()
                    if (callbackChanged || onClick === Composer.Empty) {
                        onClick = `ParserDslKt$$ExternalSyntheticLambda0`(18, onQualitySelected)
                        composer.updateRememberedValue(onClick)
                    }
                    SettingsSheetKt.SettingsRow(
                        icon, title, null, null, value, badge, false, null, null,
                        onClick as Function0<*>, null, composer, 0, 0, 1484,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val icon = SfIcons.SignalCellularAlt
                    val inUse = LifecyclesKt.stringResource(R.string.in_use, composer)
                    // The cellular row is marked as in use while cellular is active.
                    val badge = if (cellularInUse.value != true) null else inUse
                    val value = SettingsSheetKt.localizedLabel(qualityLabel.value as AudioQuality, composer)
                    val callbackChanged = composer.changed(onQualitySelected)
                    var onClick = composer.rememberedValue()
                    if (callbackChanged || onClick === Composer.Empty) {
                        onClick = `ParserDslKt$$ExternalSyntheticLambda0`(22, onQualitySelected)
                        composer.updateRememberedValue(onClick)
                    }
                    SettingsSheetKt.SettingsRow(
                        icon, title, null, null, value, badge, false, null, null,
                        onClick as Function0<*>, null, composer, 0, 0, 1484,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val icon = SfIcons.Usb
                    // The USB row has no plain text value; a content lambda built from both states
                    // and remembered under its key fills the value slot instead.
                    val valueContent = Expect_jvmKt.rememberComposableLambda(
                        2109715066,
                        `SettingsSheetKt$$ExternalSyntheticLambda46`(cellularInUse, qualityLabel, 0),
                        composer,
                    )
                    val callbackChanged = composer.changed(onQualitySelected)
                    var onClick = composer.rememberedValue()
                    if (callbackChanged || onClick === Composer.Empty) {
                        onClick = `ParserDslKt$$ExternalSyntheticLambda0`(19, onQualitySelected)
                        composer.updateRememberedValue(onClick)
                    }
                    SettingsSheetKt.SettingsRow(
                        icon, title, null, valueContent, null, null, false, null, null,
                        onClick as Function0<*>, null, composer, 3072, 0, 1524,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
