/*
 * Captures one sleep option's label, selection state, accent colour and select callback, so the
 * option can be passed around as a composable lambda that draws a SleepOption row when invoked.
 */
package com.music.bitchord.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class SongActionsMenuLambda19(
    private val label: String,
    private val isSelected: Boolean,
    private val accent: Color,
    private val onSelect: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SleepOption(
            label = label,
            isSelected = isSelected,
            accent = accent,
            onSelect = onSelect,
        )
    }

}
