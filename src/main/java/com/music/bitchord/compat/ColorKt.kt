/*
 * Maps compiled calls on ColorKt straight onto androidx.compose.ui.graphics functions, with no
 * reflection. Colors come out in two forms: the Int overload returns a Color value, while the Long
 * overload returns the packed bits as a Long, which is the form compiled callers carry.
 */
@file:Suppress("UNCHECKED_CAST")

package com.music.bitchord.compat

import android.graphics.RectF
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toComposeRect as graphicsToComposeRect
import androidx.compose.ui.graphics.RectangleShape as GraphicsRectangleShape

/** The compiled members that files call on `androidx.compose.ui.graphics.ColorKt`. */
object ColorKt {
  @JvmStatic
  val RectangleShape: Shape
    get() = GraphicsRectangleShape

  /**
   * An ARGB Int such as 0xFF0000FF becomes an opaque blue Color.
   */
  @JvmStatic
  fun Color(color: Int): Color = androidx.compose.ui.graphics.Color(color)

  /** The compiled form: an ARGB Long in, the packed Color value out. */
  @JvmStatic
  fun Color(color: Long): Long = androidx.compose.ui.graphics.Color(color).value.toLong()

  /**
   * The cast checks only that block is a Function1; its receiver type is unchecked until the layer
   * runs it.
   */
  @JvmStatic
  fun graphicsLayer(modifier: Modifier, block: Function1<*, *>): Modifier =
    modifier.graphicsLayer(block as GraphicsLayerScope.() -> Unit)

  @JvmStatic
  fun toComposeRect(rect: android.graphics.Rect): Rect = rect.graphicsToComposeRect()

  /**
   * RectF's float edges map one to one onto left, top, right and bottom, with no rounding.
   */
  @JvmStatic
  fun toComposeRect(rect: RectF): Rect = Rect(rect.left, rect.top, rect.right, rect.bottom)
}
