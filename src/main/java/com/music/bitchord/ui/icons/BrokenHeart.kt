package com.music.bitchord.ui.icons

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.graphics.vector.VectorGroup
import androidx.compose.ui.graphics.vector.VectorPath

/**
 * The "dislike" heart: a heart split down the middle by a zigzag crack, its two halves pushed
 * apart and tilted outwards. [Outline] breaks the outlined heart, [Fill] the filled one.
 */
object BrokenHeart {
    val Outline: ImageVector by lazy(IconFactory(17))
    val Fill: ImageVector by lazy(IconFactory(18))

    /**
     * Splits [base] along a zigzag through its centre line. [outline] names a stroked base, whose
     * halves are parted a little less than a filled one's so the crack stays as wide.
     */
    fun broken(base: ImageVector, name: String, outline: Boolean): ImageVector {
        val w = base.viewportWidth
        val h = base.viewportHeight
        val c = w / 2f
        val z = w * 0.06f
        // The crack runs from top to bottom, alternating sides of the centre line.
        val crack = listOf(0f to 0f, 0.25f to -1f, 0.45f to 1f, 0.65f to -1f, 0.85f to 1f, 1f to 0f)
        val left = PathData {
            moveTo(0f, 0f)
            crack.forEach { (t, d) -> lineTo(c + d * z, t * h) }
            lineTo(0f, h); close()
        }
        val right = PathData {
            moveTo(w, 0f)
            crack.forEach { (t, d) -> lineTo(c + d * z, t * h) }
            lineTo(w, h); close()
        }
        val part = if (outline) w * 0.03f else w * 0.045f
        val builder = ImageVector.Builder(name, base.defaultWidth, base.defaultHeight, w, h, autoMirror = base.autoMirror)
        for ((clip, side) in listOf(left to -1f, right to 1f)) {
            builder.addGroup(
                rotate = side * 6f, pivotX = c, pivotY = h,
                translationX = side * part, clipPathData = clip,
            )
            replay(builder, base.root)
            builder.clearGroup()
        }
        return builder.build()
    }

    private fun replay(builder: ImageVector.Builder, group: VectorGroup) {
        for (child in group) {
            when (child) {
                is VectorGroup -> {
                    builder.addGroup(
                        child.name, child.rotation, child.pivotX, child.pivotY, child.scaleX,
                        child.scaleY, child.translationX, child.translationY, child.clipPathData,
                    )
                    replay(builder, child)
                    builder.clearGroup()
                }
                is VectorPath -> builder.addPath(
                    child.pathData, child.pathFillType, child.name, child.fill, child.fillAlpha,
                    child.stroke, child.strokeAlpha, child.strokeLineWidth, child.strokeLineCap,
                    child.strokeLineJoin, child.strokeLineMiter,
                )
            }
        }
    }
}
