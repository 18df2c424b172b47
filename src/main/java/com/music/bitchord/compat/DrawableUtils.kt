package com.music.bitchord.compat

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource as uiPainterResource

/**
 * The compiled members that files call on `coil.util.DrawableUtils`: R8 merged in
 * `painterResource` of androidx.compose.ui.res, the `Int.sp` extension of androidx.compose.ui.unit and
 * `BackHandler` of androidx.activity.compose.
 */
object DrawableUtils {
  @JvmStatic
  fun painterResource(id: Int, composer: Composer): Painter = composer.call { uiPainterResource(id) }

  /** The rounded upward arrow, built on first use and kept. */
  @JvmStatic
  var _arrowUpward: ImageVector? = null

  @JvmStatic
  fun getSp(value: Int): TextUnit = value.sp

  @JvmStatic
  fun getSp(value: Double): TextUnit = value.sp

  @JvmStatic
  fun BackHandler(enabled: Boolean, onBack: () -> Unit, composer: Composer, changed: Int, defaults: Int) {
    composer.call { androidx.activity.compose.BackHandler(if ((defaults and 1) != 0) true else enabled, onBack) }
  }
}
