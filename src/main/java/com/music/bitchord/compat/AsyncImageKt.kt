package com.music.bitchord.compat

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource

/** The compiled member that files call on `coil3.compose.AsyncImageKt` (the singleton loader's `AsyncImage`). */
object AsyncImageKt {
  /**
   * `AsyncImage(model, contentDescription, modifier, transform, contentScale, colorFilter)`; R8
   * dropped the always-default parameters, whose bits stay set in [default].
   */
  @JvmStatic
  fun AsyncImage_10Xjiaw(
    model: Any?, contentDescription: String?, modifier: Modifier?, transform: Function1<*, *>?,
    contentScale: ContentScale?, colorFilter: ColorFilter?, composer: Composer, changed: Int, default: Int,
  ) {
    Compiled.call("coil3.compose.SingletonAsyncImageKt", "AsyncImage-10Xjiaw",
      model, contentDescription, modifier, transform, null, null, contentScale, 1f, colorFilter, 1, true,
      composer, changed, 0, default)
  }
}

/** The compiled member that files call on `dev.chrisbanes.haze.HazeKt`. */
object HazeKt {
  @JvmStatic
  fun `hazeSource$default`(modifier: Modifier, state: HazeState): Modifier = modifier.hazeSource(state)
}
