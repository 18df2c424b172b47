/*
 * Holds the captured values of one of three Compose callbacks and, when invoked with a single
 * argument, runs the case chosen by classId. Each public constructor fixes classId and spreads its
 * parameters over the shared fields, so source, callback, first and second mean different things
 * in each case. Case 0 fills a lazy list with a shelf's items, case 1 draws content and then
 * erases its side edges with gradients, and case 2 returns a Modifier; the other cases return
 * Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.node.LayoutNodeDrawScope
import com.music.bitchord.data.lyrics.CharGrowth
import com.music.bitchord.data.lyrics.LyricLine
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.ui.player.PlayerLyricsKtExternalSyntheticLambda50
import com.music.bitchord.ui.replay.ReplayScreenKtChartInlinedItemsDefault3

// Compose lambda bodies: a recent-shelf row, edge fades drawn over content, and a lyric line's draw modifier.
class HomeScreenKtExternalSyntheticLambda25 private constructor(
    @JvmField val classId: Int,
    @JvmField val source: Any,
    @JvmField val amount: Float,
    @JvmField val callback: Function<*>,
    @JvmField val first: Any,
    @JvmField val second: Any,
    @JvmField val flag: Boolean,
) : (Any?) -> Any? {

    /**
     * Selects case 0: the shelf goes in source, the three item callbacks go in callback, first and
     * second, and amount and flag are handed on to each row.
     */
    constructor(
        shelf: HomeShelf,
        amount: Float,
        onItemClick: (Any?) -> Unit,
        onItemLongClick: (Any?) -> Unit,
        onItemMenu: (Any?) -> Unit,
        flag: Boolean,
    ) : this(0, shelf, amount, onItemClick, onItemLongClick, onItemMenu, flag)

    constructor(
        flag: Boolean,
        line: LyricLine,
        progress: () -> Any?,
        amount: Float,
        growth: CharGrowth,
        state: MutableState<*>,
    ) : this(2, line, amount, progress, growth, state, flag)

    /**
     * Selects case 1, storing endProgress in source, startProgress in callback and fadeWidth in
     * amount, which is not the parameter order.
     */
    constructor(
        reversed: Boolean,
        endProgress: () -> Any?,
        startProgress: () -> Any?,
        leftGradient: LinearGradient,
        fadeWidth: Float,
        rightGradient: LinearGradient,
    ) : this(1, endProgress, fadeWidth, startProgress, leftGradient, rightGradient, reversed)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                val shelf = source as HomeShelf
                val onItemClick = callback as (Any?) -> Unit
                val onItemLongClick = first as (Any?) -> Unit
                val onItemMenu = second as (Any?) -> Unit
                val content = p1 as LazyListIntervalContent
                // Shelf items are laid out in columns of four.
                val list = shelf.items.chunked(4)
                // There is one lazy item per chunk, so ten shelf items give chunks of 4, 4 and 2
                // and three items; an empty shelf adds none.
                val size = list.size
                val contentType = ReplayScreenKtChartInlinedItemsDefault3(3,
                        list)
                val itemContent = HomeScreenKtRecentShelfInlinedItemsDefault4(list,
                        amount, onItemClick, onItemLongClick, onItemMenu, flag)
                // Keys are null, so items are keyed by position; the same chunk list feeds both
                // the content-type lambda and the row content.
                content.items(size, null, contentType, ComposableLambdaImpl(802480018, true, itemContent))
                return Unit
            }
            1 -> {
                val endProgress = source as () -> Any?
                val startProgress = callback as () -> Any?
                val leftGradient = first as LinearGradient
                val rightGradient = second as LinearGradient
                val scope = p1 as LayoutNodeDrawScope
                val canvasDrawScope = scope.canvasDrawScope
                // Content is drawn first because the DstOut rectangles below only remove pixels
                // that are already in the destination.
                scope.drawContent()
                val reversed = flag
                // When reversed, end progress drives the left fade and start progress the right;
                // the value must be a Number or the cast throws, and 1.4 clamps to 1.
                val leftAlpha = ((if (reversed) endProgress.invoke() else startProgress.invoke()) as Number)
                        .toFloat().coerceIn(0.0F, 1.0F)
                val fadeWidth = amount
                // Fades erase the content at the left and right edges.
                if (leftAlpha > 0.0F) {
                    val height = canvasDrawScope.size.height
                    scope.drawRect(leftGradient, Offset.Zero,
                            Size(fadeWidth, height), leftAlpha, blendMode = BlendMode.DstOut)
                }
                val rightAlpha = ((if (reversed) startProgress.invoke() else endProgress.invoke()) as Number)
                        .toFloat().coerceIn(0.0F, 1.0F)
                if (rightAlpha > 0.0F) {
                    // The right fade hugs the right edge: with a width of 300 and a fadeWidth of
                    // 24 it starts at x = 276.
                    val topLeft = Offset(canvasDrawScope.size.width - fadeWidth, 0.0F)
                    val height = canvasDrawScope.size.height
                    scope.drawRect(rightGradient, topLeft,
                            Size(fadeWidth, height), rightAlpha, blendMode = BlendMode.DstOut)
                }
                return Unit
            }
            else -> {
                val line = source as LyricLine
                val progress = callback as () -> Any?
                val growth = first as CharGrowth
                val state = second as MutableState<*>
                var modifier = p1 as Modifier
                // Without the flag the incoming modifier is returned untouched; with it, the draw
                // step is placed ahead of the incoming modifier in the chain.
                if (flag) {
                    val onDraw = PlayerLyricsKtExternalSyntheticLambda50(line,
                            progress, amount, growth, state, 1)
                    modifier = Modifier.drawWithContent(onDraw).then(modifier)
                }
                return modifier
            }
        }
    }
}
