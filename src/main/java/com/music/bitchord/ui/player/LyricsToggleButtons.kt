/*
 * Renders one lyrics toggle button as a composable lambda, with kind choosing between the
 * romanization and the translation variant. Its state, visibility flag and toggle action come from
 * the shared LyricsTranslationUi bundle, and hasLyrics only decides whether the button is enabled.
 * When Compose reports unchanged arguments, the body is skipped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.music.bitchord.ui.player

import androidx.compose.runtime.Composer

class LyricsToggleButtons(
    private val ui: LyricsTranslationUi,
    private val hasLyrics: List<*>?,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int): Unit {
        // The low two bits of changed equal 2 only when the caller marks the arguments as
        // unchanged, and that is the one case where the body may be skipped.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // Kind 0 shows the romanization toggle, any other kind the translation toggle
            when (kind) {
                0 -> {
                    // A null or empty lyrics list gives false here, and the trailing 0 passes no
                    // stability flags, so the button compares its own arguments.
                    PlayerLyricsKt.RomanizationToggleButton(
                        ui.romanizationState,
                        ui.showingRomanization,
                        hasLyrics?.isNotEmpty() ?: false,
                        ui.toggleRomanization,
                        composer,
                        0,
                    )
                }
                else -> {
                    PlayerLyricsKt.TranslationToggleButton(
                        ui.translationState,
                        ui.showingTranslation,
                        hasLyrics?.isNotEmpty() ?: false,
                        ui.toggleTranslation,
                        composer,
                        0,
                    )
                }
            }
        } else {
            // Skipping must still close the group so that the caller's slot positions stay
            // aligned.
            composer.skipToGroupEnd()
        }
    }
}
