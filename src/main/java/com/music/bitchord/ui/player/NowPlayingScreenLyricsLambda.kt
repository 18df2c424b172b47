/*
 * Supplies the content of the player's lyrics slot. It takes a State and the composer, and skips
 * when the composer reports nothing new. From its constructor values it derives the panel inputs:
 * lines default to empty, editing is disabled when locked, and following requires advancing
 * playback. It remembers three callbacks that write into expandedState and lyricsState. It then
 * calls LyricsPanel once, filling the available size.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.music.bitchord.data.model.Song
import com.music.bitchord.playback.PlaybackPosition
import okio.FileMetadata

// The player's lyrics panel, filling the available size. The editor callbacks are
// remembered once per composition slot.
internal class NowPlayingScreenLyricsLambda(
    private val lines: List<*>?,
    private val translationUi: LyricsTranslationUi,
    private val song: Song,
    private val playhead: LyricPlayhead,
    private val locked: Boolean,
    private val followPlayback: Boolean,
    private val position: PlaybackPosition,
    private val showTranslation: Boolean,
    private val onToggle: (Any?) -> Any?,
    private val metadata: FileMetadata,
    private val expandedState: MutableState<Boolean>,
    private val lyricsState: MutableState<Any?>,
) : (State<*>, ComposerImpl, Int) -> Unit {
    override operator fun invoke(`$state`: State<*>, composer: ComposerImpl, changed: Int) {
        val `$composer` = composer
        var `$changed` = changed
        // When the caller has not already marked $state as changed or unchanged, this asks the
        // composer and records the answer in $changed.
        if ((`$changed` and 6) == 0) {
            `$changed` = `$changed` or if (`$composer`.changed(`$state`)) 4 else 2
        }
        if (`$composer`.shouldExecute((`$changed` and 19) != 18, `$changed` and 1)) {
            // A null line list is passed on as an empty list.
            val panelLines = lines ?: emptyList<Any?>()
            val translations = translationUi.subLines
            val songId = song.videoId
            val editable = !locked
            // Following requires both the setting and a position that is currently advancing.
            val following = followPlayback && position.advancing
            val editorActive = expandedState.value
            // Each of these callbacks is created only when its slot is empty, so the same lambda
            // instance is passed on every recomposition.
            var openEditor = `$composer`.rememberedValue()
            if (openEditor === Composer.Empty) {
                openEditor = { expandedState.value = true }
                `$composer`.updateRememberedValue(openEditor)
            }
            var closeEditor = `$composer`.rememberedValue()
            if (closeEditor === Composer.Empty) {
                closeEditor = { expandedState.value = false }
                `$composer`.updateRememberedValue(closeEditor)
            }
            var importLyrics = `$composer`.rememberedValue()
            if (importLyrics === Composer.Empty) {
                // An import simply stores the given value in lyricsState.
                importLyrics = { value: Any? -> lyricsState.value = value }
                `$composer`.updateRememberedValue(importLyrics)
            }
            val isRegularFile = metadata.isRegularFile
            // No translation locales are offered, and both romanization callbacks do nothing.
            val translationLocales = emptySet<Any?>()
            val onShowRomanized: (Any?) -> Unit = {}
            val onRomanizeIt: (Any?) -> Unit = {}
            val modifier = Modifier.fillMaxSize(1f)
            LyricsPanel(
                panelLines,
                translations,
                songId,
                playhead,
                editable,
                following,
                showTranslation,
                onToggle,
                editorActive,
                openEditor as () -> Unit,
                closeEditor as () -> Unit,
                `$state`,
                importLyrics as (Any?) -> Unit,
                true,
                isRegularFile,
                translationLocales,
                onShowRomanized,
                onRomanizeIt,
                false,
                modifier,
                `$composer`,
                805306368,
                (`$changed` shl 3) and 112 or 0x30000186,
                262144,
            )
        } else {
            // Skipping leaves the previously emitted panel in place.
            `$composer`.skipToGroupEnd()
            return
        }
    }
}
