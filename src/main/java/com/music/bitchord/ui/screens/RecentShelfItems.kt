/*
 * Draws one fixed-width column for the group of shelf items at a given index, one track row per
 * item. Each row gets click and long-press callbacks bound to its item.
 */
package com.music.bitchord.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.music.bitchord.data.model.ShelfItem

class RecentShelfItems(
    val items: ArrayList<List<ShelfItem>>,
    val columnWidth: Dp,
    val onItemClick: (ShelfItem) -> Unit,
    val onItemLongPress: ((ShelfItem) -> Unit)?,
    val isCurrentItem: (ShelfItem) -> Boolean,
    val isPlaying: Boolean,
) {
    /**
     * The index picks a group from items, so it must be below items.size.
     */
    @Composable
    fun LazyItemScope.Content(index: Int) {
        Column(
            Modifier.width(columnWidth),
            verticalArrangement   = Arrangement.Top,
            horizontalAlignment   = Alignment.Start,
        ) {
            // Rows keep the group's order, and isCurrentItem is checked per row. A row shows as
            // playing only when it is the current item and isPlaying is true. The long-press
            // callback is passed only when onItemLongPress is non-null.
            items[index].forEach { item ->
                RecentTrackRow(
                    track         = item,
                    onClick       = { onItemClick(item) },
                    onLongClick   = onItemLongPress?.let { cb -> { cb(item) } },
                    isCurrentItem = isCurrentItem(item),
                    isPlaying     = isCurrentItem(item) && isPlaying,
                )
            }
        }
    }
}
