/*
 * Extends a Modifier with a cached drawing step that selectionDrawBlock builds from the theme's
 * selection handle color, the click handler and the current flag.
 */
package com.music.bitchord.ui.player

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache

internal class SelectionDrawModifier(
    private val isCurrent: Boolean,
    private val onClick: () -> Unit,
) : @Composable Modifier.() -> Modifier {

    @Composable
    override fun Modifier.invoke(): Modifier {
        val selectionColor = LocalTextSelectionColors.current.handleColor
        // Rebuilt only when the color, handler or flag changes, so drawWithCache otherwise
        // receives the same block instance.
        val drawModifier = remember(selectionColor, onClick, isCurrent) {
            selectionDrawBlock(selectionColor, onClick, isCurrent)
        }
        return drawWithCache(drawModifier)
    }
}
