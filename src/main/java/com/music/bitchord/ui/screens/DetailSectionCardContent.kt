/*
 * Wraps SectionCard's arguments into a composable body that fits where a function of Composer and
 * change flags is expected; invoking it draws the card with the caller's composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.ui.theme.ArtworkPalette

internal class DetailSectionCardContent(
    private val item: ShelfItem,
    private val palette: ArtworkPalette,
    private val onClick: Function0<Unit>,
    private val modifier: Modifier,
    private val onAction: Function0<Unit>?,
    private val flags: Int,
    private val classId: Int,
) : Function2<Composer, Int, Unit> {

    private val content: @Composable () -> Unit = {
        SectionCard(item, palette, onClick, modifier, onAction)
    }

    // Re-runs the card with the given composer and updated change flags.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Both classId branches do the same thing. The flags handed on are the stored flags with
        // the lowest bit set, passed through updateChangedFlags, rather than the changed argument.
        when (classId) {
            0 -> {
                (content as (Composer, Int) -> Unit).invoke(composer, updateChangedFlags(flags or 1))
            }
            else -> {
                (content as (Composer, Int) -> Unit).invoke(composer, updateChangedFlags(flags or 1))
            }
        }
    }
}
