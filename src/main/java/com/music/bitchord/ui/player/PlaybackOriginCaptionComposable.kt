/*
 * Captures the arguments of one PlaybackOriginCaption call (title, long-click callback, subtitle,
 * containerColor, modifier and both flag words) and replays the call on the composer given to
 * invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class PlaybackOriginCaptionComposable(
    private val title: String,
    private val onLongClick: () -> Unit,
    private val subtitle: Int,
    private val containerColor: PaddingValuesImpl,
    private val modifier: Modifier,
    private val changed: Int,
    private val changed1: Int,
) : Function2<ComposerImpl, Int, Unit> {

    override fun invoke(
        p1: ComposerImpl,
        p2: Int,
    ) {
        // As in the other replay classes here, bit 0 is forced on before updateChangedFlags, so
        // the replayed call runs rather than being skipped.
        val changedFlags = updateChangedFlags(this.changed or 1)
        val changedFlags1 = this.changed1
        PlaybackOriginCaption(
            this.title,
            this.onLongClick,
            this.subtitle,
            this.containerColor,
            this.modifier,
            p1,
            changedFlags,
            changedFlags1,
        )
    }
}
