/*
 * Sends one stored modifier and one composable content lambda to one of three layouts, chosen by
 * the id fixed at construction. Each call receives changed flags derived from 49 and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

import coil.util._FileSystems

import com.music.bitchord.ui.components.FrostedTopBarKt

import kotlin.Unit

class PlayerControlsKtExternalSyntheticLambda44 : Function2<Any?, Any?, Any?> {
    val `$id`: Int
    val `f$0`: Modifier?
    val `f$1`: ComposableLambdaImpl?

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val id = this.`$id`
        val modifier = this.`f$0`
        // The content lambda is typed nullable and goes unchanged to whichever layout the id
        // selects.
        val composableLambdaImpl = this.`f$1`
        val composer = composerArg as ComposerImpl
        // Id 0 composes PlayerControlsKt.Pill and id 1 composes _FileSystems.SimpleLayout. Any
        // other value, including negatives, composes FrostedTopBarKt.ActionsRow.
        when (id) {
            0 -> {
                val changedFlags = Updater.updateChangedFlags(49)
                PlayerControlsKt.Pill(modifier, composableLambdaImpl, composer, changedFlags)
            }
            1 -> {
                val changedFlags = Updater.updateChangedFlags(49)
                _FileSystems.SimpleLayout(modifier, composableLambdaImpl, composer, changedFlags)
            }
            else -> {
                val changedFlags = Updater.updateChangedFlags(49)
                FrostedTopBarKt.ActionsRow(modifier, composableLambdaImpl, composer, changedFlags)
            }
        }
        return Unit
    }

    constructor(modifier: Modifier?, content: ComposableLambdaImpl?, unusedFlag: Int, id: Int) {
        this.`$id` = id
        this.`f$0` = modifier
        this.`f$1` = content
    }
}
