@file:JvmName("CommonComponents")

package com.music.bitchord.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The side margin of every page's content. */
val PAGE_GUTTER: Dp = 16.dp

/** The gap between the columns of the library's card grids. */
val LIBRARY_GRID_SPACING: Dp = 16.dp

/** Where a song row's divider starts: past the gutter, the 48dp artwork and its 12dp gap. */
val ROW_DIVIDER_INSET: Dp = 76.dp

/** The width of one card in a horizontal shelf. */
val SHELF_CARD_WIDTH: Dp = 160.dp

/** The narrowest a library grid card may get before a column is dropped. */
private val LIBRARY_CARD_MIN_WIDTH: Dp = 150.dp

/** A library grid for a given width: how many columns fit and how wide each card is. */
data class LibraryGrid(val columns: Int, val cardWidth: Dp)

/**
 * The grid for [width] (the width inside both gutters): as many columns of at least
 * LIBRARY_CARD_MIN_WIDTH as fit with LIBRARY_GRID_SPACING between them, two to ten, sharing the
 * width evenly.
 */
fun libraryGrid(width: Dp): LibraryGrid {
    val columns = ((width + LIBRARY_GRID_SPACING) / (LIBRARY_CARD_MIN_WIDTH + LIBRARY_GRID_SPACING)).toInt().coerceIn(2, 10)
    val cardWidth = (width - LIBRARY_GRID_SPACING * (columns - 1)) / columns
    return LibraryGrid(columns, cardWidth.coerceAtLeast(0.dp))
}

/**
 * The width of one column of a horizontally paged track list in a box [maxWidth] wide: the width
 * inside the gutters less a peek of the next column, at most 420dp.
 */
fun trackColumnWidth(maxWidth: Dp): Dp =
    ((maxWidth - PAGE_GUTTER * 2) * 0.9f).coerceIn(0.dp, 420.dp)

/**
 * A centred message where a list has nothing to show (empty, failed, signed out), with an
 * optional action button under it.
 */
@Composable
fun MessageState(
    message: String,
    modifier: Modifier = Modifier,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = PAGE_GUTTER * 2, vertical = 48.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = message,
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
        if (actionLabel != null && onAction != null) {
            TextButton(onClick = onAction) {
                Text(actionLabel, color = MaterialTheme.colorScheme.primary)
            }
        }
    }
}

/**
 * The compiled members of the shared components that callers reach as CommonKt (sizes as their
 * compiled Float dp values; composables with the caller's composer, changed flags and default
 * mask).
 */
object CommonKt {
    @JvmField
    val PAGE_GUTTER: Float = com.music.bitchord.ui.components.PAGE_GUTTER.value

    @JvmField
    val LIBRARY_GRID_SPACING: Float = com.music.bitchord.ui.components.LIBRARY_GRID_SPACING.value

    @JvmStatic
    fun libraryGrid_0680j_4(width: Float): LibraryGrid = libraryGrid(width.dp)

    @JvmStatic
    fun trackColumnWidth_0680j_4(maxWidth: Float): Float = trackColumnWidth(maxWidth.dp).value

    /** Bit 1 of [default] leaves the modifier at its default; bits 2 and 3 the action's label and callback. */
    @JvmStatic
    fun MessageState(
        message: String,
        modifier: Modifier?,
        actionLabel: String?,
        onAction: Function0<*>?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val m = if (default and 2 != 0) Modifier else modifier ?: Modifier
        val label = if (default and 4 != 0) null else actionLabel
        @Suppress("UNCHECKED_CAST")
        val action = if (default and 8 != 0) null else onAction as (() -> Unit)?
        val body: @Composable () -> Unit = { MessageState(message, m, label, action) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }
}
