/*
 * Lays out a shelf's items as a card grid inside a BoxWithConstraints, deriving the column count
 * from the measured width. It emits one column node that holds a row node for each chunk of items.
 * Rows give every card equal weight and pad short rows with weighted spacers. An optional footer
 * takes the free cells of the last row when enough remain, otherwise it gets a row of its own
 * below. Each node follows the same sequence: start a reusable node, create or reuse it, write
 * policy, locals, key and modifier, then end it; every start must meet its matching end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.music.bitchord.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import com.music.bitchord.compat.ColumnKt
import androidx.compose.foundation.layout.fillMaxWidth
import com.music.bitchord.compat.RowKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.music.bitchord.compat.ComposeUiFlags
import com.music.bitchord.compat.call
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.ui.components.LIBRARY_GRID_SPACING

class LibraryCardGridBoxContent(
    private val cardWidth: Dp,
    private val footer: ((Modifier, Composer, Int) -> Unit)?,
    private val footerSpan: Int,
    private val rowsLimit: Int,
    private val shelf: HomeShelf,
    private val onItemPlay: (ShelfItem) -> Unit,
    private val onItemMore: (ShelfItem) -> Unit,
    private val favoriteIds: List<String>
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(BoxWithConstraints: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller's bits leave the scope's state open, ask the composer: 4 marks the scope
        // changed, 2 unchanged.
        if ((changed and 6) == 0) {
            dirty = dirty or if (composer.changed(BoxWithConstraints)) 4 else 2
        }
        // The body is skipped only when the bits show the scope unchanged with bit 16 set and the
        // force bit 1 clear.
        if (composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
            // Number of cards that fit side by side in the available width
            val columns = ((BoxWithConstraints.maxWidth + LIBRARY_GRID_SPACING) / (cardWidth + LIBRARY_GRID_SPACING)).toInt().coerceIn(2, 10)
            // For example, a 400dp width with 120dp cards and 12dp spacing gives 412/132 = 3.1, so
            // 3 columns; the result is clamped to 2..10. The footer span is capped at the column
            // count and is 0 without a footer, so it never claims more cells than a row has.
            val effectiveFooterSpan = if (footer != null) minOf(footerSpan, columns) else 0
            // For example, rowsLimit 2, 4 columns and a footer span of 2 give 6 items, which
            // leaves 2 cells in the second row for the footer.
            val maxItems = rowsLimit * columns - effectiveFooterSpan
            // The count never drops below columns, which is at least 2, so take gets no negative
            // count even when rowsLimit is 0.
            val items = shelf.items.take(maxOf(maxItems, columns))
            // Every row holds exactly columns items except possibly the last one, which can be
            // shorter.
            val rows = items.chunked(columns)
            // The footer goes into the last row when that row has enough free cells
            val rowHasFooter = footer != null && effectiveFooterSpan > 0 && rows.isNotEmpty() &&
                (columns - rows.last().size) >= effectiveFooterSpan
            // Rows are stacked with an 18dp gap and aligned to the start edge.
            val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(18.dp), Alignment.Start, composer, 6)
            val columnKeyHash = composer.compositeKeyHashCode.hashCode()
            val columnLocals = composer.currentCompositionLocalMap
            val columnModifier = ComposeUiFlags.materializeModifier(composer, Modifier)
            // The first composition creates a new layout node; later passes reuse the node already
            // at this slot.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            // Updater.set writes a value only when the node is being inserted or the value differs
            // from the stored one.
            with(Updater<ComposeUiNode>(composer)) {
                set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                set(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
                reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                set(columnModifier, ComposeUiNode.SetModifier)
            }
            // One replace group wraps the whole row loop, so a change in the row count replaces
            // its content as a unit.
            composer.startReplaceGroup(-872069682)
            rows.forEachIndexed { rowIndex, row ->
                val rowModifier = Modifier.fillMaxWidth(1.0f)
                val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy(LIBRARY_GRID_SPACING), Alignment.Top, composer, 6)
                val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                val rowLocals = composer.currentCompositionLocalMap
                val rowMaterialized = ComposeUiFlags.materializeModifier(composer, rowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(ComposeUiNode.Constructor)
                } else {
                    composer.useNode()
                }
                with(Updater<ComposeUiNode>(composer)) {
                    set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    set(rowKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    set(rowMaterialized, ComposeUiNode.SetModifier)
                }
                composer.startReplaceGroup(318552605)
                for (item in row) {
                    // Each callback is remembered per item and rebuilt only when its handler or
                    // the item changes, so ShelfCard receives the same lambda across
                    // recompositions.
                    val playChanged = composer.changed(onItemPlay) or composer.changedInstance(item)
                    var onPlay = composer.rememberedValue()
                    if (playChanged || onPlay == Composer.Empty) {
                        onPlay = { onItemPlay(item) }
                        composer.updateRememberedValue(onPlay)
                    }
                    val moreChanged = composer.changed(onItemMore) or composer.changedInstance(item)
                    var onMore = composer.rememberedValue()
                    if (moreChanged || onMore == Composer.Empty) {
                        onMore = { onItemMore(item) }
                        composer.updateRememberedValue(onMore)
                    }
                    // Held in a local so the null check and the favorites lookup see one value; a
                    // card counts as a favorite only when its browseId is non-null and listed.
                    val browseId = item.browseId
                    ShelfCard(item, onPlay as () -> Unit, onMore as () -> Unit, with(RowScopeInstance) { Modifier.weight(1.0f, true) }, browseId != null && favoriteIds.contains(browseId), false, false, true, composer, 12582912, 96)
                }
                composer.endReplaceGroup()
                // Number of empty cells in this row, which is 0 for every full row.
                val fillCount = columns - row.size
                // The footer's weight equals the free cells, so it spans the width of fillCount
                // cards.
                if (rowHasFooter && rowIndex == rows.lastIndex) {
                    composer.startReplaceGroup(1285898966)
                    if (footer == null) {
                        composer.startReplaceGroup(1285898965)
                    } else {
                        composer.startReplaceGroup(318575276)
                        footer.invoke(with(RowScopeInstance) { Modifier.weight(fillCount.toFloat(), true) }, composer, 0)
                    }
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1285968065)
                    // Weight-1 spacers keep the cards in a short row as wide as those in full
                    // rows; for example, 3 cards in 4 columns get one spacer.
                    for (i in 0..<fillCount) {
                        composer.call { Spacer(with(RowScopeInstance) { Modifier.weight(1.0f, true) }) }
                    }
                    composer.endReplaceGroup()
                }
                composer.endNode()
            }
            composer.endReplaceGroup()
            // No extra row is added without a footer, with a zero span, or when the footer already
            // sits in the last row.
            if (footer == null || effectiveFooterSpan <= 0 || rowHasFooter) {
                composer.startReplaceGroup(-1262798335)
                composer.endReplaceGroup()
            } else {
                // For example, with 4 columns and a span of 2, the footer takes half the width,
                // followed by 2 spacers; with the span equal to the column count, no spacers
                // follow.
                composer.startReplaceGroup(-1263151983)
                val rowModifier = Modifier.fillMaxWidth(1.0f)
                val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy(LIBRARY_GRID_SPACING), Alignment.Top, composer, 6)
                val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                val rowLocals = composer.currentCompositionLocalMap
                val rowMaterialized = ComposeUiFlags.materializeModifier(composer, rowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(ComposeUiNode.Constructor)
                } else {
                    composer.useNode()
                }
                with(Updater<ComposeUiNode>(composer)) {
                    set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    set(rowKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    set(rowMaterialized, ComposeUiNode.SetModifier)
                }
                footer.invoke(with(RowScopeInstance) { Modifier.weight(effectiveFooterSpan.toFloat(), true) }, composer, 0)
                composer.startReplaceGroup(182781084)
                val fillCount = columns - effectiveFooterSpan
                for (i in 0..<fillCount) {
                    composer.call { Spacer(with(RowScopeInstance) { Modifier.weight(1.0f, true) }) }
                }
                composer.endReplaceGroup()
                composer.endNode()
                composer.endReplaceGroup()
            }
            // Closes the outer column node opened before the row loop.
            composer.endNode()
        } else {
            // Leaves the grid emitted by the previous pass in place.
            composer.skipToGroupEnd()
        }
    }
}
