/*
 * Holds every argument of one PlanCard call and repeats that call when invoked with a composer,
 * ignoring the second argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.account

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Modifier

class RenewPageKtExternalSyntheticLambda12(
    @JvmField val plan: AccountManager.RenewPlan,
    @JvmField val showCta: Boolean,
    @JvmField val ctaBusy: Boolean,
    @JvmField val onCta: () -> Unit,
    @JvmField val modifier: Modifier,
    @JvmField val changed: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as ComposerImpl
        // The stored flags get bit 0 set before conversion. For example, changed 4 becomes 5, and
        // 5 stays 5.
        val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
        PlanCard(plan, showCta, ctaBusy, onCta, modifier, composer, updateChangedFlags)
        return Unit
    }
}
