@file:OptIn(InternalComposeApi::class)

package com.music.bitchord.compat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.History
import androidx.compose.material.icons.rounded.Person
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import android.content.res.Resources

/**
 * The compiled members that files call on `coil3.util.LifecyclesKt`: the app's string resources
 * (`stringResource`/`pluralStringResource` of androidx.compose.ui.res) and the two material icons R8 merged in.
 */
object LifecyclesKt {
  /** As `androidx.compose.ui.res.resources()`: reads the configuration so a change recomposes. */
  private fun resources(composer: Composer): Resources {
    composer.consume(LocalConfiguration)
    return composer.consume(LocalContext).resources
  }

  @JvmStatic
  fun stringResource(id: Int, composer: Composer): String = resources(composer).getString(id)

  @JvmStatic
  fun stringResource(id: Int, formatArgs: Array<*>, composer: Composer): String =
    resources(composer).getString(id, *formatArgs)

  @JvmStatic
  fun pluralStringResource(id: Int, count: Int, formatArgs: Array<*>, composer: Composer): String =
    resources(composer).getQuantityString(id, count, *formatArgs)

  @JvmStatic
  fun getPerson(): ImageVector = Icons.Rounded.Person

  @JvmStatic
  fun getHistory(): ImageVector = Icons.Rounded.History
}
