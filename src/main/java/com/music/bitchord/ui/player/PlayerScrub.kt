package com.music.bitchord.ui.player

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Holds the scrub-in-progress as component state.
 */
class PlayerScrub {
  /**
   * Both fields are snapshot state, so composition that reads them recomposes when they change.
   */
  var scrubbing by mutableStateOf(false)
  var value by mutableFloatStateOf(0f)
  // Position a seek is pending to, null when none.
  internal var pendingSeek by mutableStateOf<Float?>(null)
}
