/*
 * Shows shelf items in a horizontal lazy list inside the wrapper supplied by the nearest
 * LocalShelfRowChrome provider. One LazyListState goes to both the wrapper and the LazyRow, so
 * both see the same scroll position.
 */
package com.music.bitchord.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier

/**
 * A horizontally-scrolling shelf: a LazyRow wrapped by the chrome provided
 * through [LocalShelfRowChrome].
 */
@Composable
fun ShelfRow(
    contentPadding: PaddingValues,
    horizontalArrangement: Arrangement.HorizontalOrVertical,
    modifier: Modifier = Modifier,
    state: androidx.compose.foundation.lazy.LazyListState = rememberLazyListState(),
    content: LazyListScope.() -> Unit,
) {
    val chrome = LocalShelfRowChrome.current
    // The LazyRow is emitted only where Wrap invokes this trailing lambda.
    chrome.Wrap(state = state) {
        LazyRow(
            modifier = modifier,
            state = state,
            contentPadding = contentPadding,
            horizontalArrangement = horizontalArrangement,
            content = content,
        )
    }
}

/**
 * Because this local is static, providing a new value recomposes the whole subtree under the
 * provider, not just readers; NoShelfRowChrome applies when no provider exists.
 */
val LocalShelfRowChrome = staticCompositionLocalOf<NoShelfRowChrome> { NoShelfRowChrome }
