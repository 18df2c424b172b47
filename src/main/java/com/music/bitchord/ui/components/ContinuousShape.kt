/*
 * Builds rounded-rectangle outlines whose corners follow a superellipse curve instead of a
 * circular arc. The continuous extension copies a shape's four corner sizes into
 * ContinuousCornerShape along with an exponent. Compose later calls createOutline with those sizes
 * in pixels. It clamps them, traces the edges clockwise from the top-left, and hands each corner
 * to corner, which adds 24 short straight segments along the curve.
 */
package com.music.bitchord.ui.components

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin

/** This shape's corners drawn as continuous (superellipse) curves instead of circular arcs. */
fun CornerBasedShape.continuous(exponent: Float = 2.6f): CornerBasedShape =
    ContinuousCornerShape(topStart, topEnd, bottomEnd, bottomStart, exponent)

/**
 * copy keeps the exponent, so resizing corners through the CornerBasedShape API keeps the curve.
 */
private class ContinuousCornerShape(
    topStart: CornerSize,
    topEnd: CornerSize,
    bottomEnd: CornerSize,
    bottomStart: CornerSize,
    private val exponent: Float,
) : CornerBasedShape(topStart, topEnd, bottomEnd, bottomStart) {
    override fun copy(topStart: CornerSize, topEnd: CornerSize, bottomEnd: CornerSize, bottomStart: CornerSize) =
        ContinuousCornerShape(topStart, topEnd, bottomEnd, bottomStart, exponent)

    override fun createOutline(
        size: Size,
        topStart: Float,
        topEnd: Float,
        bottomEnd: Float,
        bottomStart: Float,
        layoutDirection: LayoutDirection,
    ): Outline {
        // When all four radii are zero, the outline is a plain rectangle and no path is built.
        if (topStart + topEnd + bottomEnd + bottomStart == 0f) return Outline.Rectangle(Rect(0f, 0f, size.width, size.height))
        val rtl = layoutDirection == LayoutDirection.Rtl
        // Each radius is capped at half the shorter side: in a 100 by 40 box, a 30 px corner
        // becomes 20.
        val max = min(size.width, size.height) / 2f
        // In right-to-left layouts, start and end swap, so topStart lands on the right.
        val tl = min(if (rtl) topEnd else topStart, max)
        val tr = min(if (rtl) topStart else topEnd, max)
        val br = min(if (rtl) bottomStart else bottomEnd, max)
        val bl = min(if (rtl) bottomEnd else bottomStart, max)
        val w = size.width
        val h = size.height
        val path = Path().apply {
            moveTo(tl, 0f)
            lineTo(w - tr, 0f)
            corner(w - tr, tr, tr, 90.0, 0.0)
            lineTo(w, h - br)
            corner(w - br, h - br, br, 0.0, -90.0)
            lineTo(bl, h)
            corner(bl, h - bl, bl, -90.0, -180.0)
            lineTo(0f, tl)
            corner(tl, tl, tl, 180.0, 90.0)
            close()
        }
        return Outline.Generic(path)
    }

    /** A superellipse quarter around (cx, cy) from angle [from] to [to] in degrees, y pointing up. */
    private fun Path.corner(cx: Float, cy: Float, r: Float, from: Double, to: Double) {
        // A zero radius adds no points, leaving a sharp corner reached by the straight lines.
        if (r <= 0f) return
        // An exponent of 2 gives e = 1, which is a circular arc. At 2.6, e is about 0.77, so at 45
        // degrees the point lies 0.766 r out instead of 0.707 r, giving a squarer corner.
        val e = 2.0 / exponent
        val steps = 24
        for (s in 1..steps) {
            // The loop starts at step 1 because the preceding lineTo already reached the arc's
            // start point.
            val t = (from + (to - from) * s / steps) * PI / 180.0
            val c = cos(t)
            val n = sin(t)
            val x = Math.signum(c) * Math.abs(c).pow(e)
            val y = Math.signum(n) * Math.abs(n).pow(e)
            lineTo(cx + (x * r).toFloat(), cy - (y * r).toFloat())
        }
    }
}
