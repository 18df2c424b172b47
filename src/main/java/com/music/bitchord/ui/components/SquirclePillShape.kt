/*
 * Builds a pill outline whose rounded ends follow a superellipse. createOutline takes half the
 * shorter side as the radius, draws the straight edges and calls quarter once per corner to sample
 * the curve. Equality, hashing and copy depend on exponent alone.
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

/**
 * A pill shape whose rounded ends follow a superellipse ("squircle") curve
 * instead of a plain circular arc.
 *
 * [exponent] is the superellipse exponent of each corner.
 */
class SquirclePillShape(
    val exponent: Float = 2.1f,
) : CornerBasedShape(
    topStart = CornerSize(50),
    topEnd = CornerSize(50),
    bottomEnd = CornerSize(50),
    bottomStart = CornerSize(50),
) {
    /**
     * Example: a 200×60 size gives r = 30, so the top and bottom edges run from x = 30 to x = 170.
     */
    override fun createOutline(
        size: Size,
        topStart: Float,
        topEnd: Float,
        bottomEnd: Float,
        bottomStart: Float,
        layoutDirection: LayoutDirection,
    ): Outline {
        // Every corner is 50%, so the corner radius is half the shorter side
        // and the per-corner arguments are ignored.
        val r = min(size.width, size.height) / 2f
        if (r <= 0f) return Outline.Rectangle(Rect(0f, 0f, size.width, size.height))

        val w = size.width
        val h = size.height
        val path = Path().apply {
            moveTo(r, 0f)
            lineTo(w - r, 0f)
            quarter(this, w - r, r, 1f, -1f, r, reverse = false) // top-right
            lineTo(w, h - r)
            quarter(this, w - r, h - r, 1f, 1f, r, reverse = true) // bottom-right
            lineTo(r, h)
            quarter(this, r, h - r, -1f, 1f, r, reverse = false) // bottom-left
            lineTo(0f, r)
            quarter(this, r, r, -1f, -1f, r, reverse = true) // top-left
            close()
        }
        return Outline.Generic(path)
    }

    /**
     * Adds 32 segments along one superellipse quarter around (cx, cy), with the signs of sx and sy
     * picking the quadrant. Reverse walks the angle up from 0 instead of down from π/2. That way
     * each corner continues from where the previous edge ended, and the point the path already
     * sits on is skipped.
     */
    fun quarter(
        path: Path,
        cx: Float,
        cy: Float,
        sx: Float,
        sy: Float,
        r: Float,
        reverse: Boolean,
    ) {
        // With e = 2/exponent, each point satisfies |x/r|^n + |y/r|^n = 1 for n = exponent. An
        // exponent of 2 gives a circular arc.
        val e = 2f / exponent
        val steps = 32
        for (s in 1..steps) {
            val i = if (reverse) s else steps - s
            val t = i * (PI / 2.0) / steps
            // coerceAtLeast prevents the NaN that pow returns for a negative base.
            val x = cx + sx * r * cos(t).toFloat().coerceAtLeast(0f).pow(e)
            val y = cy + sy * r * sin(t).toFloat().coerceAtLeast(0f).pow(e)
            path.lineTo(x, y)
        }
    }

    override fun copy(
        topStart: CornerSize,
        topEnd: CornerSize,
        bottomEnd: CornerSize,
        bottomStart: CornerSize,
    ): CornerBasedShape = SquirclePillShape(exponent)

    /**
     * Only exponent is compared, so a new instance made on each recomposition still equals the
     * previous one.
     */
    override fun equals(other: Any?): Boolean =
        other is SquirclePillShape && other.exponent == exponent

    override fun hashCode(): Int = exponent.hashCode()

    override fun toString(): String = "SquirclePillShape(exponent = $exponent)"
}
