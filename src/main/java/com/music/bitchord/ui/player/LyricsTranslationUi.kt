package com.music.bitchord.ui.player

import com.music.bitchord.data.lyrics.LyricLine

/** Which text the lyrics show: the original lines, their translation, or their romanization. */
enum class LyricsDisplayMode {
    Original,
    Translated,
    Romanized,
}

/** Where a translation (or romanization) of the lyrics stands. */
sealed interface LyricsTranslationUiState {
    /** Not asked for yet. */
    data object Idle : LyricsTranslationUiState

    /** Being fetched. */
    data object Loading : LyricsTranslationUiState

    /** The lyrics are already in the target language: nothing to translate. */
    data object SameLanguage : LyricsTranslationUiState

    /** Fetched: one line per lyric line. */
    data class Ready(val lines: List<LyricLine>) : LyricsTranslationUiState
}

/**
 * The lyrics' translation and romanization as the panel shows them: each one's state, which is
 * shown, the lines on display and the lines under them, and the toggles.
 */
class LyricsTranslationUi(
    val translationState: LyricsTranslationUiState,
    val romanizationState: LyricsTranslationUiState,
    val displayMode: LyricsDisplayMode,
    val lyrics: List<LyricLine>?,
    val toggleTranslation: () -> Unit,
    val toggleRomanization: () -> Unit,
    /** Counts the switches between the texts; each one plays the panel's change motion. */
    val transition: Int = 0,
    /** The system asks for less motion: the texts change without it. */
    val reduceMotion: Boolean = false,
) {
    val showingTranslation: Boolean get() = displayMode == LyricsDisplayMode.Translated
    val showingRomanization: Boolean get() = displayMode == LyricsDisplayMode.Romanized

    /** The lines on display: the romanized lines while romanization shows, else the original. */
    val displayedLyrics: List<LyricLine>?
        get() = (romanizationState as? LyricsTranslationUiState.Ready)?.lines?.takeIf { showingRomanization } ?: lyrics

    /** The lines under each shown line: the translation while it shows. */
    val subLines: List<LyricLine>?
        get() = (translationState as? LyricsTranslationUiState.Ready)?.lines?.takeIf { showingTranslation }
}
