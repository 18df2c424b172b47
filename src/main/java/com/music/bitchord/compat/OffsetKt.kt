/*
 * Static functions for foundation-layout modifiers and composables, whose size arguments arrive as
 * Any and pass through dp before they reach the library. The plain forms pass every value on. The
 * $default forms take an Int mask and use dpOr0 to put 0 dp in each position the mask marks.
 * Spacer and BoxWithConstraints are passed to Compiled.call by owner class and member name.
 */
@file:Suppress("UNCHECKED_CAST")

package com.music.bitchord.compat

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

/**
 * The compiled members that files call on `androidx.compose.foundation.layout.OffsetKt`: padding,
 * offset, insets, `Spacer` and `BoxWithConstraints` of foundation-layout.
 */
object OffsetKt {
  /**
   * Picks the value for one $default parameter. When default.isDefault(index) holds, the value
   * slot is ignored and 0 dp is used, so the caller's placeholder there never matters.
   */
  private fun dpOr0(value: Any, default: Int, index: Int) = if (default.isDefault(index)) dp(0f) else dp(value)

  @JvmStatic
  fun Spacer(composer: Composer, modifier: Modifier) {
    // The changed flags are passed as 0, which leaves the callee to decide for itself whether the
    // modifier changed.
    Compiled.call("androidx.compose.foundation.layout.SpacerKt", "Spacer", modifier, composer, 0)
  }

  /** `BoxWithConstraints(modifier, contentAlignment, content)`; propagateMinConstraints stays default. */
  @JvmStatic
  fun BoxWithConstraints(modifier: Modifier?, alignment: Alignment?, content: Any, composer: Composer, changed: Int, default: Int) {
    // The literal false fills propagateMinConstraints. OR-ing in 4 (bit 2) marks that third
    // parameter as defaulted, so the callee keeps its own default whatever the caller's mask held.
    Compiled.call(
      "androidx.compose.foundation.layout.BoxWithConstraintsKt", "BoxWithConstraints",
      modifier, alignment, false, content, composer, changed, default or 4,
    )
  }

  @JvmStatic
  fun padding_3ABfNKs(modifier: Modifier, all: Any): Modifier = modifier.padding(dp(all))

  @JvmStatic
  fun padding_VpY3zN4(modifier: Modifier, horizontal: Any, vertical: Any): Modifier =
    modifier.padding(dp(horizontal), dp(vertical))

  /**
   * Here the modifier comes last, unlike in padding_VpY3zN4. Index 0 is horizontal and index 1 is
   * vertical.
   */
  @JvmStatic
  fun `padding_VpY3zN4$default`(horizontal: Any, vertical: Any, default: Int, modifier: Modifier): Modifier =
    modifier.padding(dpOr0(horizontal, default, 0), dpOr0(vertical, default, 1))

  @JvmStatic
  fun padding_qDBjuR0(modifier: Modifier, start: Any, top: Any, end: Any, bottom: Any): Modifier =
    modifier.padding(dp(start), dp(top), dp(end), dp(bottom))

  @JvmStatic
  fun `padding_qDBjuR0$default`(modifier: Modifier, start: Any, top: Any, end: Any, bottom: Any, default: Int): Modifier =
    modifier.padding(dpOr0(start, default, 0), dpOr0(top, default, 1), dpOr0(end, default, 2), dpOr0(bottom, default, 3))

  /**
   * Indices 0 to 3 are start, top, end and bottom. If only top is given, the result is
   * PaddingValues(0.dp, top, 0.dp, 0.dp).
   */
  @JvmStatic
  fun `PaddingValues_a9UjIt4$default`(start: Any, top: Any, end: Any, bottom: Any, default: Int): PaddingValues =
    PaddingValues(dpOr0(start, default, 0), dpOr0(top, default, 1), dpOr0(end, default, 2), dpOr0(bottom, default, 3))

  /**
   * The cast is unchecked, so a lambda of another shape shows up only when the modifier invokes
   * it.
   */
  @JvmStatic
  fun offset(modifier: Modifier, offset: Function1<*, *>): Modifier = modifier.offset(offset as Density.() -> IntOffset)

  @JvmStatic
  fun offset_VpY3zN4(modifier: Modifier, x: Any, y: Any): Modifier = modifier.offset(dp(x), dp(y))

  @JvmStatic
  fun `offset_VpY3zN4$default`(x: Any, y: Any, default: Int, modifier: Modifier): Modifier =
    modifier.offset(dpOr0(x, default, 0), dpOr0(y, default, 1))

  /**
   * Only the ratio is passed on, so matchHeightConstraintsFirst keeps the library default.
   */
  @JvmStatic
  fun `aspectRatio$default`(modifier: Modifier, ratio: Float): Modifier = modifier.aspectRatio(ratio)

  @JvmStatic
  fun statusBarsPadding(modifier: Modifier): Modifier = modifier.statusBarsPadding()

  @JvmStatic
  fun navigationBarsPadding(modifier: Modifier): Modifier = modifier.navigationBarsPadding()

  @JvmStatic
  fun systemBarsPadding(modifier: Modifier): Modifier = modifier.systemBarsPadding()

  @JvmStatic
  fun imePadding(modifier: Modifier): Modifier = modifier.imePadding()

  @JvmStatic
  fun windowInsetsPadding(modifier: Modifier, insets: WindowInsets): Modifier = modifier.windowInsetsPadding(insets)
}
