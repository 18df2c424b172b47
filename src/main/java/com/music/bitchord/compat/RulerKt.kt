/*
 * Static forms of onGloballyPositioned and findRootCoordinates that pass straight to the Compose
 * UI layout extensions.
 */
@file:Suppress("UNCHECKED_CAST")

package com.music.bitchord.compat

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates as uiFindRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned as uiOnGloballyPositioned

/** The compiled members that files call on `androidx.compose.ui.layout.RulerKt`. */
object RulerKt {
  /**
   * The callback cast is unchecked, so a lambda of another shape shows up only when layout invokes
   * it.
   */
  @JvmStatic
  fun onGloballyPositioned(modifier: Modifier, onGloballyPositioned: Function1<*, *>): Modifier =
    modifier.uiOnGloballyPositioned(onGloballyPositioned as (LayoutCoordinates) -> Unit)

  @JvmStatic
  fun findRootCoordinates(coordinates: LayoutCoordinates): LayoutCoordinates = coordinates.uiFindRootCoordinates()
}
