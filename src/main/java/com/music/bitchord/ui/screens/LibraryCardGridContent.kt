/*
 * Restart lambda for LibraryCardGrid: it holds the arguments of one call and, when the composer
 * invokes it, calls LibraryCardGrid again with them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.ShelfItem

class LibraryCardGridContent(
    private val shelf: HomeShelf,
    private val columns: Int,
    private val cardWidth: Dp,
    private val favoriteIds: List<String>,
    private val onItemPlay: (ShelfItem) -> Unit,
    private val onItemMore: (ShelfItem) -> Unit,
    private val footer: ((Modifier, Composer, Int) -> Unit)?,
    private val footerSpan: Int,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 1 is the force bit, so LibraryCardGrid runs its body instead of skipping it.
        LibraryCardGrid(shelf, columns, cardWidth, favoriteIds, onItemPlay, onItemMore, footer, footerSpan, composer, updateChangedFlags(flags or 1))
    }
}
