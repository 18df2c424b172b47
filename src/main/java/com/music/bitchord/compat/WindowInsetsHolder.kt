package com.music.bitchord.compat

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues as foundationAsPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composer

/** The compiled member that files call on `androidx.compose.foundation.layout.WindowInsetsHolder`. */
object WindowInsetsHolder {
  /** The holder's insets that files read. */
  class Insets(val navigationBars: WindowInsets)

  @JvmStatic
  fun current(composer: Composer): Insets = Insets(composer.call { WindowInsets.navigationBars })
}

/** `WindowInsets.asPaddingValues()` in its compiled form. */
fun WindowInsets.asPaddingValues(composer: Composer): PaddingValues = composer.call { foundationAsPaddingValues() }
