@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

/*
 * Holds every argument of one InlineQueue call so that the call can be replayed with the same
 * values when the composer restarts it.
 */
package com.music.bitchord.ui.player

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Modifier

class PlayerQueueLambda4(
    val upNextTracks: List<Any?>,
    val currentIndex: Int,
    val isPlaying: Boolean,
    val isShuffleEnabled: Boolean,
    val onTap: Function1<Any?, Any?>,
    val onOpenTrackMenu: Function1<Any?, Any?>,
    val onMove: Function2<Any?, Any?, Any?>,
    val onShuffle: Function0<Any?>,
    val onSeekBy: Function1<Any?, Any?>,
    val onControl: Function1<Any?, Any?>,
    val isAutoplayEnabled: Boolean,
    val onClearUser: Function0<Any?>,
    val onClearAll: Function0<Any?>,
    val modifier: Modifier,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        val composerImpl = first as ComposerImpl
        // Setting bit 0 of changed before updateChangedFlags forces the replay to run instead of
        // skipping. changed1 and defaults are passed through unchanged.
        val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
        val updateChangedFlags1 = Updater.updateChangedFlags(changed1)
        PlayerQueueKt.InlineQueue(upNextTracks, currentIndex, isPlaying, isShuffleEnabled, onTap, onOpenTrackMenu, onMove, onShuffle, onSeekBy, onControl, isAutoplayEnabled, onClearUser, onClearAll, modifier, composerImpl, updateChangedFlags, updateChangedFlags1, defaults)
        return Unit
    }
}
