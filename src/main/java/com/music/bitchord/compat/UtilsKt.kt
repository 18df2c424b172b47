/*
 * Exposes Compose geometry helpers and two composables as static members of one object. The lerps
 * and the Rect builder delegate straight to Compose. HandlePopup and LazyVerticalGrid pass their
 * arguments to Compiled.call by class and method name. The suppressions let public signatures use
 * Compose declarations not visible outside their module, such as OffsetProvider.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package com.music.bitchord.compat

import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.lerp as rectLerp
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.util.lerp as floatLerp
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.ui.Modifier

/**
 * The members that files call on `coil3.util.UtilsKt`: geometry and grid functions of Compose that
 * R8 merged there.
 */
object UtilsKt {
  /**
   * Linear interpolation: lerp(2f, 10f, 0.25f) gives 4f, and a fraction outside 0..1 extrapolates.
   */
  @JvmStatic
  fun lerp(start: Float, stop: Float, fraction: Float): Float = floatLerp(start, stop, fraction)

  /**
   * Interpolates each edge of the two rectangles with the same fraction.
   */
  @JvmStatic
  fun lerp(start: Rect, stop: Rect, fraction: Float): Rect = rectLerp(start, stop, fraction)

  /** `Rect(offset, size)`. */
  @JvmStatic
  fun Rect_tz77jQw(offset: Offset, size: Size): Rect = Rect(offset, size)

  /** The selection handle's popup (`AndroidSelectionHandles_androidKt.HandlePopup`). */
  @JvmStatic
  fun HandlePopup(provider: OffsetProvider, alignment: Alignment, content: Function2<*, *, *>, composer: Composer, changed: Int) {
    // Forwards every argument in the order received, including the caller's composer and changed
    // flags.
    Compiled.call("androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt", "HandlePopup",
      provider, alignment, content, composer, changed)
  }

  /**
   * `LazyVerticalGrid(columns, modifier, state, contentPadding, reverseLayout, verticalArrangement,
   * horizontalArrangement, content = …)`: fling behaviour, user scrolling and overscroll keep their
   * defaults (R8 dropped the mask that says so).
   */
  @JvmStatic
  fun LazyVerticalGrid(
    columns: GridCells, modifier: Modifier?, state: LazyGridState?, contentPadding: PaddingValues?,
    verticalArrangement: Arrangement.Vertical, horizontalArrangement: Arrangement.Horizontal,
    flingBehavior: FlingBehavior?, reverseLayout: Boolean, overscrollEffect: Any?, content: Function1<*, *>,
    composer: Composer, changed: Int,
  ) {
    // The order here differs from this function's own: reverseLayout moves before the
    // arrangements, and a literal true fills the slot after flingBehavior. The last value, 896,
    // sets bits 7, 8 and 9, which match the positions of flingBehavior, that true and
    // overscrollEffect in this argument list.
    Compiled.call("androidx.compose.foundation.lazy.grid.LazyGridDslKt", "LazyVerticalGrid",
      columns, modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalArrangement,
      flingBehavior, true, overscrollEffect, content, composer, changed, 0, (1 shl 7) or (1 shl 8) or (1 shl 9))
  }
}
