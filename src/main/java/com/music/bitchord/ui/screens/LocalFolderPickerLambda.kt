/*
 * Holds a palette and a () -> Unit, and when called with a ComposerImpl as p1 reruns a row or
 * picker composable with them. classId is the only thing that varies the call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import com.music.bitchord.ui.components.SongActionsMenuKt
import com.music.bitchord.ui.theme.ArtworkPalette
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

// Recomposes NewPlaylistRow or SleepTimerPicker, depending on classId.
internal class LocalFolderPickerLambda(private val palette: ArtworkPalette, private val function: Function0<Unit>, changed: Int, private val classId: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        // Only 0 leads to NewPlaylistRow. Both 1 and every other value call SleepTimerPicker with
        // identical arguments.
        when (classId) {
            0 -> {
                val palette = this.palette
                val function = this.function
                val composer = p1 as ComposerImpl
                // NewPlaylistRow receives the fixed mask 1 run through Updater.updateChangedFlags.
                LocalFolderKt.NewPlaylistRow(palette, function, composer, Updater.updateChangedFlags(1))
            }
            1 -> {
                val palette = this.palette
                val function = this.function
                val composer = p1 as ComposerImpl
                // SleepTimerPicker receives the fixed mask 0x31, which sets bits 16 and 32 as well
                // as bit 1.
                SongActionsMenuKt.SleepTimerPicker(palette, function, composer, Updater.updateChangedFlags(0x31))
            }
            else -> {
                val palette = this.palette
                val function = this.function
                val composer = p1 as ComposerImpl
                SongActionsMenuKt.SleepTimerPicker(palette, function, composer, Updater.updateChangedFlags(0x31))
            }
        }
    }
}
