/*
 * Maps how far the first item of a lazy list has scrolled into a 0 to 1 fraction, returning 1 when
 * there is no list state or a later item is first visible, and 0 when item 0 is missing from the
 * layout info.
 */
package com.music.bitchord

import androidx.compose.foundation.lazy.LazyListState

class ListScrollFraction(
    private val listState: LazyListState?,
    private val offsetFactor: Float,
    private val extentFactor: Float
) : Function0<Float> {
    override operator fun invoke(): Float {
        val state = listState
        if (state == null) {
            return 1.0f
        }
        val firstVisibleItemIndex = state.firstVisibleItemIndex
        if (firstVisibleItemIndex > 0) {
            return 1.0f
        }
        val item = state.layoutInfo.visibleItemsInfo.firstOrNull { it.index == 0 }
        if (item != null) {
            val size = item.size.toFloat()
            val firstVisibleItemScrollOffset = state.firstVisibleItemScrollOffset.toFloat()
            // Example: size 200, offsetFactor 0.5, extentFactor 0.25 and scroll offset 130 give
            // (130 - 100) / 50 = 0.6; any offset below 100 clamps to 0.
            return ((firstVisibleItemScrollOffset - offsetFactor * size) / (size * extentFactor))
                .coerceIn(0.0f, 1.0f)
        }
        return 0.0f
    }

    companion object {
        @JvmStatic
        fun create(
            listState: LazyListState?,
            offsetFactor: Float,
            extentFactor: Float
        ): ListScrollFraction {
            return ListScrollFraction(listState, offsetFactor, extentFactor)
        }
    }
}
