/*
 * Restarts the action row: when the composer calls it with itself as the first argument, it calls
 * PlayerActionRow again with the thirteen values captured at construction. The second argument is
 * ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater

class PlayerControlsExternalSyntheticLambda66(
    val compact: Boolean,
    val expanded: Boolean,
    val lyricsOpen: Boolean,
    val repeatMode: Int,
    val shuffle: Boolean,
    val action5: () -> Unit,
    val action6: () -> Unit,
    val action7: () -> Unit,
    val action8: () -> Unit,
    val action9: () -> Unit,
    val action10: () -> Unit,
    val action11: () -> Unit,
    val action12: () -> Unit,
    changedFlags: Int
) : Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as ComposerImpl
        // The flags come from a fixed constant on every call, not from the caller, so each restart
        // passes the same flags.
        val updateChangedFlags = Updater.updateChangedFlags(1769473)
        PlayerControlsKt.PlayerActionRow(compact, expanded, lyricsOpen, repeatMode, shuffle, action5, action6, action7, action8, action9, action10, action11, action12, composer, updateChangedFlags)
        return Unit
    }
}
