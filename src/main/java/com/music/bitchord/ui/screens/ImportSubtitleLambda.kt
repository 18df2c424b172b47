/*
 * Builds one of two composable content lambdas over the same three captured values, chosen by
 * which secondary constructor is used. Variant 0 reads importSubtitle as a Boolean and wraps an
 * inner row, built from title and importActivityLauncher, in BypassedByBitPerfect. Variant 1 reads
 * importSubtitle as a nullable String and draws a SettingsRow with the download icon and a click
 * handler remembered in the composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import com.music.bitchord.compat.Expect_jvmKt
import com.music.bitchord.`MainActivity$$ExternalSyntheticOutline2`
import com.music.bitchord.ui.icons.SfIcons
import com.music.bitchord.ui.player.`ThinSliderKt$$ExternalSyntheticLambda3`
import com.turboflix.music.R

// Flags 0 wraps a row in BypassedByBitPerfect; flags 1 draws the import data row, whose
// subtitle falls back to the default text while no status is set.
class ImportSubtitleLambda private constructor(
    private val flags: Int,
    private val importSubtitle: MutableState<*>,
    private val title: String,
    private val importActivityLauncher: MutableState<*>,
) : Function2<Any?, Any?, Any?> {

    /**
     * Both secondary constructors take the same types, so only the parameter order tells them
     * apart: state first gives flags 0, title first gives flags 1.
     */
    constructor(importSubtitle: MutableState<*>, title: String, importActivityLauncher: MutableState<*>) :
        this(0, importSubtitle, title, importActivityLauncher)

    constructor(title: String, importSubtitle: MutableState<*>, importActivityLauncher: MutableState<*>) :
        this(1, importSubtitle, title, importActivityLauncher)

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (flags) {
            0 -> {
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    SettingsSheetKt.BypassedByBitPerfect(
                        importSubtitle.value as Boolean,
                        Expect_jvmKt.rememberComposableLambda(
                            2077378906,
                            `SettingsSheetKt$$ExternalSyntheticLambda100`(title, importActivityLauncher, 0),
                            composer,
                        ),
                        composer,
                        48,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val icon = SfIcons.FileDownload
                    // Reading the state here makes a new status text recompose the row.
                    var subtitle = importSubtitle.value as String?
                    if (subtitle == null) {
                        subtitle = `MainActivity$$ExternalSyntheticOutline2`.m(
                            composer, 692269622, R.string.import_data_subtitle, composer, false,
                        )
                    } else {
                        // The non-null path opens and closes an empty group with its own key, so
                        // switching between a status text and the resource fallback swaps groups
                        // instead of misaligning the slots that follow.
                        composer.startReplaceGroup(692269126)
                        composer.endReplaceGroup()
                    }
                    // The click handler is created on the first composition, while the slot still
                    // holds Composer.Empty, and reused afterwards; it captures only
                    // importActivityLauncher, which is fixed for this instance.
                    var onClick = composer.rememberedValue()
                    if (onClick === Composer.Empty) {
                        onClick = `ThinSliderKt$$ExternalSyntheticLambda3`(importActivityLauncher, 7)
                        composer.updateRememberedValue(onClick)
                    }
                    SettingsSheetKt.SettingsRow(
                        icon, title, subtitle, null, null, null, false, null, null,
                        onClick as Function0<*>, null, composer, 805306368, 0, 1528,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
