/*
 * Wraps CurrentLyricStrip in a composable function object. The strip's inputs are captured once at
 * construction and forwarded each time it composes.
 */
package com.music.bitchord.ui.player

import androidx.compose.runtime.Composable

import com.music.bitchord.data.model.Song
import com.music.bitchord.playback.PlaybackPosition

/** Reads whether the [PlaybackPosition] is advancing inside the strip content. */
private class CurrentLyricStripContent(
    private val translationUi: LyricsTranslationUi,
    private val song: Song,
    private val playhead: LyricPlayhead,
    private val isActive: Boolean,
    private val position: PlaybackPosition,
    private val durationMs: Long,
    private val isSeeking: Boolean,
    private val waveKey: String?,
    private val onExpand: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Displayed lyrics and position.advancing are read on each invoke. The wave runs only when
        // the strip is active and the position is advancing.
        CurrentLyricStrip(
            currentLyrics = translationUi.displayedLyrics,
            subLineKey = song.videoId,
            playhead = playhead,
            waveActive = isActive && position.advancing,
            durationMs = durationMs,
            isSeeking = isSeeking,
            waveKey = waveKey,
            onExpand = onExpand,
        )
    }
}
