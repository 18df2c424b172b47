package com.music.bitchord.compat

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.Shape

/** The compiled members that files call on `androidx.compose.ui.draw.BlurKt`. */
object BlurKt {
  @JvmStatic
  fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

  @JvmStatic
  fun rotate(modifier: Modifier, degrees: Float): Modifier = modifier.rotate(degrees)

  /**
   * `Modifier.shadow(elevation, shape, clip, ambientColor, spotColor)`; R8 dropped clip, which
   * takes the library's default (clip when elevated).
   */
  @JvmStatic
  fun `shadow_s4CzXII$default`(modifier: Modifier, elevation: Any, shape: Shape, ambientColor: Any, spotColor: Any, default: Int): Modifier {
    val height = dp(elevation)
    return modifier.shadow(
      height,
      shape,
      height.value > 0f,
      if (default.isDefault(3)) DefaultShadowColor else color(ambientColor),
      if (default.isDefault(4)) DefaultShadowColor else color(spotColor),
    )
  }
}
