/*
 * Gives callers static entry points into foundation's Image and Modifier helpers, with arguments
 * passed by position and optional ones marked by an Int default mask. Each modifier method takes
 * the receiver Modifier first and returns the new Modifier. Where a mask bit is set, the library
 * default replaces the passed value: RectangleShape for shape, true for enabled, null for label or
 * role. Composable members take the caller's Composer as an extra argument.
 */
@file:Suppress("UNCHECKED_CAST")

package com.music.bitchord.compat

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.isSystemInDarkTheme as foundationIsSystemInDarkTheme
import androidx.compose.foundation.rememberScrollState as foundationRememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role

/**
 * The compiled members that files call on `androidx.compose.foundation.ImageKt`: `Image`,
 * background, clickable, scrolling and the dark-theme query of foundation.
 */
object ImageKt {
  /** `Image(painter, contentDescription, modifier, alignment, contentScale, alpha)`; R8 dropped colorFilter. */
  @JvmStatic
  fun Image(
    painter: Any, contentDescription: String?, modifier: Modifier?, alignment: Any?, contentScale: Any?,
    alpha: Float, composer: Composer, changed: Int, default: Int,
  ) {
    // Null is passed as colorFilter and 64 is ORed into the mask, so bit 6 marks that seventh
    // argument as defaulted and the library uses its own default. The caller's other bits pass
    // through unchanged.
    Compiled.call(
      "androidx.compose.foundation.ImageKt", "Image",
      painter, contentDescription, modifier, alignment, contentScale, alpha, null, composer, changed, default or 64,
    )
  }

  /**
   * There is no default mask here, so the caller's shape is always used, and the untyped color
   * goes through color(...) first.
   */
  @JvmStatic
  fun background_bw27NRU(modifier: Modifier, color: Any, shape: Shape): Modifier = modifier.background(color(color), shape)

  /**
   * Bit 1 of default, or a null shape, gives RectangleShape. For example, default = 2 draws the
   * brush in a rectangle whatever shape holds.
   */
  @JvmStatic
  fun `background$default`(modifier: Modifier, brush: Brush, shape: Shape?, default: Int): Modifier =
    modifier.background(brush, if (default.isDefault(1) || shape == null) RectangleShape else shape)

  /**
   * Bit 0 forces enabled to true, and bits 1 and 2 null the label and the role. For example,
   * default = 6 keeps the passed enabled flag but drops both label and role.
   */
  @JvmStatic
  fun `clickable_oSLSa3U$default`(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: Function0<*>, default: Int): Modifier =
    modifier.clickable(
      enabled = default.isDefault(0) || enabled,
      onClickLabel = if (default.isDefault(1)) null else onClickLabel,
      role = if (default.isDefault(2)) null else role,
      onClick = onClick as () -> Unit,
    )

  /**
   * Only the Composer is taken, because the theme query itself has no arguments.
   */
  @JvmStatic
  fun isSystemInDarkTheme(composer: Composer): Boolean = composer.call { foundationIsSystemInDarkTheme() }

  /**
   * This gives a remembered ScrollState starting at the library's default position of 0.
   */
  @JvmStatic
  fun rememberScrollState(composer: Composer): ScrollState = composer.call { foundationRememberScrollState() }

  /** Scrolling along the vertical axis when [vertical], as `verticalScroll(state)`, else horizontal. */
  @JvmStatic
  fun `scroll$default`(modifier: Modifier, state: ScrollState, vertical: Boolean): Modifier =
    if (vertical) modifier.verticalScroll(state) else modifier.horizontalScroll(state)
}
