/*
 * Forwards ColumnKt's columnMeasurePolicy by reflection, with the composer and changed flags
 * passed through.
 */
package com.music.bitchord.compat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** The compiled member that files call on `androidx.compose.foundation.layout.ColumnKt`. */
object ColumnKt {
  /**
   * A result that is not a MeasurePolicy fails at the cast, and a missing method fails in
   * Compiled.call.
   */
  @JvmStatic
  fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
    Compiled.call("androidx.compose.foundation.layout.ColumnKt", "columnMeasurePolicy", arrangement, alignment, composer, changed) as MeasurePolicy
}
