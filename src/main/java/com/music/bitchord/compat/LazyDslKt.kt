package com.music.bitchord.compat

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn as foundationLazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The compiled member that files call on `androidx.compose.foundation.lazy.LazyDslKt`. */
object LazyDslKt {
  /**
   * `LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement,
   * horizontalAlignment, flingBehavior, userScrollEnabled, overscrollEffect, content)`; the callers
   * give the modifier, state and padding, and leave the rest to the library's defaults.
   */
  @JvmStatic
  fun LazyColumn(
    modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Any?,
    verticalArrangement: Any?, horizontalAlignment: Any?, flingBehavior: Any?, userScrollEnabled: Any?,
    content: LazyListScope.() -> Unit, composer: Composer, changed: Int, default: Int,
  ) {
    composer.call {
      foundationLazyColumn(
        modifier ?: Modifier,
        if (default and 2 != 0 || state == null) rememberLazyListState() else state,
        if (default and 4 != 0 || contentPadding == null) PaddingValues(0.dp) else contentPadding,
        content = content,
      )
    }
  }
}
