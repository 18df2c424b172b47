/*
 * Static form of Modifier.pointerInput with a single key.
 */
package com.music.bitchord.compat

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput as uiPointerInput

/** The compiled member that files call on `androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt`. */
object SuspendingPointerInputFilterKt {
  /**
   * When key1 changes, the library cancels the handler block and starts it again. With an
   * unchanged key, the running block keeps going.
   */
  @JvmStatic
  fun pointerInput(modifier: Modifier, key1: Any?, block: PointerInputEventHandler): Modifier =
    modifier.uiPointerInput(key1, block)
}
