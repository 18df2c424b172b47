/*
 * Exposes material3's internal LocalColorScheme; the file-level suppression lets this package name
 * it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.compat

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme as m3LocalColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal

/** The compiled member that files read on `androidx.compose.material3.ColorSchemeKt`. */
object ColorSchemeKt {
  /**
   * Returns the library's own local, so provided values are shared.
   */
  @JvmStatic
  val LocalColorScheme: ProvidableCompositionLocal<ColorScheme>
    get() = m3LocalColorScheme
}
