package com.music.bitchord.ui.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

// Stores the spread in the state; kind 0 also keeps it in lastControlSpread.
class NowPlayingScreenLambda23(val `value`: Float, val state: MutableState<Dp>, val kind: Int) : Function0<Unit> {
  /**
   * Both kinds store the same Dp. Only kind 0 also keeps the raw float in lastControlSpread.
   */
  override fun invoke() {
    when (kind) {
      0 -> {
        state.value = Dp(`value`)
        lastControlSpread = `value`
      }
      else -> state.value = Dp(`value`)
    }
  }
}
