/*
 * Handles taps on the lyrics translation button by driving a small state machine held in shared
 * Compose state: Idle starts a fetch, Loading ignores taps, Ready switches the display mode and
 * SameLanguage shows a message. A fetch moves the state to Loading at once. A coroutine launched
 * in the given scope then splits the lines into batches and asks for a translation or
 * romanization. On success it stores the converted lines as Ready and switches the mode, and the
 * toggle counter is bumped on each mode change made here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import com.music.bitchord.data.lyrics.LyricLine
import com.music.bitchord.data.lyrics.LyricsTranslation
import com.music.bitchord.ui.romanizeAddonBatches
import com.music.bitchord.ui.translateAddonBatches
import com.music.bitchord.ui.haptics.Haptic
import com.music.bitchord.ui.haptics.Haptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Tap handler of the lyrics translation button: switches the display mode once a result is
 * ready, otherwise starts fetching one. [variant] 0 shows the translation, any other value
 * the romanization.
 */
class TranslationToggleAction(

    private val showOriginal: Boolean,

    private val haptics: Haptics,

    private val message: String,

    private val lines: List<LyricLine>?,

    private val scope: CoroutineScope,

    private val uiState: MutableState<LyricsTranslationUiState>,

    private val displayMode: MutableState<LyricsDisplayMode>,

    private val toggleCount: MutableIntState,

    private val translationJob: MutableState<Job?>,

    private val secondaryUiState: MutableState<LyricsTranslationUiState>,

    private val secondaryJob: MutableState<Job?>,

    private val sourceText: String,

    private val targetLanguage: String,

    private val sourceLanguage: String,

    private val variant: Int

) : () -> Unit {
    override fun invoke() {
        when (uiState.value) {
                is LyricsTranslationUiState.Ready -> {
                    // A shown original wins; otherwise variant 0 picks the translated view and any
                    // other value the romanized one.
                    displayMode.value = when {
                        showOriginal -> LyricsDisplayMode.Original
                        variant == 0 -> LyricsDisplayMode.Translated
                        else -> LyricsDisplayMode.Romanized
                    }
                    // Incremented on each mode switch, just as the coroutine does after a fetch
                    // succeeds.
                    toggleCount.intValue = toggleCount.intValue + 1
                    haptics.play(Haptic.Select)
                }
                // A fetch is already running, so the tap does nothing.
                LyricsTranslationUiState.Loading -> Unit
                LyricsTranslationUiState.SameLanguage -> {
                    haptics.play(Haptic.Tap)
                    // Requires the host to be installed; unlike the coroutine, which skips the
                    // message when it is null, this branch throws IllegalStateException.
                    val host = installed
                        ?: throw IllegalStateException("PlayerPlatform.install() was never called")
                    host.showMessage(message)
                }
                LyricsTranslationUiState.Idle -> {
                    val startedLines = lines.orEmpty()
                    // With null or empty lines the tap does nothing and the state stays Idle.
                    if (startedLines.isNotEmpty()) {
                        haptics.play(Haptic.Tap)
                        // Set before launching so that a second tap during the fetch hits the
                        // Loading branch.
                        uiState.value = LyricsTranslationUiState.Loading
                        translationJob.value?.cancel()
                        // The secondary job is cancelled next, so a secondary state left as
                        // Loading would never be finished; it goes back to Idle instead.
                        if (secondaryUiState.value is LyricsTranslationUiState.Loading) {
                            secondaryUiState.value = LyricsTranslationUiState.Idle
                        }
                        secondaryJob.value?.cancel()
                        secondaryJob.value = scope.launch {
                            toggleTranslationCoroutine(sourceText,
                                startedLines,
                                targetLanguage,
                                haptics,
                                message,
                                sourceLanguage,
                                uiState,
                                displayMode,
                                toggleCount,
                                variant)
                        }
                    }
                }
            }

    }


}

/**
 * Fetches the translation ([variant] 0, into [targetLanguage]) or the romanization (from
 * [sourceLanguage]) of [lines] and shows it; lyrics already in the target language give
 * SameLanguage with [message], a failed fetch leaves the state Idle. [sourceText] is the lyrics'
 * text as one string, compared with what comes back.
 */
private suspend fun toggleTranslationCoroutine(
    sourceText: String,
    lines: List<LyricLine>,
    targetLanguage: String,
    haptics: Haptics,
    message: String,
    sourceLanguage: String,
    uiState: MutableState<LyricsTranslationUiState>,
    displayMode: MutableState<LyricsDisplayMode>,
    toggleCount: MutableIntState,
    variant: Int,
) {
    val translate = variant == 0
    // Translation into the lyrics' own language is caught before any request by comparing
    // canonical language codes, while romanization skips this check.
    if (translate && LyricsTranslation.canonicalLanguage(sourceLanguage) == LyricsTranslation.canonicalLanguage(targetLanguage)) {
        uiState.value = LyricsTranslationUiState.SameLanguage
        installed?.showMessage(message)
        return
    }
    // Lines go out in batches of TRANSLATION_BATCH_LINES, so 95 lines make batches of 40, 40 and
    // 15.
    val batches = lines.map { it.text }.chunked(TRANSLATION_BATCH_LINES).map { LyricsTranslation.Batch(it) }
    // A thrown exception becomes null here and ends in the Idle branch below.
    val answers = runCatching {
        if (translate) translateAddonBatches(batches, targetLanguage) else romanizeAddonBatches(batches, sourceLanguage)
    }.getOrNull()
    // One null batch answer discards the whole result; otherwise the per-batch translations are
    // joined in batch order.
    val texts = answers?.takeIf { all -> all.none { it == null } }?.flatMap { it!!.translations }
    // The count must match so that texts[i] lines up with lines[i]; a mismatch is treated like a
    // failure and leaves the user free to tap again from Idle.
    if (texts == null || texts.size != lines.size) {
        uiState.value = LyricsTranslationUiState.Idle
        return
    }
    // A translation that joins to exactly the source text changed nothing, so it is reported as
    // same language.
    if (translate && texts.joinToString("\n") == sourceText) {
        uiState.value = LyricsTranslationUiState.SameLanguage
        installed?.showMessage(message)
        return
    }
    // Each copy keeps its line's other fields, such as timing, but replaces the text and clears
    // the word list and background.
    uiState.value = LyricsTranslationUiState.Ready(lines.mapIndexed { i, line -> line.copy(text = texts[i], words = emptyList(), background = null) })
    displayMode.value = if (translate) LyricsDisplayMode.Translated else LyricsDisplayMode.Romanized
    toggleCount.intValue = toggleCount.intValue + 1
    haptics.play(Haptic.Select)
}

/** The lyric lines sent in one translation request. */
private const val TRANSLATION_BATCH_LINES = 40
