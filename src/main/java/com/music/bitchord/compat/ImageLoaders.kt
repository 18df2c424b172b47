package com.music.bitchord.compat

import kotlin.math.roundToInt as kotlinRoundToInt

/**
 * The compiled members that files read on `coil.ImageLoaders`, where R8 moved them: Float and
 * Double rounding to Int (`kotlin.math.roundToInt`).
 */
object ImageLoaders {
  @JvmStatic
  fun roundToInt(value: Float): Int = value.kotlinRoundToInt()

  @JvmStatic
  fun roundToInt(value: Double): Int = value.kotlinRoundToInt()
}
