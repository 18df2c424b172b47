package com.music.bitchord.compat

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource as uiVectorResource
import com.turboflix.music.R

/**
 * The members that files call on `coil3.util.MimeTypeMap`: two cached icon vectors of
 * `ui.icons.IconFactory` and the Discord icon that the settings row shows.
 */
object MimeTypeMap {
  @JvmField var _sFArrowUturnBackward: ImageVector? = null

  @JvmField var _sFShuffle: ImageVector? = null

  @JvmStatic
  fun vectorResource(composer: Composer): ImageVector =
    composer.call { ImageVector.uiVectorResource(R.drawable.ic_discord) }
}
