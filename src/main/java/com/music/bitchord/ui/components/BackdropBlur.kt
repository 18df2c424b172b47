/*
 * Produces a blurred backdrop strip from the lower part of a bitmap. The transform step crops and
 * scales the image into a flat ARGB pixel buffer that is TARGET_WIDTH wide. It then passes that
 * one buffer through boxBlur over and over, alternating rows and columns, and boxBlur rewrites it
 * in place. The finished buffer becomes a new opaque bitmap.
 */
package com.music.bitchord.ui.components

import android.graphics.Bitmap
import coil3.size.Size
import coil3.transform.Transformation

/**
 * Coil transformation for backdrop surfaces: keeps only the bottom 40% of the image,
 * downscales it to a narrow strip and blurs it with repeated box blur passes. Repeating a
 * box blur three times gives a close approximation of a Gaussian blur.
 */
object BackdropBlur : Transformation() {
    override val cacheKey: String = "backdropBlur:0.4:48:3:3"

    // Top edge of the sourced region, as a fraction of the height: only the bottom 40% of the
    // image is blurred, the rest is discarded.
    private const val SOURCE_TOP_FRACTION = 0.6f

    // Width in pixels of the downscaled image that gets blurred.
    private const val TARGET_WIDTH = 48

    /**
     * Box blur of radius 3 along the rows (`horizontal`) or columns of a [TARGET_WIDTH]-wide
     * pixel buffer that is `size` rows high. Samples past the edges are clamped to the edge
     * pixel, and the output pixels are fully opaque.
     */
    @JvmStatic
    fun boxBlur(pixels: IntArray, size: Int, horizontal: Boolean) {
        // A horizontal pass walks `size` rows, each TARGET_WIDTH pixels long; a vertical pass
        // walks TARGET_WIDTH columns, each `size` pixels long.
        val outer = if (horizontal) size else TARGET_WIDTH
        val inner = if (horizontal) TARGET_WIDTH else size
        // Each line is copied here first, so the running sums read the original values while the
        // same line in `pixels` is overwritten.
        val scratch = IntArray(inner)
        for (lineIndex in 0 until outer) {
            for (i in 0 until inner) {
                scratch[i] = pixels[if (horizontal) lineIndex * TARGET_WIDTH + i else i * TARGET_WIDTH + lineIndex]
            }
            var sumR = 0
            var sumG = 0
            var sumB = 0
            // This seeds the window for position 0; clamping counts pixel 0 four times, once for
            // each of offsets -3 to 0.
            for (offset in -3..3) {
                val color = scratch[offset.coerceIn(0, inner - 1)]
                sumR += (color shr 16) and 0xFF
                sumG += (color shr 8) and 0xFF
                sumB += color and 0xFF
            }
            for (pos in 0 until inner) {
                val windowSize = 7
                pixels[if (horizontal) lineIndex * TARGET_WIDTH + pos else pos * TARGET_WIDTH + lineIndex] =
                    (0xFF shl 24) or
                        ((sumR / windowSize) shl 16) or
                        ((sumG / windowSize) shl 8) or
                        (sumB / windowSize)
                // Sliding the window drops pos-3 and adds pos+4, so the sum then covers
                // pos-2..pos+4, which is the window for pos+1; near the ends the clamped edge
                // pixel fills in.
                val leaving = scratch[(pos - 3).coerceIn(0, inner - 1)]
                val entering = scratch[(pos + 4).coerceIn(0, inner - 1)]
                sumR += ((entering shr 16) and 0xFF) - ((leaving shr 16) and 0xFF)
                sumG += ((entering shr 8) and 0xFF) - ((leaving shr 8) and 0xFF)
                sumB += (entering and 0xFF) - (leaving and 0xFF)
            }
        }
    }

    /** Crops, downscales, and applies three horizontal plus vertical box blur passes. */
    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // The clamp keeps at least one source row; for example, a height of 1000 gives sourceTop
        // 600 and sourceHeight 400, and a width of 500 then gives targetHeight (400*48)/500 = 38.
        val sourceTop = (input.height * SOURCE_TOP_FRACTION).toInt().coerceIn(0, input.height - 1)
        val sourceHeight = input.height - sourceTop
        val targetHeight = ((sourceHeight * TARGET_WIDTH).toFloat() / input.width).toInt().coerceAtLeast(4)
        // The pixels of a hardware bitmap can't be read directly, so a software ARGB_8888 copy is
        // made.
        val working = if (input.config == Bitmap.Config.HARDWARE) {
            input.copy(Bitmap.Config.ARGB_8888, false)
        } else {
            input
        }
        val cropped = Bitmap.createBitmap(working, 0, sourceTop, working.width, working.height - sourceTop)
        val scaled = Bitmap.createScaledBitmap(cropped, TARGET_WIDTH, targetHeight, true)
        val pixels = IntArray(TARGET_WIDTH * targetHeight)
        scaled.getPixels(pixels, 0, TARGET_WIDTH, 0, 0, TARGET_WIDTH, targetHeight)
        repeat(3) {
            boxBlur(pixels, targetHeight, horizontal = true)
            boxBlur(pixels, targetHeight, horizontal = false)
        }
        return Bitmap.createBitmap(pixels, TARGET_WIDTH, targetHeight, Bitmap.Config.ARGB_8888)
    }
}
