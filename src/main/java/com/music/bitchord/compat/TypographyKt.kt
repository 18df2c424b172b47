/*
 * Exposes Material 3's internal LocalTypography as a static property. The suppressions allow the
 * internal import.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.compat

import androidx.compose.material3.LocalTypography as m3LocalTypography
import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal

/** The compiled member that files read on `androidx.compose.material3.TypographyKt`. */
object TypographyKt {
  /**
   * This is a getter, so each read returns the library's own local.
   */
  @JvmStatic
  val LocalTypography: ProvidableCompositionLocal<Typography>
    get() = m3LocalTypography
}
