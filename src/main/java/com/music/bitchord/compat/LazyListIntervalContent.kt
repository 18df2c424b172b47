package com.music.bitchord.compat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/** The compiled members that files call on `androidx.compose.foundation.lazy.LazyListIntervalContent`. */
object LazyListIntervalContent {
  /** `items(count, key, itemContent = …)`; [mask] bit 1 keeps the default key. */
  @JvmStatic
  @Suppress("UNCHECKED_CAST")
  fun `items$default`(scope: LazyListScope, count: Int, key: Function1<*, *>?, itemContent: Any, mask: Int) =
    scope.items(
      count,
      if (mask.isDefault(1)) null else key as ((Int) -> Any)?,
      itemContent = erased<@Composable LazyItemScope.(Int) -> Unit>(itemContent),
    )

  /** A composable lambda handed over untyped; a typed cast would check its arity, which the runtime's lambdas don't report. */
  @Suppress("UNCHECKED_CAST")
  private fun <T> erased(value: Any?): T = value as T
}
