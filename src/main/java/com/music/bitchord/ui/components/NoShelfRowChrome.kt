package com.music.bitchord.ui.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

/**
 * Pass-through wrapper: [content] is drawn as is and [state] is not read.
 */
@Suppress("UNUSED_PARAMETER")
object NoShelfRowChrome {
    /**
     * Content is called directly with no wrapping layout, so it keeps the caller's layout.
     */
    @Composable
    fun Wrap(state: LazyListState, content: @Composable () -> Unit) {
        content()
    }
}
