package com.music.bitchord.compat

/** The compiled members that Java files call on `androidx.compose.ui.graphics.Color` (packed Long form). */
object Color {
  /** Read only to make sure the class is initialised; it holds no state. */
  @JvmField
  val `$r8$clinit`: Int = 0

  @JvmStatic
  fun equals_impl0(first: Long, second: Long): Boolean = first == second

  @JvmStatic
  fun toString_impl(value: Long): String = color(value).toString()
}
