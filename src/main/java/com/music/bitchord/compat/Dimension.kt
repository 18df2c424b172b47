package com.music.bitchord.compat

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.lifecycle.compose.collectAsStateWithLifecycle as lifecycleCollectAsState
import kotlinx.coroutines.flow.StateFlow

/** The compiled members that files call on `coil.size.Dimension` (R8 merged them there). */
object Dimension {
  /** The flow's value as Compose state, collected while the lifecycle is at least started. */
  @JvmStatic
  fun <T> collectAsStateWithLifecycle(flow: StateFlow<T>, composer: Composer): State<T> =
    composer.call { flow.lifecycleCollectAsState() }

  /** The upgrade icon, built on first use by the root content and kept for later calls. */
  @JvmField
  var _upgrade: ImageVector? = null

  /** The app's close glyph, which the compiled callers read from here. */
  @JvmStatic
  fun getClose(): ImageVector = com.music.bitchord.ui.icons.SfIcons.Close
}
