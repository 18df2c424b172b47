/*
 * Reruns LocalFolderKt.SongGridCard with one song, its selected, playing and flagged states, the
 * palette and both click callbacks as captured at construction. The ComposerImpl is taken from p1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import com.music.bitchord.data.model.Song
import com.music.bitchord.ui.theme.ArtworkPalette
import kotlin.jvm.functions.Function2

internal class LocalFolderSongCardLambda(private val song: Song, private val selected: Boolean, private val playing: Boolean, private val flagged: Boolean, private val palette: ArtworkPalette, private val onClick: Function0<Unit>, private val onLongClick: Function0<Unit>, changed: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val song = this.song
        val selected = this.selected
        val playing = this.playing
        val flagged = this.flagged
        val palette = this.palette
        val onClick = this.onClick
        val onLongClick = this.onLongClick
        val composer = p1 as ComposerImpl
        // The mask passed on is the fixed value 1 run through Updater.updateChangedFlags, not
        // derived from any state.
        LocalFolderKt.SongGridCard(song, selected, playing, flagged, palette, onClick, onLongClick, composer, Updater.updateChangedFlags(1))
    }
}
