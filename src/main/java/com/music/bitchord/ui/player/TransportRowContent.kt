/*
 * Uses the same flag derivation as TransportRowAltContent, but passes no keepTransportCircular, so
 * TransportRow's default applies.
 */
package com.music.bitchord.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * Feeds TransportRow its state and callbacks; the shuffle state is read here,
 * for the secondary-action gate.
 */
private class TransportRowContent(
    private val isPlaying: Boolean,
    private val hasPrevious: Boolean,
    private val hasNext: Boolean,
    private val isBusy: Boolean,
    private val isEnabled: Boolean,
    private val showsLabel: Boolean,
    private val onPrevious: () -> Unit,
    private val onPlayPause: () -> Unit,
    private val onNext: () -> Unit,
    private val isShuffled: State<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // True when there is a previous or a next target. False only when both are missing.
        val hasRepeatTarget = hasPrevious || hasNext
        // For example, isBusy false, isEnabled false and shuffle on gives true, while isBusy true
        // gives false whatever else holds.
        val isSecondaryEnabled = !isBusy && (isEnabled || isShuffled.value)
        val isPlayPauseEnabled = !isBusy && showsLabel
        // The derived flags are recomputed on every composition, not cached in the instance.
        TransportRow(
            isPlaying = isPlaying,
            canSkip = hasRepeatTarget,
            secondaryEnabled = isSecondaryEnabled,
            playPauseEnabled = isPlayPauseEnabled,
            onPrevious = onPrevious,
            onPlayPause = onPlayPause,
            onNext = onNext,
        )
    }
}
