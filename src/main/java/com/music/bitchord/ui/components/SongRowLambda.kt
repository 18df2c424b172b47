/*
 * Renders one song row by passing captured state to SongRowContent whenever it is invoked with a
 * composer. invoke first checks the change mask. It then derives the menu action and the row
 * modifier from the captured callbacks and wraps the call in a composable lambda, which it runs
 * with the given composer. The optional extra content is invoked inside the row with the current
 * composer and a zero mask.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.music.bitchord.ui.components

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import com.music.bitchord.data.model.Song

class SongRowLambda(
    private val song: Song,
    private val onClick: () -> Unit,
    private val onLongClick: () -> Unit,
    private val onMenuClick: (() -> Unit)?,
    private val onDragHandleClick: (() -> Unit)?,
    private val highlightColor: Color,
    private val modifier: Modifier,
    private val index: Int?,
    private val accentColor: Color,
    private val secondaryColor: Color?,
    private val selected: Boolean,
    private val playing: Boolean,
    private val dimColor: Color,
    private val compact: Boolean,
    private val enabled: Boolean,
    private val showIndex: Boolean,
    private val extraContent: Function2<ComposerImpl, Int, Unit>?,
) : Function2<ComposerImpl, Int, Unit> {
    override fun invoke(composer: ComposerImpl, changed: Int) {
        // Runs unless the low two bits of changed equal 2: changed = 2 allows skipping, while 0, 1
        // or 3 run the body.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // Without a menu action the long-click handler is reused.
            val menuClick = onMenuClick ?: onLongClick
            // A draggable row replaces the given modifier with a flat highlight background.
            val rowModifier =
                if (onDragHandleClick != null) {
                    // onDragHandleClick is only tested for null here and is not passed to
                    // SongRowContent.
                    Modifier.background(highlightColor, RectangleShape)
                } else {
                    modifier
                }
            // When extraContent is null, the trailing content slot draws nothing.
            val row: @Composable () -> Unit = {
                SongRowContent(
                    song,
                    onClick,
                    onLongClick,
                    menuClick,
                    rowModifier,
                    index,
                    accentColor,
                    secondaryColor,
                    selected,
                    playing,
                    dimColor,
                    compact,
                    enabled,
                    showIndex,
                ) { extraContent?.invoke(currentComposer as ComposerImpl, 0) }
            }
            // Called through its (Composer, Int) form with a zero change mask, so no argument is
            // marked as unchanged or forced.
            @Suppress("UNCHECKED_CAST")
            (row as (Composer, Int) -> Unit).invoke(composer, 0)
        } else {
            // Skipping keeps the row that was composed last time.
            composer.skipToGroupEnd()
        }
    }
}
