/*
 * Gets the Row measure policy for a horizontal arrangement and a vertical alignment.
 */
package com.music.bitchord.compat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** The compiled member that files call on `androidx.compose.foundation.layout.RowKt`. */
object RowKt {
  /**
   * The result is cast to MeasurePolicy, so any other return value fails here with
   * ClassCastException.
   */
  @JvmStatic
  fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
    Compiled.call("androidx.compose.foundation.layout.RowKt", "rowMeasurePolicy", arrangement, alignment, composer, changed) as MeasurePolicy
}
