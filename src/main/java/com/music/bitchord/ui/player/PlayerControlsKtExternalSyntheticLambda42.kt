/*
 * Stores a song and a modifier and, when invoked with a composer, composes
 * PlayerControlsKt.SleeveNerdStats with them and with changed flags derived from 1. Both id
 * branches make that same call, and the result is Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Modifier

import com.music.bitchord.data.model.Song

import kotlin.Unit

class PlayerControlsKtExternalSyntheticLambda42 : Function2<Any?, Any?, Any?> {
    val `$id`: Int
    val `f$0`: Song?
    val `f$1`: Modifier?

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val id = this.`$id`
        val song = this.`f$0`
        val modifier = this.`f$1`
        // The composer argument must be a ComposerImpl or the cast throws; the second argument is
        // never read.
        val composer = composerArg as ComposerImpl
        when (id) {
            0 -> {
                val changedFlags = Updater.updateChangedFlags(1)
                PlayerControlsKt.SleeveNerdStats(song, modifier, composer, changedFlags)
            }
            else -> {
                val changedFlags = Updater.updateChangedFlags(1)
                PlayerControlsKt.SleeveNerdStats(song, modifier, composer, changedFlags)
            }
        }
        return Unit
    }

    constructor(song: Song?, modifier: Modifier?, unusedFlag: Int, id: Int) {
        this.`$id` = id
        this.`f$0` = song
        this.`f$1` = modifier
    }
}
