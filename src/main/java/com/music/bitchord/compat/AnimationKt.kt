/*
 * Forwards compiled-form calls for animateFloatAsState, Crossfade and AnimatedContent to the
 * library's own static methods through Compiled.call, which picks the method by owner, name,
 * argument count and the runtime types of the arguments. The composer, changed flags and default
 * mask pass through as given. Only animateFloatAsState adds arguments: a 0.01f threshold and a
 * null listener, with 4 and 16 (bits 2 and 4) ORed into the mask so the library defaults both.
 */
package com.music.bitchord.compat

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The compiled member that files call on `androidx.compose.animation.core.AnimateAsStateKt`. */
object AnimateAsStateKt {
  /** `animateFloatAsState(targetValue, animationSpec, label)`; R8 dropped the always-default threshold and listener. */
  @JvmStatic
  @Suppress("UNCHECKED_CAST")
  fun animateFloatAsState(targetValue: Float, animationSpec: AnimationSpec<Float>?, label: String, composer: Composer, changed: Int, default: Int): State<Float> =
    Compiled.call(
      "androidx.compose.animation.core.AnimateAsStateKt", "animateFloatAsState",
      targetValue, animationSpec, 0.01f, label, null, composer, changed, default or 4 or 16,
    ) as State<Float>
}

/** The compiled member that files call on `androidx.compose.animation.CrossfadeKt`. */
object CrossfadeKt {
  @JvmStatic
  fun Crossfade(targetState: Any?, modifier: Modifier?, animationSpec: Any?, label: String?, content: Any, composer: Composer, changed: Int, default: Int) {
    // Eight arguments in the library's order; a null modifier, spec or label still matches, since
    // Compiled.call lets null fit any reference parameter.
    Compiled.call(
      "androidx.compose.animation.CrossfadeKt", "Crossfade",
      targetState, modifier, animationSpec, label, content, composer, changed, default,
    )
  }
}

/** The compiled member that files call on `androidx.compose.animation.AnimatedContentKt`. */
object AnimatedContentKt {
  @JvmStatic
  fun AnimatedContent(
    targetState: Any?, modifier: Modifier?, transitionSpec: Function1<*, *>?, contentAlignment: Alignment?,
    label: String?, contentKey: Function1<*, *>?, content: Any, composer: Composer, changed: Int, default: Int,
  ) {
    // Ten arguments in the library's order; for every parameter whose mask bit is set, the library
    // replaces the value passed here with its own default.
    Compiled.call(
      "androidx.compose.animation.AnimatedContentKt", "AnimatedContent",
      targetState, modifier, transitionSpec, contentAlignment, label, contentKey, content, composer, changed, default,
    )
  }
}
