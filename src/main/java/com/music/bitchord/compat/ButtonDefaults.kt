package com.music.bitchord.compat

import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.ButtonDefaults as M3ButtonDefaults

/**
 * The compiled members that files call on `androidx.compose.material3.ButtonDefaults`: colors as
 * their packed Long or as [Color]; bit n of [default] leaves the n-th colour at its default.
 */
object ButtonDefaults {
  @JvmStatic
  fun buttonColors_ro_MJ88(
    containerColor: Any?, contentColor: Any?, disabledContainerColor: Any?, disabledContentColor: Any?,
    composer: Composer, default: Int,
  ): ButtonColors {
    val colors = listOf(containerColor, contentColor, disabledContainerColor, disabledContentColor)
      .mapIndexed { i, value -> if (default.isDefault(i)) Color.Unspecified else color(value) }
    return composer.call { M3ButtonDefaults.buttonColors(colors[0], colors[1], colors[2], colors[3]) }
  }
}
