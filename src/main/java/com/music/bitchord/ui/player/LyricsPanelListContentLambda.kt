/*
 * Fills a lazy list with one item per lyric line and hands each item's body to
 * LyricsPanelItemsIndexedContent. The class only holds the panel's captured values, states and
 * callbacks and forwards them unchanged on each invoke. Reading and writing those states happens
 * inside the item content, so this lambda just builds the item content and registers the items
 * with the LazyListScope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import com.music.bitchord.data.lyrics.LyricLine
import com.music.bitchord.ui.screens.RecentSearchesItemsContentType

internal class LyricsPanelListContentLambda(
    private val gapDraftAnchorMs: List<LyricLine>,
    private val skipBars: Boolean,
    private val canUseSteadyPlayback: Int,
    private val isLocked: Boolean,
    private val isCountIn: Boolean,
    private val playheadMs: MutableLongState,
    private val scrollSuppressed: Boolean,
    private val positionMs: Int,
    private val matchesSearch: Boolean,
    private val totalVocabulary: MutableFloatState,
    private val wordProgress: MutableState<Any?>,
    private val graphMode: Set<Any?>,
    private val clubMode: Boolean,
    private val continuousScroll: Boolean,
    private val listState: Function1<Any?, Unit>,
    private val currentFollowedIndex: Function1<Any?, Unit>,
    private val graphSurfaces: Function1<Any?, Unit>,
    private val subContinuousDragLateralPx: SubLyricsReveal,
    private val lineGapAnchorMs: State<Any?>,
    private val canExtendGap: MutableState<Any?>,
    private val onLyricsLyricLineGapDraft: MutableState<Any?>,
    private val lyricLineGapDraft: MutableState<Any?>,
    private val onExtendLyricLineGap: State<Any?>
) : Function1<LazyListScope, Unit> {
    /**
     * Covers the cast of the wrapped item lambda to the item-content type that items expects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        // The line list is passed twice, in the first and sixth positions; every other constructor
        // value goes in once, in declaration order.
        val itemContent = LyricsPanelItemsIndexedContent(
            gapDraftAnchorMs,
            skipBars,
            canUseSteadyPlayback,
            isLocked,
            isCountIn,
            gapDraftAnchorMs,
            playheadMs,
            scrollSuppressed,
            positionMs,
            matchesSearch,
            totalVocabulary,
            wordProgress,
            graphMode,
            clubMode,
            continuousScroll,
            listState,
            currentFollowedIndex,
            graphSurfaces,
            subContinuousDragLateralPx,
            lineGapAnchorMs,
            canExtendGap,
            onLyricsLyricLineGapDraft,
            lyricLineGapDraft,
            onExtendLyricLineGap
        )
        // The item count equals the number of lines, so an empty list adds no items. With a null
        // key, the lazy list keys items by position, so any per-item state follows the index
        // rather than the line when lines are inserted or removed.
        scope.items(
            count = gapDraftAnchorMs.size,
            key = null,
            contentType = RecentSearchesItemsContentType(gapDraftAnchorMs, 6),
            itemContent = composableLambdaInstance(2039820996, true, itemContent)
                as @Composable LazyItemScope.(Int) -> Unit
        )
    }
}
