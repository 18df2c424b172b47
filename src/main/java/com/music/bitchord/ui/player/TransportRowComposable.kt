/*
 * Replays one TransportRow call from stored state: the shuffle, playing, enabled and host-lock
 * flags, the previous, play-pause and next callbacks, includeMediaControls and two flag words.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags

internal class TransportRowComposable(
    private val isShuffled: Boolean,
    private val isPlaying: Boolean,
    private val enabled: Boolean,
    private val hostControlsLocked: Boolean,
    private val onPrevious: () -> Unit,
    private val onPlayPause: () -> Unit,
    private val onNext: () -> Unit,
    private val includeMediaControls: Boolean,
    private val changed: Int,
    private val changed1: Int,
) : Function2<ComposerImpl, Int, Unit> {

    override fun invoke(
        p1: ComposerImpl,
        p2: Int,
    ) {
        // Only the first flag word gets bit 0 and updateChangedFlags; changed1 goes into the call
        // straight from the field.
        val changedFlags = updateChangedFlags(this.changed or 1)
        TransportRow(
            this.isShuffled,
            this.isPlaying,
            this.enabled,
            this.hostControlsLocked,
            this.onPrevious,
            this.onPlayPause,
            this.onNext,
            this.includeMediaControls,
            p1,
            changedFlags,
            changed1,
        )
    }
}
