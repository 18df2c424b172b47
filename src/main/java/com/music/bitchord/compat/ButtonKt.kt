package com.music.bitchord.compat

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * The compiled members that files call on `androidx.compose.material3.ButtonKt`: the material3
 * buttons and divider. R8 dropped some always-default parameters of the buttons; the ones that
 * remain are put back in place by their type, the rest go in as null under their default bit.
 */
object ButtonKt {
  private const val BUTTONS = "androidx.compose.material3.ButtonKt"

  /** elevation, border, contentPadding and interactionSource, from whichever of them was passed. */
  private fun tail(extras: Array<out Any?>): Array<Any?> = arrayOf(
    extras.firstOrNull { it is ButtonElevation },
    extras.firstOrNull { it is BorderStroke },
    extras.firstOrNull { it is PaddingValues },
    extras.firstOrNull { it is MutableInteractionSource },
  )

  private fun button(
    name: String, onClick: Any, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?,
    extras: Array<out Any?>, content: Any, composer: Composer, changed: Int, default: Int,
  ) {
    Compiled.call(
      BUTTONS, name, onClick, modifier, enabled, shape, colors, *tail(extras), content, composer, changed, default,
    )
  }

  @JvmStatic
  fun Button(
    onClick: Any, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, extra1: Any?,
    extra2: Any?, extra3: Any?, content: Any, composer: Composer, changed: Int, default: Int,
  ) = button("Button", onClick, modifier, enabled, shape, colors, arrayOf(extra1, extra2, extra3), content, composer, changed, default)

  @JvmStatic
  fun OutlinedButton(
    onClick: Any, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, extra1: Any?,
    extra2: Any?, content: Any, composer: Composer, changed: Int, default: Int,
  ) = button("OutlinedButton", onClick, modifier, enabled, shape, colors, arrayOf(extra1, extra2), content, composer, changed, default)

  @JvmStatic
  fun TextButton(
    onClick: Any, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, extra1: Any?,
    content: Any, composer: Composer, changed: Int, default: Int,
  ) = button("TextButton", onClick, modifier, enabled, shape, colors, arrayOf(extra1), content, composer, changed, default)

  /** material3 `IconButton(onClick, modifier, enabled, colors, interactionSource, content)`. */
  @JvmStatic
  fun IconButton(
    onClick: Any, modifier: Modifier?, enabled: Boolean, colors: Any?, content: Any, composer: Composer,
    changed: Int, default: Int,
  ) {
    Compiled.call(
      "androidx.compose.material3.IconButtonKt", "IconButton",
      onClick, modifier, enabled, colors, null, content, composer, changed, default,
    )
  }

  @JvmStatic
  fun HorizontalDivider_9IZ8Weo(modifier: Modifier?, thickness: Any?, color: Any?, composer: Composer, changed: Int, default: Int) {
    Compiled.call(
      "androidx.compose.material3.DividerKt", "HorizontalDivider-9IZ8Weo",
      modifier, dp(thickness).value, packed(color), composer, changed, default,
    )
  }
}
