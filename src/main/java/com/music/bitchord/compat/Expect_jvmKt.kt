package com.music.bitchord.compat

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda as runtimeRememberComposableLambda

/** The compiled members that files call on `androidx.compose.runtime.internal.Expect_jvmKt`. */
object Expect_jvmKt {
  /** A tracked composable lambda remembered under [key], as the Compose compiler emits. */
  @JvmStatic
  fun rememberComposableLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
    composer.call { runtimeRememberComposableLambda(key, true, block) }
}
