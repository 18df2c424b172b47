/*
 * Reaches two BoxKt members by reflection: the measure policy chosen for an alignment and
 * min-constraint flag, and the Box that takes only a modifier.
 */
package com.music.bitchord.compat

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

/** The compiled members that files call on `androidx.compose.foundation.layout.BoxKt`. */
object BoxKt {
  private const val OWNER = "androidx.compose.foundation.layout.BoxKt"

  /**
   * The library's result is cast, so a different return type fails here.
   */
  @JvmStatic
  fun maybeCachedBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
    Compiled.call(OWNER, "maybeCachedBoxMeasurePolicy", alignment, propagateMinConstraints) as MeasurePolicy

  /** The content-less `Box(modifier)`. */
  @JvmStatic
  fun Box(modifier: Modifier, composer: Composer, changed: Int) {
    // Three arguments select only a three-parameter static Box, never an overload that takes
    // content.
    Compiled.call(OWNER, "Box", modifier, composer, changed)
  }
}
