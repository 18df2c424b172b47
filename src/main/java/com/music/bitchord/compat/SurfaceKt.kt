package com.music.bitchord.compat

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The compiled member that files call on `androidx.compose.material3.SurfaceKt`. */
object SurfaceKt {
  /** `Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content)`. */
  @JvmStatic
  fun Surface_T9BRK9s(
    modifier: Modifier?, shape: Any?, color: Any?, contentColor: Any?, tonalElevation: Any?, shadowElevation: Any?,
    border: Any?, content: Any, composer: Composer, changed: Int, default: Int,
  ) {
    Compiled.call(
      "androidx.compose.material3.SurfaceKt", "Surface-T9BRK9s",
      modifier, shape, packed(color), packed(contentColor), dp(tonalElevation).value, dp(shadowElevation).value,
      border, content, composer, changed, default,
    )
  }
}
