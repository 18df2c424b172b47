/*
 * Measure block for the now-playing card. It computes the card rect from the list's scroll values
 * and box constraints, moves it towards the dock using the anchor's mini box, and measures the
 * child at exactly that size. The layout keeps the incoming max width but reports zero height.
 * Placement is handed to a block built from the placeable, the moved rect and the anchor's sleeve.
 */
package com.music.bitchord.ui.player

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.State
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import io.ktor.client.plugins.cache.`HttpCacheKt$$ExternalSyntheticLambda0`
import kotlin.math.roundToInt

/**
 * Measures the card at its rect moved towards the dock, with a layout of zero height.
 */
internal class NowPlayingScreenLambda13(
    private val anchor: DockFrame,
    private val density: Density,
    private val targetBounds: () -> Unit,
    private val isScrolling: Boolean,
    private val hasVisibleItems: Boolean,
    private val firstVisibleItemIndex: Int,
    private val firstVisibleItemScrollOffset: State<*>,
    private val itemWidth: Float,
    private val isScrollInProgress: () -> Unit,
    private val thumb: Float,
    private val boxScope: BoxWithConstraintsScope,
    private val isDragged: Boolean,
    private val thumbHeight: Float,
) : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {

    override fun invoke(p1: MeasureScope, p2: Measurable, p3: Constraints): MeasureResult {
        // Recomputed on every measure pass, so the rect follows changes to the scroll values it is
        // given.
        val nowPlayingCardRectResult = cardRect(
            density,
            isScrolling,
            hasVisibleItems,
            firstVisibleItemIndex,
            firstVisibleItemScrollOffset,
            itemWidth,
            isScrollInProgress,
            thumb,
            boxScope,
            isDragged,
            thumbHeight,
        )
        val nowPlayingTowardsDock = towardsDock(
            anchor,
            targetBounds,
            nowPlayingCardRectResult,
            anchor.miniInBox,
        )
        val sleeve = anchor.sleeve
        val widthPx = nowPlayingTowardsDock.right - nowPlayingTowardsDock.left
        val heightPx = nowPlayingTowardsDock.bottom - nowPlayingTowardsDock.top
        val roundWidth = widthPx.roundToInt()
        // Sizes round to the nearest pixel: 120.6 becomes 121, and -0.4 becomes 0 and passes the
        // check below.
        val roundHeight = heightPx.roundToInt()
        val sizeWidth = if (roundWidth >= 0) 1 else 0
        val sizeHeight = if (roundHeight >= 0) 1 else 0
        // Throws when either rounded size is negative, because the infix and binds before ==.
        if (sizeWidth and sizeHeight == 0) {
            throw IllegalArgumentException("width and height must be >= 0")
        }
        // Min equals max on both axes, so the child takes exactly the rect size.
        val placeable = p2.measure(Constraints(roundWidth, roundWidth, roundHeight, roundHeight))
        val maxWidth = p3.maxWidth
        val maxHeight = 0
        val placementBlock = `HttpCacheKt$$ExternalSyntheticLambda0`(9, placeable, nowPlayingTowardsDock, sleeve)
        return p1.layout(maxWidth, maxHeight, emptyMap(), placementBlock as Placeable.PlacementScope.() -> Unit)
    }
}
