@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package com.music.bitchord.compat

import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The compiled members that files call on `androidx.compose.foundation.lazy.layout.LazyLayoutKt`. */
object LazyLayoutKt {
  @JvmStatic
  fun LazySaveableStateHolderProvider(content: Function3<*, *, *, *>, composer: Composer, changed: Int) {
    Compiled.call("androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt", "LazySaveableStateHolderProvider",
      content, composer, changed)
  }

  /** One item of a lazy layout, skipped while its provider, index and key are unchanged. */
  @JvmStatic
  fun SkippableItem_JVlU9Rs(provider: LazyLayoutItemProvider, key: Any?, index: Int, pinnedKey: Any?, composer: Composer, changed: Int) {
    Compiled.call("androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt", "SkippableItem-JVlU9Rs",
      provider, key, index, pinnedKey, composer, changed)
  }
}

/** The compiled members that files call on `androidx.compose.foundation.contextmenu.ContextMenuUiKt`. */
object ContextMenuUiKt {
  private const val UI = "androidx.compose.foundation.contextmenu.ContextMenuUiKt"

  @JvmStatic
  fun ContextMenuColumnBuilder(modifier: Modifier?, colors: ContextMenuColors, builder: Function1<*, *>, composer: Composer, changed: Int, default: Int) {
    Compiled.call(UI, "ContextMenuColumnBuilder", modifier, colors, builder, composer, changed, default)
  }

  @JvmStatic
  fun ContextMenuColumn(colors: ContextMenuColors, modifier: Modifier, content: Function3<*, *, *, *>, composer: Composer, changed: Int) {
    Compiled.call(UI, "ContextMenuColumn", colors, modifier, content, composer, changed, 0)
  }
}

/**
 * The compiled members that files call on
 * `androidx.compose.foundation.gestures.snapping.SnapFlingBehaviorKt`.
 */
object SnapFlingBehaviorKt {
  private const val SNAP = "androidx.compose.foundation.gestures.snapping.SnapFlingBehaviorKt"

  /** The fling velocity, in dp per second, below which a fling does not move to another item. */
  @JvmStatic
  val MinFlingVelocityDp: Float
    get() = androidx.compose.foundation.gestures.snapping.MinFlingVelocityDp.value

  /** [value] held at [target]: an animation toward [target] never passes it. */
  @JvmStatic
  fun coerceToTarget(value: Float, target: Float): Float = Compiled.call(SNAP, "coerceToTarget", value, target) as Float

  /** Scrolls by one frame's [delta], reports what it consumed and stops the animation at an edge. */
  @JvmStatic
  fun `animateDecay$consumeDelta`(scope: AnimationScope<Float, AnimationVector1D>, scrollScope: ScrollScope, onAnimationStep: Function1<*, *>, delta: Float) {
    Compiled.call(SNAP, "animateDecay\$consumeDelta", scope, scrollScope, onAnimationStep, delta)
  }
}

/** The compiled member that files call on `androidx.compose.foundation.pager.PagerStateKt`. */
object PagerStateKt {
  /** How far (as a Dp's Float) a page must be dragged before a settle moves to the next page. */
  @JvmStatic
  val DefaultPositionThreshold: Float
    get() = Compiled.call("androidx.compose.foundation.pager.PagerStateKt", "getDefaultPositionThreshold") as Float
}
