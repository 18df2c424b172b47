/*
 * Static access to the circle shape and to RoundedCornerShape built from an Int percent or from a
 * size that arrives as Any.
 */
package com.music.bitchord.compat

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape as FoundationCircleShape

/** The compiled members that files call on `androidx.compose.foundation.shape.RoundedCornerShapeKt`. */
object RoundedCornerShapeKt {
  @JvmStatic
  val CircleShape: RoundedCornerShape
    get() = FoundationCircleShape

  @JvmStatic
  fun RoundedCornerShape(percent: Int): RoundedCornerShape = androidx.compose.foundation.shape.RoundedCornerShape(percent)

  /**
   * The size goes through dp before it reaches the library factory.
   */
  @JvmStatic
  fun RoundedCornerShape_0680j_4(size: Any): RoundedCornerShape = androidx.compose.foundation.shape.RoundedCornerShape(dp(size))
}
