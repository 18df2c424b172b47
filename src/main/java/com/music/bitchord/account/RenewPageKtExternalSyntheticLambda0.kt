/*
 * Renders one of several composable screens, rows or buttons from a single stored no-argument
 * action, with classId choosing which when the instance is invoked with a composer and a
 * changed-flags value. Every branch casts the composer argument to ComposerImpl, so invoking with
 * anything else throws ClassCastException. Branches that call a whole composable ignore changedArg
 * and pass a fresh value from Updater.updateChangedFlags. Branches that build content inline read
 * changedArg and may skip. Id 11 nests a second instance with id 13 as its app bar content, so
 * both share the same action.
 */
package com.music.bitchord.account

import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar_GHTll3U
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import coil3.util.stringResource
import com.music.bitchord.ui.icons.SfIcons
import com.music.bitchord.ui.player.AudioPipelineRow
import com.music.bitchord.ui.screens.AddSourceRow
import com.music.bitchord.ui.screens.SettingsRow
import com.music.bitchord.ui.screens.SpotifyCanvasAuthScreen
import com.music.bitchord.ui.screens.WearOsSettingsRow
import com.music.bitchord.ui.screens.iconButtonContent
import com.turboflix.music.R
import kotlin.io.stableStatusBarInsets

class RenewPageKtExternalSyntheticLambda0 : (Any?, Any?) -> Any? {
    /**
     * Selects the branch in invoke. Values 0 to 13 have their own cases, and anything else,
     * negatives included, falls to the last branch.
     */
    @JvmField
    val classId: Int

    /**
     * Passed through unchanged to whichever composable the branch renders. invoke never calls it
     * itself.
     */
    @JvmField
    val action: () -> Unit

    /**
     * The leading Int is accepted but not stored.
     */
    constructor(ignored: Int, classId: Int, action: () -> Unit) {
        this.classId = classId
        this.action = action
    }

    /**
     * Sets the same fields with the arguments in the opposite order. Case 11 uses this form to
     * build its id 13 child.
     */
    constructor(action: () -> Unit, classId: Int) {
        this.classId = classId
        this.action = action
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = composerArg as ComposerImpl
                // changedArg is not read here. The flags come from Updater.updateChangedFlags(1)
                // instead.
                val updateChangedFlags = Updater.updateChangedFlags(1)
                RenewDone(action, composer, updateChangedFlags)
            }
            1 -> {
                val composer = composerArg as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(1)
                HomePlanCard(action, composer, updateChangedFlags)
            }
            // Ids 1 and 2 call HomePlanCard with identical arguments, so either id renders the
            // same card.
            2 -> {
                val composer = composerArg as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(1)
                HomePlanCard(action, composer, updateChangedFlags)
            }
            3 -> {
                val composer = composerArg as ComposerImpl
                // RenewWebViewDialog gets flags built from 7 rather than 1, as does
                // SpotifyCanvasAuthScreen under id 12.
                val updateChangedFlags = Updater.updateChangedFlags(7)
                RenewWebViewDialog(action, composer, updateChangedFlags)
            }
            4 -> {
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                // Skip rule: when the low two bits of changed equal 2, the caller reports no
                // change and shouldExecute may return false, in which case skipToGroupEnd keeps
                // the previous output. For example, changed 2 may skip, while 0 or 3 always run
                // the body.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    TextButton(action, null, false, null, null, null, textButtonContent, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                // Inline branches return here directly. The others fall through to the shared
                // return after the when.
                return Unit
            }
            5 -> {
                val composer = composerArg as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(1)
                AudioPipelineRow(action, composer, updateChangedFlags)
            }
            6 -> {
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Row with the logout icon and the listen-together leave title and subtitle,
                    // with action passed along in the click position of SettingsRow.
                    SettingsRow(
                        SfIcons.Logout,
                        stringResource(R.string.listen_together_leave, composer),
                        stringResource(R.string.listen_together_leave_subtitle, composer), null, null,
                        null, false, null, null, action, null, composer, 0, 0, 1528
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Same SettingsRow layout as id 6, but with the login icon, the sign-in title
                    // and the not-signed-in subtitle.
                    SettingsRow(
                        SfIcons.Login,
                        stringResource(R.string.sign_in, composer),
                        stringResource(R.string.not_signed_in, composer), null, null, null, false,
                        null, null, action, null, composer, 0, 0, 1528
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Ids 8 and 9 both call WearOsSettingsRow with a literal 0 for its flags,
                    // unlike the fallback branch, which builds flags from updateChangedFlags(1).
                    WearOsSettingsRow(action, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    WearOsSettingsRow(action, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val composer = composerArg as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(1)
                AddSourceRow(action, composer, updateChangedFlags)
            }
            11 -> {
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Top app bar whose content slot is a remembered lambda wrapping a nested
                    // instance with id 13, so the icon button there fires this same action. The
                    // bar's insets come from stableStatusBarInsets.
                    TopAppBar_GHTll3U(
                        null,
                        rememberComposableLambda(
                            114778048,
                            RenewPageKtExternalSyntheticLambda0(action, 13), composer
                        ), null, 0.0f,
                        stableStatusBarInsets(composer), null, composer, 390
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val composer = composerArg as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(7)
                SpotifyCanvasAuthScreen(action, composer, updateChangedFlags)
            }
            13 -> {
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Icon button used as the app bar content of id 11. Its icon comes from the
                    // shared iconButtonContent.
                    IconButton(action, null, false, null, iconButtonContent, composer, 196608, 30)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = composerArg as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(1)
                WearOsSettingsRow(action, composer, updateChangedFlags)
            }
        }
        // Every branch yields Unit, so the return value carries no data.
        return Unit
    }
}
