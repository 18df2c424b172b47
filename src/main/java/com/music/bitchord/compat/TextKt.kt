package com.music.bitchord.compat

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The compiled member that files call on `androidx.compose.material3.TextKt`. */
object TextKt {
  /**
   * material3 `Text(text, …)` in its compiled form. R8 dropped the always-default fontStyle and
   * fontFamily; the default mask keeps the library's indices, so those go back in as null.
   */
  @JvmStatic
  fun Text__4IGK_g(
    text: Any,
    modifier: Modifier?,
    color: Any?,
    fontSize: Any?,
    fontWeight: Any?,
    letterSpacing: Any?,
    textDecoration: Any?,
    textAlign: Any?,
    lineHeight: Any?,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    onTextLayout: Function1<*, *>?,
    style: Any?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    default: Int,
  ) {
    Compiled.call(
      "androidx.compose.material3.TextKt", "Text--4IGK_g",
      text, modifier, packed(color), packed(fontSize), null, fontWeight, null, packed(letterSpacing),
      textDecoration, textAlign, packed(lineHeight), overflow, softWrap, maxLines, minLines,
      onTextLayout, style, composer, changed, changed1, default,
    )
  }
}
