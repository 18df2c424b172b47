package com.music.bitchord.compat

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import com.music.bitchord.ui.components.thumbnailBorder as thumbnailBorderModifier

/** The compiled form of `ui.components.SongText.kt`'s member that files call on its `SongTextKt` class. */
object SongTextKt {
  @JvmStatic
  fun thumbnailBorder(modifier: Modifier, shape: Shape): Modifier = modifier.thumbnailBorderModifier(shape)
}
