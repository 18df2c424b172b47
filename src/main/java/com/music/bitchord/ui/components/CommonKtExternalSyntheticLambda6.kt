/*
 * Holds every argument of one SongRow_UYk2oIE call so that the row can be run again with only a
 * composer. invoke casts its first argument to ComposerImpl and ignores the second. It forwards
 * all stored values unchanged and rebuilds only the changed flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.music.bitchord.ui.components

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.music.bitchord.data.model.Song

class CommonKtExternalSyntheticLambda6(
    private val song: Song,
    private val onClick: Function0<*>,
    private val modifier: Modifier,
    private val onLongClick: Function0<*>,
    private val onMoreClick: Function0<*>,
    private val onQueueClick: Function0<*>,
    private val titleColor: Long,
    private val trackNumber: Int?,
    private val subtitleColor: Long,
    private val backgroundColor: Color?,
    private val isPlaying: Boolean,
    private val isSelected: Boolean,
    private val accentColor: Long,
    private val showArtwork: Boolean,
    private val showMenu: Boolean,
    private val enabled: Boolean,
    private val trailingContent: Function2<*, *, *>,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * p1 must be a ComposerImpl or the cast throws ClassCastException; p2 is never read.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerImpl
        // OR-ing 1 sets bit 0 of the stored flags before Updater.updateChangedFlags sees them.
        // This is the same bit that composable bodies elsewhere pass to shouldExecute as changed
        // and 1.
        val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
        // Arguments go in SongRow_UYk2oIE's own order, with the composer and the two flag ints
        // placed after trailingContent. The call's result is dropped and Unit is returned.
        CommonKt.SongRow_UYk2oIE(song, onClick, modifier, onLongClick, onMoreClick, onQueueClick, titleColor, trackNumber, subtitleColor, backgroundColor, isPlaying, isSelected, accentColor, showArtwork, showMenu, enabled, trailingContent, composer, updateChangedFlags, defaultFlags)
        return Unit
    }
}
