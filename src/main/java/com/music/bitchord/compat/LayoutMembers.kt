@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.compat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp

// Layout, color and text-style members that files call under their compiled names, as extensions
// over the library types (companions where the compiled call is static).

fun Arrangement.spacedBy_0680j_4(space: Float): Arrangement.HorizontalOrVertical = spacedBy(space.dp)

fun BoxWithConstraintsScope.getMaxWidth_D9Ej5fM(): Float = maxWidth.value

fun GraphicsLayerScope.setCompositingStrategy_aDBOjCE(strategy: Int) {
  compositingStrategy = CompositingStrategy(strategy)
}

/** `Color.copy(alpha)` in its compiled form: the packed color with [alpha] set. */
fun Color.Companion.`copy_wmQWz5c$default`(alpha: Float, color: Any?): Long =
  color(color).copy(alpha = alpha).value.toLong()

/**
 * `TextStyle.copy` in its compiled form: [mask] bit n set keeps field n of the full copy (0 color,
 * 1 fontSize, 2 fontWeight, 3 fontStyle, 7 letterSpacing, 15 textAlign, 16 textDirection,
 * 17 lineHeight) as [style] has it.
 */
@Suppress("UNUSED_PARAMETER")
fun TextStyle.Companion.`copy_p1EtxEg$default`(
  style: TextStyle, color: Any?, fontSize: Any?, fontWeight: FontWeight?, fontStyle: Any?, letterSpacing: Any?,
  unused: Any?, textAlign: Int, textDirection: Int, lineHeight: Any?, unused2: Any?, mask: Int,
): TextStyle = style.copy(
  color = if (mask.isDefault(0)) style.color else color(color),
  fontSize = if (mask.isDefault(1)) style.fontSize else sp(fontSize),
  fontWeight = if (mask.isDefault(2)) style.fontWeight else fontWeight,
  fontStyle = if (mask.isDefault(3)) style.fontStyle else (fontStyle as? FontStyle),
  letterSpacing = if (mask.isDefault(7)) style.letterSpacing else sp(letterSpacing),
  textAlign = if (mask.isDefault(15)) style.textAlign else TextAlign(textAlign),
  textDirection = if (mask.isDefault(16)) style.textDirection else TextDirection(textDirection),
  lineHeight = if (mask.isDefault(17)) style.lineHeight else sp(lineHeight),
)
