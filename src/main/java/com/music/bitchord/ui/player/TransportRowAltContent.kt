/*
 * Derives TransportRow's enabled flags from captured playback flags and a shuffle State, then
 * draws the row with circular transport buttons.
 */
package com.music.bitchord.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * As [TransportRowContent] but keeps the transport buttons circular.
 */
private class TransportRowAltContent(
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
        // Skipping is allowed when either direction has a target. Only both false disables it.
        val hasRepeatTarget = hasPrevious || hasNext
        // Busy always disables secondary actions. Otherwise they need isEnabled or shuffle on, so
        // isEnabled false with shuffle true gives true. Reading value here recomposes the row when
        // shuffle changes.
        val isSecondaryEnabled = !isBusy && (isEnabled || isShuffled.value)
        // Busy disables play/pause even when showsLabel is true.
        val isPlayPauseEnabled = !isBusy && showsLabel
        TransportRow(
            isPlaying = isPlaying,
            canSkip = hasRepeatTarget,
            secondaryEnabled = isSecondaryEnabled,
            playPauseEnabled = isPlayPauseEnabled,
            onPrevious = onPrevious,
            onPlayPause = onPlayPause,
            onNext = onNext,
            keepTransportCircular = true,
        )
    }
}
