package com.music.bitchord.compat

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The compiled members that files call on `androidx.compose.foundation.layout.BoxWithConstraintsKt`. */
object BoxWithConstraintsKt {
  private const val OWNER = "androidx.compose.foundation.layout.BoxWithConstraintsKt"

  /** `BoxWithConstraints` with the default `propagateMinConstraints`; [default] is the library's default mask. */
  @JvmStatic
  fun BoxWithConstraints(modifier: Modifier?, contentAlignment: Alignment?, content: Any, composer: Composer, changed: Int, default: Int) {
    Compiled.call(OWNER, "BoxWithConstraints", modifier, contentAlignment, false, content, composer, changed, default)
  }
}
