/*
 * Holds every argument of one BottomGlyph call, from icon through active plus both changed-flag
 * words, and replays that call on whatever composer invoke receives.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.vector.ImageVector
import com.music.bitchord.ui.haptics.Haptic

internal class BottomGlyphComposable(
    private val icon: ImageVector,
    private val label: String,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val haptic: Haptic,
    private val contentScale: Float,
    private val active: Boolean,
    private val changed: Int,
    private val changed1: Int,
) : Function2<ComposerImpl, Int, Unit> {

    override fun invoke(
        p1: ComposerImpl,
        p2: Int,
    ) {
        // Bit 0 is set before updateChangedFlags. In Compose's changed-flag convention, that bit
        // makes the callee run instead of skipping. The second word is passed through as stored.
        val changedFlags = updateChangedFlags(this.changed or 1)
        val changedFlags1 = this.changed1
        BottomGlyph(
            this.icon,
            this.label,
            this.onClick,
            this.enabled,
            this.haptic,
            this.contentScale,
            this.active,
            p1,
            changedFlags,
            changedFlags1,
        )
    }
}
