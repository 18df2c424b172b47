/*
 * Passes Material 3 progress indicators to Compiled.call by owner class and member name. Colors go
 * through packed, and Dp arguments go through dp and are sent as their Float value.
 */
package com.music.bitchord.compat

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The compiled members that files call on `androidx.compose.material3.ProgressIndicatorKt`. */
object ProgressIndicatorKt {
  private const val OWNER = "androidx.compose.material3.ProgressIndicatorKt"

  /** Indeterminate `CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap)`. */
  @JvmStatic
  fun CircularProgressIndicator_LxG7B9w(
    modifier: Modifier?, color: Any?, strokeWidth: Any?, trackColor: Any?, strokeCap: Int,
    composer: Composer, changed: Int, default: Int,
  ) {
    // Values are passed by position, so the order must match the callee exactly: modifier, color,
    // strokeWidth, trackColor, strokeCap, then composer, changed and default.
    Compiled.call(
      OWNER, "CircularProgressIndicator-LxG7B9w",
      modifier, packed(color), dp(strokeWidth).value, packed(trackColor), strokeCap, composer, changed, default,
    )
  }

  /** Determinate `CircularProgressIndicator(progress, modifier, color, strokeWidth, trackColor, strokeCap, gapSize)`. */
  @JvmStatic
  fun CircularProgressIndicator_IyT6zlY(
    progress: Function0<*>, modifier: Modifier?, color: Any?, strokeWidth: Any?, trackColor: Any?,
    strokeCap: Int, gapSize: Any?, composer: Composer, changed: Int, default: Int,
  ) {
    // Same order as the call above, but progress comes first and gapSize follows strokeCap. Both
    // Dp values are sent as Float.
    Compiled.call(
      OWNER, "CircularProgressIndicator-IyT6zlY",
      progress, modifier, packed(color), dp(strokeWidth).value, packed(trackColor), strokeCap,
      dp(gapSize).value, composer, changed, default,
    )
  }

  /** Determinate `LinearProgressIndicator(progress, …, drawStopIndicator)`; every argument given. */
  @JvmStatic
  fun LinearProgressIndicator_GJbTh5U(
    progress: Function0<*>, modifier: Modifier?, color: Any?, trackColor: Any?, strokeCap: Int,
    gapSize: Any?, drawStopIndicator: Function1<*, *>, composer: Composer, changed: Int,
  ) {
    // The mask is 0, so every parameter counts as supplied, drawStopIndicator included.
    Compiled.call(
      OWNER, "LinearProgressIndicator-GJbTh5U",
      progress, modifier, packed(color), packed(trackColor), strokeCap, dp(gapSize).value,
      drawStopIndicator, composer, changed, 0,
    )
  }
}
