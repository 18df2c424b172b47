/*
 * Stores three optional no-argument callbacks and, when invoked with a composer, composes
 * PlayerControlsKt.OutputPartyPill with them in the order first, second, third. The id fixed at
 * construction picks a branch of the when. Both branches make that same call with changed flags
 * derived from 1 and return Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater

class PlayerControlsKtExternalSyntheticLambda30 : Function2<Any?, Any?, Any?> {
    val `$id`: Int
    val `f$0`: Function0<*>?
    val `f$1`: Function0<*>?
    val `f$2`: Function0<*>?

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val id = this.`$id`
        val third = this.`f$2`
        val second = this.`f$1`
        val first = this.`f$0`
        // The first argument must be a ComposerImpl or this cast throws ClassCastException; the
        // second argument is never read.
        val composer = composerArg as ComposerImpl
        when (id) {
            0 -> {
                val changedFlags = Updater.updateChangedFlags(1)
                PlayerControlsKt.OutputPartyPill(first, second, third, composer, changedFlags)
            }
            else -> {
                val changedFlags = Updater.updateChangedFlags(1)
                PlayerControlsKt.OutputPartyPill(first, second, third, composer, changedFlags)
            }
        }
        return Unit
    }

    constructor(first: Function0<*>?, second: Function0<*>?, third: Function0<*>?, unusedFlag: Int, id: Int) {
        this.`$id` = id
        this.`f$0` = first
        this.`f$1` = second
        this.`f$2` = third
    }
}
