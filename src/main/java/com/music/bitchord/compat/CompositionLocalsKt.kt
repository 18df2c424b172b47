/*
 * Exposes the library's LocalDensity and LocalSoftwareKeyboardController as static getters for
 * compiled callers.
 */
package com.music.bitchord.compat

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density

/** The compiled members that files read on `androidx.compose.ui.platform.CompositionLocalsKt`. */
object CompositionLocalsKt {
  /**
   * Each read returns the library's own local, so providers elsewhere still apply.
   */
  @JvmStatic
  val LocalDensity: ProvidableCompositionLocal<Density>
    get() = androidx.compose.ui.platform.LocalDensity

  /**
   * The controller's type is nullable, so the value read through this local can be null.
   */
  @JvmStatic
  val LocalSoftwareKeyboardController: ProvidableCompositionLocal<SoftwareKeyboardController?>
    get() = androidx.compose.ui.platform.LocalSoftwareKeyboardController
}
