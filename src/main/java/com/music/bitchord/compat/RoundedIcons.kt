package com.music.bitchord.compat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Sort
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The material icon getters that R8 moved into library classes (`coil.util.DrawableUtils`,
 * `coil.ImageLoaders`, `coil.util._Lifecycles`, `org.slf4j.helpers.Util`); the callers import this
 * object under the holder's name.
 */
object RoundedIcons {
  @JvmStatic fun getPause(): ImageVector = Icons.Rounded.Pause

  @JvmStatic fun getPlayArrow(): ImageVector = Icons.Rounded.PlayArrow

  @JvmStatic fun getSort(): ImageVector = Icons.AutoMirrored.Rounded.Sort

  @JvmStatic fun getCheck(): ImageVector = Icons.Rounded.Check
}
