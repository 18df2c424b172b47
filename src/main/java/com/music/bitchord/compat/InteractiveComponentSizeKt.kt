package com.music.bitchord.compat

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.unit.Dp

/** The compiled member that files read on `androidx.compose.material3.InteractiveComponentSizeKt`. */
object InteractiveComponentSizeKt {
  @JvmStatic
  val LocalMinimumInteractiveComponentSize: ProvidableCompositionLocal<Dp>
    get() = androidx.compose.material3.LocalMinimumInteractiveComponentSize
}
