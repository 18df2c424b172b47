/*
 * Renders LyricsPanel at full size from captured lyrics, translation state, playhead and position.
 * LyricsTranslationMotionContent builds it as its panel content. The State it receives at
 * composition is passed through as the swipe modifier.
 */
package com.music.bitchord.ui.player

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.music.bitchord.data.model.Song
import com.music.bitchord.playback.PlaybackPosition

import java.util.Locale

import okio.FileMetadata

/** Full-size lyrics panel content. */
internal class LyricsPanelContent(
    private val lyrics: List<*>?,
    private val translationUi: LyricsTranslationUi,
    private val song: Song,
    private val playhead: LyricPlayhead,
    private val isStill: Boolean,
    private val isActive: Boolean,
    private val position: PlaybackPosition,
    private val onSeek: (Long) -> Unit,
    private val metadata: FileMetadata,
) : @Composable (State<*>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(swipeModifier: State<*>) {
        // Null lyrics become an empty list, and mirrorWaves is the inverse of isStill. Waves
        // animate only while active and advancing. isTranslated takes the metadata's regular-file
        // flag. The two copy callbacks are remembered no-op lambdas, so the same instances survive
        // recomposition. The timeline, waves and search are always on, and waves are never drawn
        // first.
        LyricsPanel(
            lines = lyrics ?: emptyList(),
            subLines = translationUi.subLines,
            subLineKey = song.videoId,
            playhead = playhead,
            mirrorWaves = !isStill,
            waveActive = isActive && position.advancing,
            wavesFirst = false,
            onSeek = onSeek,
            showTimeline = true,
            onCopied = remember { {} },
            copyFailed = remember { {} },
            swipeModifier = swipeModifier,
            showWaves = true,
            isTranslated = metadata.isRegularFile,
            onToggleTranslation = emptySet<Locale>(),
            onShowRomanized = {},
            onRomanizeIt = {},
            searchable = true,
            modifier = Modifier.fillMaxSize(),
        )
    }
}
