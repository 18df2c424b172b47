package com.music.bitchord.compat

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The compiled member that files call on `androidx.compose.material3.IconKt`. */
object IconKt {
  /** material3 `Icon(imageVector | painter | bitmap, contentDescription, modifier, tint)`. */
  @JvmStatic
  fun Icon_ww6aTOc(icon: Any, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, default: Int) {
    Compiled.call(
      "androidx.compose.material3.IconKt", "Icon-ww6aTOc",
      icon, contentDescription, modifier, packed(tint), composer, changed, default,
    )
  }
}
