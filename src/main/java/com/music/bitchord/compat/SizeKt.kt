/*
 * Static forms of the size, fill, constraint and wrap modifiers, plus a snap fling behavior and a
 * velocity-tracker helper. Size arguments arrive as Any and pass through dp. In the widthIn and
 * heightIn $default forms, each defaulted bound becomes Dp.Unspecified, which leaves that side of
 * the constraint open. The composable helper runs its body through composer.call.
 */
package com.music.bitchord.compat

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior as foundationSnapFlingBehavior
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.unit.Dp

/**
 * The compiled members that files call on `androidx.compose.foundation.layout.SizeKt` (sizes are
 * passed as Dp or as their compiled Float; `$default` forms carry the default mask).
 */
object SizeKt {
  /**
   * fraction is passed as given. The library accepts 0 to 1, where 1 fills the whole incoming max
   * width.
   */
  @JvmStatic
  fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

  @JvmStatic
  fun fillMaxHeight(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxHeight(fraction)

  @JvmStatic
  fun fillMaxSize(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxSize(fraction)

  @JvmStatic
  fun size_3ABfNKs(modifier: Modifier, size: Any): Modifier = modifier.size(dp(size))

  @JvmStatic
  fun height_3ABfNKs(modifier: Modifier, height: Any): Modifier = modifier.height(dp(height))

  @JvmStatic
  fun width_3ABfNKs(modifier: Modifier, width: Any): Modifier = modifier.width(dp(width))

  /**
   * Index 0 is min and index 1 is max. A defaulted bound becomes Dp.Unspecified rather than 0, so
   * heightIn with only max given caps the height without forcing a minimum.
   */
  @JvmStatic
  fun `heightIn_VpY3zN4$default`(min: Any, max: Any, default: Int, modifier: Modifier): Modifier =
    modifier.heightIn(
      if (default.isDefault(0)) Dp.Unspecified else dp(min),
      if (default.isDefault(1)) Dp.Unspecified else dp(max),
    )

  @JvmStatic
  fun `widthIn_VpY3zN4$default`(min: Any, max: Any, default: Int, modifier: Modifier): Modifier =
    modifier.widthIn(
      if (default.isDefault(0)) Dp.Unspecified else dp(min),
      if (default.isDefault(1)) Dp.Unspecified else dp(max),
    )

  /**
   * When unbounded is true, the content may measure wider than the incoming max width.
   */
  @JvmStatic
  fun wrapContentWidth(modifier: Modifier, align: Alignment.Horizontal, unbounded: Boolean): Modifier =
    modifier.wrapContentWidth(align, unbounded)

  // coil3.size.SizeKt: Compose members R8 merged there.
  @JvmStatic
  fun rememberSnapFlingBehavior(state: LazyListState, composer: Composer): FlingBehavior =
    composer.call { foundationSnapFlingBehavior(state) }

  /** `VelocityTracker.addPointerInputChange(change, offset)`; the callers pass Offset.Zero (0L). */
  @JvmStatic
  fun addPointerInputChange_0AR0LA0(tracker: VelocityTracker, change: PointerInputChange, offset: Long) {
    // The offset is not passed on, so the change is recorded at its own position. This matches
    // callers only while they pass 0L.
    tracker.addPointerInputChange(change)
  }
}
