/*
 * Bridges compiled calls for the UI flags and modifier materialization. The adaptive refresh rate
 * property reads and writes the library's flag directly. materializeModifier calls
 * ComposedModifierKt's hidden method through a MethodHandle that is resolved once, on first use.
 * composed$default casts the compiled three-argument factory back to a composable receiver lambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(ExperimentalComposeUiApi::class)

package com.music.bitchord.compat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType

/** The compiled members that files call on `androidx.compose.ui.ComposeUiFlags`. */
object ComposeUiFlags {
  @JvmStatic
  var isAdaptiveRefreshRateEnabled: Boolean
    get() = androidx.compose.ui.ComposeUiFlags.isAdaptiveRefreshRateEnabled
    set(value) {
      // The flag lives on a library object, so one write changes it for the whole process.
      androidx.compose.ui.ComposeUiFlags.isAdaptiveRefreshRateEnabled = value
    }

  // The library's materializeModifier (what Layout runs) is hidden from Kotlin callers.
  private val materialize by lazy {
    // publicLookup finds only public members; if the class or method cannot be resolved, the error
    // surfaces on the first materializeModifier call.
    MethodHandles.publicLookup().findStatic(
      Class.forName("androidx.compose.ui.ComposedModifierKt"),
      "materializeModifier",
      MethodType.methodType(Modifier::class.java, Composer::class.java, Modifier::class.java),
    )
  }

  /**
   * invokeWithArguments boxes and type-checks both arguments on each call.
   */
  @JvmStatic
  fun materializeModifier(composer: Composer, modifier: Modifier): Modifier =
    materialize.invokeWithArguments(composer, modifier) as Modifier

  /** `Modifier.composed(factory)`; [factory] is the compiled `(Modifier, Composer, Int) -> Modifier`. */
  @JvmStatic
  fun `composed$default`(modifier: Modifier, factory: Function3<*, *, *, *>): Modifier =
    modifier.composed(factory = factory as @Composable Modifier.() -> Modifier)
}
