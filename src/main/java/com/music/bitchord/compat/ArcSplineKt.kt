@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.music.bitchord.compat

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationConstants
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animate as coreAnimate
import androidx.compose.animation.core.durationScale
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateState as coreUpdateState
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The compiled members that files call on `androidx.compose.animation.core.ArcSplineKt`: the
 * animation-core functions R8 merged there (`tween`, `spring`, `Animatable`, `animate` in their
 * `$default` forms, and the internal frame helpers of the suspending animations).
 */
object ArcSplineKt {
  @JvmStatic
  fun `tween$default`(durationMillis: Int, delayMillis: Int, easing: Easing?, default: Int): TweenSpec<Float> =
    tween(
      if (default.isDefault(0)) AnimationConstants.DefaultDurationMillis else durationMillis,
      if (default.isDefault(1)) 0 else delayMillis,
      if (default.isDefault(2) || easing == null) FastOutSlowInEasing else easing,
    )

  @JvmStatic
  fun `spring$default`(dampingRatio: Float, stiffness: Float, visibilityThreshold: Float?, default: Int): SpringSpec<Float> =
    spring(
      if (default.isDefault(0)) Spring.DampingRatioNoBouncy else dampingRatio,
      if (default.isDefault(1)) Spring.StiffnessMedium else stiffness,
      if (default.isDefault(2)) null else visibilityThreshold,
    )

  /** `Animatable(initialValue)` with the default visibility threshold. */
  @JvmStatic
  fun `Animatable$default`(initialValue: Float): Animatable<Float, AnimationVector1D> = Animatable(initialValue)

  /**
   * `animate(initialValue, targetValue, animationSpec = …, block)` from a hand-written state
   * machine: returns the result or COROUTINE_SUSPENDED (the initial velocity is always the default).
   */
  @JvmStatic
  fun `animate$default`(
    initialValue: Float, targetValue: Float, animationSpec: AnimationSpec<Float>?, block: Function2<*, *, *>,
    continuation: Continuation<*>, default: Int,
  ): Any? {
    val spec = if (default.isDefault(3) || animationSpec == null) spring() else animationSpec
    val run: suspend () -> Unit = { coreAnimate(initialValue, targetValue, 0f, spec, block as (Float, Float) -> Unit) }
    return run.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
  }

  @JvmStatic
  fun getDurationScale(context: CoroutineContext): Float = context.durationScale

  @JvmStatic
  fun updateState(scope: AnimationScope<*, *>, state: AnimationState<*, *>) {
    (scope as AnimationScope<Any?, AnimationVector>).coreUpdateState(state as AnimationState<Any?, AnimationVector>)
  }

  /**
   * The compiled `Animatable.access$clampToBounds`: [value] kept within the animatable's lower and
   * upper bounds, component by component; the same instance when no bound cuts it.
   */
  @JvmStatic
  fun <T, V : AnimationVector> clampToBounds(animatable: Animatable<T, V>, value: T): T {
    val lower = animatable.lowerBound
    val upper = animatable.upperBound
    if (lower == null && upper == null) return value
    val converter = animatable.typeConverter
    val vector = converter.convertToVector(value)
    val low = lower?.let { converter.convertToVector(it) }
    val high = upper?.let { converter.convertToVector(it) }
    var clamped = false
    for (i in 0 until vector.size) {
      val component = vector[i]
      val bounded = component.coerceIn(low?.get(i) ?: Float.NEGATIVE_INFINITY, high?.get(i) ?: Float.POSITIVE_INFINITY)
      if (bounded != component) {
        clamped = true
        vector[i] = bounded
      }
    }
    return if (clamped) converter.convertFromVector(vector) else value
  }
}
