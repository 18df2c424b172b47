@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.compat

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.vector.ImageVector as LibraryImageVector

/** The compiled members that files call on `androidx.compose.ui.graphics.vector.ImageVector`. */
object ImageVector {
  object Builder {
    /** The builder's compiled default-argument constructor: [mask] bit 5 keeps the default tint, bit 6 its blend mode. */
    operator fun invoke(
      name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
      tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int,
    ): LibraryImageVector.Builder = LibraryImageVector.Builder(
      name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
      if (mask and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
      if (mask and 64 != 0) BlendMode.SrcIn else BlendMode(tintBlendMode), autoMirror,
    )

    /** `addPath` with the stroke cap, join and miter given; [mask] bits 11 to 13 keep the trim defaults. */
    @JvmStatic
    fun `addPath_oIyEayM$default`(
      builder: LibraryImageVector.Builder, pathData: List<PathNode>, pathFillType: Int, name: String, fill: Brush?,
      fillAlpha: Float, stroke: Brush?, strokeAlpha: Float, strokeLineCap: Int, strokeLineJoin: Int,
      strokeLineMiter: Float, mask: Int,
    ): LibraryImageVector.Builder = builder.addPath(
      pathData, PathFillType(pathFillType), name, fill, fillAlpha, stroke, strokeAlpha,
      strokeLineCap = StrokeCap(strokeLineCap), strokeLineJoin = StrokeJoin(strokeLineJoin), strokeLineMiter = strokeLineMiter,
    )
  }
}
