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

  /** The close icon (a material icon R8 merged here). */
  @JvmStatic
  val close: ImageVector
    @JvmName("closeIcon") get() = Icons.Rounded.Close

  /** The upgrade icon, built on first use by the root content and kept for later calls. */
  @JvmField
  var _upgrade: ImageVector? = null

  /** [close] as the compiled callers read it. */
  @JvmStatic
  fun getClose(): ImageVector = close
}
