package com.music.bitchord.compat

import androidx.compose.animation.core.Easing

/** The compiled members that files read on `androidx.compose.animation.core.EasingKt`. */
object EasingKt {
  @JvmStatic
  val FastOutSlowInEasing: Easing
    get() = androidx.compose.animation.core.FastOutSlowInEasing

  @JvmStatic
  val LinearEasing: Easing
    get() = androidx.compose.animation.core.LinearEasing
}
