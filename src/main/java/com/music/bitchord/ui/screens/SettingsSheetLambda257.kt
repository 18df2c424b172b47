/*
 * Carries a label, a description, a flag and a click handler into one of five composables, chosen
 * by classId. Branch 0 is a content body with its own skip check that draws the update-check
 * settings row. Branches 1 to 4 forward all four fields to a composable elsewhere, with a fixed
 * bitmask passed through updateChangedFlags in place of the changed argument.
 */
package com.music.bitchord.ui.screens

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import com.music.bitchord.compat.LifecyclesKt
import com.music.bitchord.ui.components.SongActionsMenuKt
import com.music.bitchord.ui.components.TranslationLanguageDialogKt
import com.music.bitchord.ui.icons.SfIcons
import com.music.bitchord.ui.player.LyricFocusKt
import com.music.bitchord.ui.player.LyricsOffsetSheetKt
import com.turboflix.music.R

class SettingsSheetLambda257 : Function2<Any?, Any?, Any?> {
    @JvmField val classId: Int
    @JvmField val label: String
    @JvmField val description: String
    @JvmField val enabled: Boolean
    @JvmField val onClick: Function0<*>

    /**
     * Sets classId from the caller, so this form can reach any of the five branches.
     */
    constructor(label: String, description: String, enabled: Boolean, onClick: Function0<*>, flags: Int,
            classId: Int) {
        this.classId = classId
        this.label = label
        this.description = description
        this.enabled = enabled
        this.onClick = onClick
    }

    /**
     * The parameter order differs from the other constructor (enabled before description), and
     * classId is fixed at 0, so this form always builds the update-check row.
     */
    constructor(label: String, enabled: Boolean, description: String, onClick: Function0<*>) {
        this.classId = 0
        this.label = label
        this.enabled = enabled
        this.description = description
        this.onClick = onClick
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val icon = SfIcons.Cached
                    // When enabled is true the subtitle is the update_checking text, and otherwise
                    // it is update_check_now_subtitle; description goes in SettingsRow's fifth
                    // argument.
                    val subtitle = LifecyclesKt.stringResource(if (enabled) R.string.update_checking
                            else R.string.update_check_now_subtitle, composer)
                    SettingsSheetKt.SettingsRow(icon, label, subtitle, null, description, null, false, null, null,
                            onClick, null, composer, 0, 0, 1512)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as ComposerImpl
                // The bitmask handed on is fixed for each branch (3079, 1, 7 and 1 below) and
                // never comes from changedArg.
                val updateChangedFlags = Updater.updateChangedFlags(3079)
                SongActionsMenuKt.StepButton(label, description, enabled, onClick, composer, updateChangedFlags)
            }
            2 -> {
                val composer = composerArg as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(1)
                TranslationLanguageDialogKt.LanguageChoiceRow(label, description, enabled, onClick, composer,
                        updateChangedFlags)
            }
            3 -> {
                val composer = composerArg as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(7)
                LyricsOffsetSheetKt.OffsetButton(label, description, enabled, onClick, composer, updateChangedFlags)
            }
            else -> {
                val composer = composerArg as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(1)
                LyricFocusKt.QualityRow(label, description, enabled, onClick, composer, updateChangedFlags)
            }
        }
        // Branches 1 to 4 reach this return; branch 0 has already returned Unit.
        return Unit
    }
}
