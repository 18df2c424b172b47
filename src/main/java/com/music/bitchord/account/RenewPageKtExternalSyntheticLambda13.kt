/*
 * Repeats a FailureNote call with the stored error and modifier when invoked with a composer.
 * changedArg is not read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.account

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Modifier

class RenewPageKtExternalSyntheticLambda13(
    @JvmField val error: AccountManager.PanelException,
    @JvmField val modifier: Modifier,
    @JvmField val changed: Int,
    @JvmField val classId: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as ComposerImpl
        // Both branches make the same call, so classId does not change the result. Any value, for
        // example 0 or 7, renders the same note.
        when (classId) {
            0 -> {
                // Bit 0 is forced on, so changed 0 becomes 1 before Updater.updateChangedFlags.
                val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
                FailureNote(error, modifier, composer, updateChangedFlags)
            }
            else -> {
                val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
                FailureNote(error, modifier, composer, updateChangedFlags)
            }
        }
        return Unit
    }
}
