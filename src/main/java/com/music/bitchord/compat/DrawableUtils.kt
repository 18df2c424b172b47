package com.music.bitchord.compat

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource as uiPainterResource

/**
 * The compiled members that files call on `coil.util.DrawableUtils`: R8 merged in
 * `painterResource` of androidx.compose.ui.res and the `Int.sp` extension of androidx.compose.ui.unit.
 */
object DrawableUtils {
  @JvmStatic
  fun painterResource(id: Int, composer: Composer): Painter = composer.call { uiPainterResource(id) }

  @JvmStatic
  fun getSp(value: Int): TextUnit = value.sp
}
