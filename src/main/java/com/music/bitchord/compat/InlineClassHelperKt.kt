package com.music.bitchord.compat

/**
 * The compiled member that files call on `InlineClassHelperKt` of foundation-layout and ui-unit
 * (the library's out-of-line throw helper).
 */
object InlineClassHelperKt {
  @JvmStatic
  fun throwIllegalArgumentException(message: String): Nothing = throw IllegalArgumentException(message)
}
