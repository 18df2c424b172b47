@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

/*
 * Wraps a label and two callbacks into composable lambdas that draw either a suggestion row or an
 * output caption, chosen by the classId each factory sets.
 */
package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composable
import com.music.bitchord.ui.player.OutputCaption

// Composable slots for a suggestion row and an output caption.
private fun suggestionRowSlot(
    label: String,
    onSelect: () -> Unit,
    onApply: () -> Unit,
): @Composable () -> Unit =
    SearchScreenSlot(label, onSelect, onApply, 49, 0)

private fun outputCaptionSlot(
    label: String,
    onClear: () -> Unit,
    onState: () -> Unit,
): @Composable () -> Unit =
    SearchScreenSlot(label, onClear, onState, 385, 1)

/**
 * The fourth constructor argument is neither stored nor read, so only classId decides what invoke
 * draws.
 */
private class SearchScreenSlot(
    private val label: String,
    private val onPrimary: () -> Unit,
    private val onSecondary: () -> Unit,
    unused: Int,
    private val classId: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only 0 draws SuggestionRow; any other id, such as outputCaptionSlot's 1, draws
        // OutputCaption with the same label and callbacks in primary, secondary order.
        when (classId) {
            0 -> {
                SuggestionRow(
                    label,
                    onPrimary,
                    onSecondary,
                )
                return
            }

            else -> {
                OutputCaption(
                    label,
                    onPrimary,
                    onSecondary,
                )
                return
            }
        }
    }
}
