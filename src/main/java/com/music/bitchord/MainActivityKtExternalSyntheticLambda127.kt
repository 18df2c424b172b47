/*
 * Reads a Compose LazyListState on each call and returns a Boolean, an Int, the layout info or a
 * Pair, depending on the selector. The state is only read, never changed. Selectors 0 and 2, 4 and
 * 6, and 7 and the else branch each return the same value.
 */
package com.music.bitchord

import androidx.compose.foundation.lazy.LazyListState

/** Several small list-state readers sharing one class; [classId] selects which body runs. */
public class MainActivityKtExternalSyntheticLambda127(state: LazyListState, classId: kotlin.Int) : () -> Any {
    val state: LazyListState = state

    val classId: kotlin.Int = classId

    override fun invoke(): Any {
        when (classId) {
            // True once the list has moved past the top. For example, index 0 with offset 24 gives
            // false, while index 0 with offset 25, or any index of 1 or more, gives true.
            0 -> return !(state.firstVisibleItemIndex <= 0 && state.firstVisibleItemScrollOffset <= 24)
            1 -> return state.layoutInfo.totalItemsCount
            2 -> return !(state.firstVisibleItemIndex <= 0 && state.firstVisibleItemScrollOffset <= 24)
            // Viewport height in pixels, taken from the current layout info.
            3 -> return state.layoutInfo.viewportSize.height
            4 -> return state.isScrollInProgress
            5 -> return state.layoutInfo
            6 -> return state.isScrollInProgress
            7 -> {
                val layoutInfo = state.layoutInfo
                val item = layoutInfo.visibleItemsInfo.lastOrNull()
                // Gives the last visible item's index and the total item count, with -1 when
                // nothing is visible. For example, items up to 19 of 50 shown gives (19, 50).
                return Pair(item?.index ?: -1, layoutInfo.totalItemsCount)
            }
            else -> {
                val layoutInfo = state.layoutInfo
                val item = layoutInfo.visibleItemsInfo.lastOrNull()
                return Pair(item?.index ?: -1, layoutInfo.totalItemsCount)
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(state: LazyListState): MainActivityKtExternalSyntheticLambda127 {
            // Both factories build the same scrolled-past-top check, through selectors 0 and 2.
            return MainActivityKtExternalSyntheticLambda127(state, 0)
        }

        @JvmStatic
        fun `create$1`(state: LazyListState): MainActivityKtExternalSyntheticLambda127 {
            return MainActivityKtExternalSyntheticLambda127(state, 2)
        }
    }
}
