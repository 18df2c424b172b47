package com.music.bitchord.compat

import android.view.View
import androidx.compose.runtime.ProvidableCompositionLocal

/** The compiled member that files read on `androidx.compose.ui.platform.AndroidCompositionLocals_androidKt`. */
object AndroidCompositionLocals_androidKt {
  @JvmStatic
  val LocalView: ProvidableCompositionLocal<View>
    get() = androidx.compose.ui.platform.LocalView
}
