/*
 * Re-invokes one of two small composables when called with a ComposerImpl as p1, passing along the
 * flag and target captured at construction. classId chooses the callee and so also how target is
 * cast. A target of the wrong type for its classId throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import com.music.bitchord.ui.player.LyricFocusKt
import com.music.bitchord.ui.theme.ArtworkPalette
import kotlin.jvm.functions.Function2

internal class LocalFolderBackLambda(private val flag: Boolean, private val target: Any, private val changed: Int, private val classId: Int) : Function2<Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (classId) {
            // classId 0 expects target to be an ArtworkPalette for TrailingGlyph. Every other
            // value expects a () -> Unit for PlayerBackHandler.
            0 -> {
                val flag = this.flag
                val palette = this.target as ArtworkPalette
                val composer = p1 as ComposerImpl
                // The stored changed mask has bit 1 ORed in before it goes through
                // Updater.updateChangedFlags, so that bit is set however the mask was captured.
                LocalFolderKt.TrailingGlyph(flag, palette, composer, Updater.updateChangedFlags(this.changed or 1))
            }
            else -> {
                val flag = this.flag
                val onBack = this.target as Function0<Unit>
                val composer = p1 as ComposerImpl
                LyricFocusKt.PlayerBackHandler(flag, onBack, composer, Updater.updateChangedFlags(this.changed or 1))
            }
        }
    }
}
