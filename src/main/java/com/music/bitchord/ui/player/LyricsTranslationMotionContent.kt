/*
 * Runs LyricsTranslationMotion with the translation UI's transition and reduce-motion setting. Its
 * panel content is a LyricsPanelContent built from the same captured values.
 */
package com.music.bitchord.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.music.bitchord.data.model.Song
import com.music.bitchord.playback.PlaybackPosition

import okio.FileMetadata

/** Hosts the lyrics panel inside the translation motion. */
private class LyricsTranslationMotionContent(
    private val translationUi: LyricsTranslationUi,
    private val lyrics: List<*>?,
    private val song: Song,
    private val playhead: LyricPlayhead,
    private val isStill: Boolean,
    private val isActive: Boolean,
    private val position: PlaybackPosition,
    private val onSeek: (Long) -> Unit,
    private val metadata: FileMetadata,
) : @Composable (Modifier) -> Unit {
    /**
     * The panel modifier comes from the caller on each invoke and is passed straight through.
     */
    @Composable
    override fun invoke(panelModifier: Modifier) {
        // A new LyricsPanelContent is built on every invoke and is not remembered. All nine
        // constructor arguments are positional, so their order must match that class's
        // constructor.
        LyricsTranslationMotion(
            transition = translationUi.transition,
            reduceMotion = translationUi.reduceMotion,
            panelModifier = panelModifier,
            panelContent = LyricsPanelContent(
                lyrics, translationUi, song, playhead, isStill, isActive, position, onSeek, metadata,
            ),
        )
    }
}
