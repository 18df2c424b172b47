/*
 * Converts Coil images to Compose bitmaps and extracts Palette swatches from them, converts packed
 * RGB ints to and from HSL, linearizes sRGB components, and fades the horizontal edges of any
 * composable. fadingEdges builds its two gradient brushes once per cache pass, then on each frame
 * reads the start and end lambdas and erases content under the gradients with DstOut. The
 * offscreen layer limits that erasing to the modified content. smootherStep shapes the gradient
 * alpha, and the ColorUtils object forwards to two of the top-level helpers.
 */
package com.music.bitchord.ui.graphics

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.palette.graphics.Palette

import coil3.Image
import coil3.toBitmap

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToInt

internal fun Image.toImageBitmap(): ImageBitmap {
    return toBitmap().asImageBitmap()
}

internal fun paletteSwatches(
    image: ImageBitmap,
    clearFilters: Boolean,
): List<Swatch> {
    val androidBitmap = image.asAndroidBitmap()
    val builder =
        Palette.from(androidBitmap).apply {
            maximumColorCount(24)
            // Removing the default filters keeps colors that the default filter would reject, such
            // as near-black and near-white, eligible as swatches.
            if (clearFilters) clearFilters()
        }
    return builder.generate().swatches.map { Swatch(it.rgb, it.population) }
}

/**
 * Reads only the low 24 bits, so alpha is ignored. It writes hue in degrees and saturation and
 * lightness in 0..1 into outHsl, which needs at least three slots. Pure red 0xFFFF0000 gives max
 * 1, min 0, lightness 0.5, hue 0 and saturation 1.
 */
fun colorToHSL(color: Int, outHsl: FloatArray) {
    val r = (color shr 16 and 0xff) / 255f
    val g = (color shr 8 and 0xff) / 255f
    val b = (color and 0xff) / 255f
    val max = maxOf(r, g, b)
    val min = minOf(r, g, b)
    val delta = max - min

    var h = 0f
    var s = 0f
    val l = (max + min) / 2f

    // Grays have max equal to min, which leaves hue and saturation at 0 and avoids dividing by a
    // zero delta. Inside this branch, lightness can be neither 0 nor 1, so the saturation
    // denominator is never zero.
    if (max != min) {
        h =
            when (max) {
                r -> ((g - b) / delta) % 6f
                g -> (b - r) / delta + 2f
                else -> (r - g) / delta + 4f
            }
        s = delta / (1.0f - abs(2f * l - 1.0f))
    }

    // Red-max colors can give a negative hue. For r 1, g 0, b 0.5, hue is -0.5 * 60 = -30, and
    // adding 360 gives 330.
    h = (h * 60f) % 360f
    if (h < 0) h += 360f

    outHsl[0] = h.coerceIn(0f, 360f)
    outHsl[1] = s.coerceIn(0f, 1f)
    outHsl[2] = l.coerceIn(0f, 1f)
}

/**
 * The standard sRGB decoding curve for a component in 0..1. 0.02 maps to 0.00155, and 0.5 maps to
 * ((0.555) / 1.055)^2.4 ≈ 0.214.
 */
fun Double.linear(): Double =
    if (this < 0.04045) {
        this / 12.92
    } else {
        ((this + 0.055) / 1.055).pow(2.4)
    }

fun HSLToColor(hsl: FloatArray): Int {
    val h = hsl[0]
    val s = hsl[1]
    val l = hsl[2]
    // c is chroma, m lifts every channel to the target lightness, and x is the middle channel
    // within the current 60-degree sector.
    val c = (1f - abs(2 * l - 1f)) * s
    val m = l - 0.5f * c
    val x = c * (1f - abs((h / 60f % 2f) - 1f))
    // Selects the 60-degree sector. A hue of exactly 360 gives 6, which shares the branch of
    // sector 5.
    val hueSegment = h.toInt() / 60

    var r = 0
    var g = 0
    var b = 0

    when (hueSegment) {
        0 -> {
            r = ((c + m) * 255f).roundToInt()
            g = ((x + m) * 255f).roundToInt()
            b = (m * 255f).roundToInt()
        }
        1 -> {
            r = ((x + m) * 255f).roundToInt()
            g = ((c + m) * 255f).roundToInt()
            b = (m * 255f).roundToInt()
        }
        2 -> {
            r = (m * 255f).roundToInt()
            g = ((c + m) * 255f).roundToInt()
            b = ((x + m) * 255f).roundToInt()
        }
        3 -> {
            r = (m * 255f).roundToInt()
            g = ((x + m) * 255f).roundToInt()
            b = ((c + m) * 255f).roundToInt()
        }
        4 -> {
            r = ((x + m) * 255f).roundToInt()
            g = (m * 255f).roundToInt()
            b = ((c + m) * 255f).roundToInt()
        }
        // For hue 330, saturation 1 and lightness 0.5: c is 1, m is 0, and x is 1 - |5.5 % 2 - 1|
        // = 0.5. That yields r 255, g 0 and b 128.
        5,
        6,
        -> {
            r = ((c + m) * 255f).roundToInt()
            g = (m * 255f).roundToInt()
            b = ((x + m) * 255f).roundToInt()
        }
    }

    // Clamping absorbs rounding or out-of-range saturation and lightness, so no channel spills
    // into its neighbor's byte.
    r = r.coerceIn(0, 255)
    g = g.coerceIn(0, 255)
    b = b.coerceIn(0, 255)
    return 0xff000000.toInt() or (r shl 16) or (g shl 8) or b
}

/**
 * A fade source that always returns 0, so that edge draws its gradient at zero alpha.
 */
val NoFade: () -> Float = { 0f }

fun Modifier.fadingEdges(
    size: Dp,
    start: () -> Float,
    end: () -> Float,
): Modifier =
    this.graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
        .drawWithCache {
            // Converts the fade width from dp to pixels by hand. For example, 16 dp at density 2.5
            // gives 40 px.
            val dy = density * size.value
            // Caps each fade at half the width so the two fades never overlap. A 100 px wide item
            // with an 80 px fade uses 50 px.
            val edgePx = if (dy > this.size.width.div(2)) this.size.width.div(2) else dy
            // Seventeen stops run from opaque black at the edge to transparent, easing by 1 -
            // smootherStep. Under DstOut, opaque stops erase the content fully.
            val shaderStart =
                Brush.horizontalGradient(
                    *(0..16).map { (it / 16f) to Color.Black.copy(alpha = 1f - smootherStep(it / 16f)) }.toTypedArray(),
                    startX = 0f,
                    endX = edgePx,
                )
            // These are the same stops with the gradient running leftward from the right edge.
            val shaderEnd =
                Brush.horizontalGradient(
                    *(0..16).map { (it / 16f) to Color.Black.copy(alpha = 1f - smootherStep(it / 16f)) }.toTypedArray(),
                    startX = this.size.width,
                    endX = this.size.width - edgePx,
                )
            // The layout direction is captured when the cache is built, so it is reused until the
            // cache is rebuilt.
            val isRtl = layoutDirection == LayoutDirection.Rtl

            onDrawWithContent {
                drawContent()
                // In RTL the start edge is on the right.
                val leftFade = if (isRtl) end() else start()
                val rightFade = if (isRtl) start() else end()
                drawRect(
                    brush = shaderStart,
                    size = Size(edgePx, this.size.height),
                    alpha = leftFade.coerceIn(0f, 1f),
                    blendMode = BlendMode.DstOut,
                )
                drawRect(
                    brush = shaderEnd,
                    topLeft = Offset(this.size.width - edgePx, 0f),
                    size = Size(edgePx, this.size.height),
                    alpha = rightFade.coerceIn(0f, 1f),
                    blendMode = BlendMode.DstOut,
                )
            }
        }

/**
 * Computes 6x^5 - 15x^4 + 10x^3 on the clamped input. 0.5 maps to 0.5, and 0.25 maps to about
 * 0.104.
 */
fun smootherStep(x: Float): Float {
    val clampedX = x.coerceIn(0f, 1f)
    return (clampedX * clampedX * clampedX) * (clampedX * (6 * clampedX - 15) + 10)
}

/** The helpers above as callers reach them, `ColorUtils.member(...)`. */
object ColorUtils {
    /**
     * The fully qualified name reaches the top-level function. An unqualified call would resolve
     * to this member and recurse.
     */
    fun smootherStep(x: Float): Float = com.music.bitchord.ui.graphics.smootherStep(x)

    fun toImageBitmap(image: Image): ImageBitmap = image.toImageBitmap()
}
