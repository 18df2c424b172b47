package com.music.bitchord.compat

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

/**
 * The compiled members that files call on `androidx.collection.internal.Lock`: R8 merged in the
 * `Brush.Companion` gradient factories of androidx.compose.ui.graphics.
 */
object Lock {
  /** `Brush.verticalGradient(colors, startY, endY, tileMode)`; bits 1..3 of [default] leave startY, endY, tileMode at their defaults. */
  @JvmStatic
  fun `verticalGradient_8A_3gB4$default_2`(colors: List<Color>, startY: Float, endY: Float, default: Int): Brush =
    Brush.verticalGradient(
      colors,
      if (default.isDefault(1)) 0f else startY,
      if (default.isDefault(2)) Float.POSITIVE_INFINITY else endY,
      TileMode.Clamp,
    )
}
