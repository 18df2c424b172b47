/*
 * Stores the arguments of one TransportGlyph call, including the button and icon sizes as plain
 * Floats and both changed-flag words, and replays that call on the composer passed to invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import com.music.bitchord.ui.haptics.Haptic
import org.jetbrains.compose.resources.DrawableResource

internal class TransportGlyphComposable(
    private val icon: DrawableResource,
    private val label: String,
    private val buttonSize: Float,
    private val iconSize: Float,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val haptic: Haptic,
    private val contentScale: Float,
    private val changed: Int,
    private val changed1: Int,
) : Function2<ComposerImpl, Int, Unit> {

    override fun invoke(
        p1: ComposerImpl,
        p2: Int,
    ) {
        // Bit 0 is set on the first word so the replayed call is forced to run; changed1 is
        // forwarded untouched.
        val changedFlags = updateChangedFlags(this.changed or 1)
        val changedFlags1 = this.changed1
        TransportGlyph(
            this.icon,
            this.label,
            this.buttonSize,
            this.iconSize,
            this.onClick,
            this.enabled,
            this.haptic,
            this.contentScale,
            p1,
            changedFlags,
            changedFlags1,
        )
    }
}
