/*
 * Composable body that turns playback flags and a buffering state into the enabled states of
 * TransportRow. It skips when its inputs are unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.State

/** Transport buttons. */
class NowPlayingTransportContent(
    private val isPlaying: Boolean,
    private val hasPrevious: Boolean,
    private val hasNext: Boolean,
    private val isSeeking: Boolean,
    private val isEnabled: Boolean,
    private val showsExtras: Boolean,
    private val onPrevious: () -> Unit,
    private val onPlayPause: () -> Unit,
    private val onNext: () -> Unit,
    private val isFavorite: Boolean,
    private val isBufferingState: State<Boolean>,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerImpl
        val changed = p2 as Int
        if (composer.shouldExecute(changed and 0x3 != 0x2, changed and 0x1)) {
            // The skip buttons are shown if either direction is available.
            val hasSkip = hasPrevious || hasNext
            // This is true when not seeking and either enabled or buffering. For example, with
            // isEnabled false and buffering true, the value is still true.
            val scrubEnabled = !(isSeeking || !isEnabled && !isBufferingState.value)
            // The skip buttons need showsExtras set and no seek in progress.
            val skipEnabled = !isSeeking && showsExtras
            PlayerControlsKt.TransportRow(
                isPlaying,
                hasSkip,
                scrubEnabled,
                skipEnabled,
                onPrevious,
                onPlayPause,
                onNext,
                isFavorite,
                composer,
                0x0,
                0x0
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
