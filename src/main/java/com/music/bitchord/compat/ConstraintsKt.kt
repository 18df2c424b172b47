package com.music.bitchord.compat

import androidx.compose.ui.unit.Constraints

/** The compiled member that files call on `androidx.compose.ui.unit.ConstraintsKt`. */
object ConstraintsKt {
  @JvmStatic
  fun createConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Constraints =
    Constraints(minWidth, maxWidth, minHeight, maxHeight)
}
