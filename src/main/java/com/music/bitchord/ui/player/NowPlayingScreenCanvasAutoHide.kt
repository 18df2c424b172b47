/*
 * Closes the canvas controls five seconds after a call, but only if the canvas presentation is
 * showing with its controls open and auto-hide on, playback is running, and no scrub, volume drag,
 * lyrics, queue or mixing is in progress.
 */
package com.music.bitchord.ui.player

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class NowPlayingScreenCanvasAutoHide(
    private val spotifyCanvasPresentation: Boolean,
    private val spotifyCanvasControlsOpen: MutableState<Boolean>,
    private val spotifyCanvasAutoHide: MutableState<Boolean>,
    private val isPlaying: Boolean,
    private val scrub: PlayerScrub,
    private val volume: PlayerVolume,
    private val lyricsOpen: MutableState<Boolean>,
    private val queueOpen: MutableState<Boolean>,
    private val mixing: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        if (!spotifyCanvasPresentation || !spotifyCanvasControlsOpen.value || !spotifyCanvasAutoHide.value) {
            return
        }
        if (!isPlaying || scrub.scrubbing || volume.dragging || lyricsOpen.value || queueOpen.value || mixing.value) {
            return
        }
        // The gates are checked once, before this wait, and not again after it.
        delay(5_000L)
        spotifyCanvasControlsOpen.value = false
    }
}
