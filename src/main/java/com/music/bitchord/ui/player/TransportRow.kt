package com.music.bitchord.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The transport row (previous, play/pause, next) for the player's content lambdas; see
 * [PlayerControlsKt.TransportRow]. [keepTransportCircular] keeps the play button at its larger,
 * circular size.
 */
@Composable
internal fun TransportRow(
    isPlaying: Boolean,
    canSkip: Boolean,
    secondaryEnabled: Boolean,
    playPauseEnabled: Boolean,
    onPrevious: () -> Unit,
    onPlayPause: () -> Unit,
    onNext: () -> Unit,
    keepTransportCircular: Boolean = false,
) {
    PlayerControlsKt.TransportRow(isPlaying, canSkip, secondaryEnabled, playPauseEnabled, onPrevious, onPlayPause, onNext, keepTransportCircular)
}

/** The transport row in its compiled form (the last flag word is its defaults mask), as its restart lambda calls it. */
@JvmName("TransportRowRestart")
internal fun TransportRow(
    isPlaying: Boolean,
    canSkip: Boolean,
    secondaryEnabled: Boolean,
    playPauseEnabled: Boolean,
    onPrevious: () -> Unit,
    onPlayPause: () -> Unit,
    onNext: () -> Unit,
    keepTransportCircular: Boolean,
    composer: Composer,
    changed: Int,
    changed1: Int,
) {
    PlayerControlsKt.TransportRow(isPlaying, canSkip, secondaryEnabled, playPauseEnabled, onPrevious, onPlayPause, onNext, keepTransportCircular, composer, changed, changed1)
}
