/*
 * Draws the frame's children and fades their lower part to transparent. dispatchDraw renders the
 * children into an offscreen layer and then paints a vertical alpha gradient over it with DST_IN.
 * The gradient is cached by height and cleared on size changes. fadeEndPx marks where the fade
 * ends, and by default that is the full height.
 */
package com.music.bitchord.ui.player

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.widget.FrameLayout
import androidx.compose.ui.unit.IntSize
import com.music.bitchord.ui.graphics.ColorUtils

/**
 * An alpha-masked fade: renders this frame into an offscreen layer ([Canvas.saveLayer]) and
 * masks the lower [fadeFraction] of the visible height with a linear alpha gradient using
 * [PorterDuff.Mode.DST_IN].
 */
class FadingBottomFrame(context: Context) : FrameLayout(context) {
    var fadeEndPx: Float? = null
    var fadeFraction = 0f
    val applied = AppliedLook().apply {
        aspect = Float.NaN
        width = -1
        height = -1
        fade = Float.NaN
        fadeBounds = IntSize(-1, -1)
        fadeEnd = Float.NaN
    }
    val maskPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
    var gradient: LinearGradient? = null
    var gradientHeight = 0

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        gradient = null
    }

    override fun dispatchDraw(canvas: Canvas) {
        val fraction = fadeFraction
        val end = fadeEndPx
        // The fade end is clamped to the view, so a null end or one past the bottom means the full
        // height.
        val visiblePx = (end ?: height.toFloat()).coerceIn(0f, height.toFloat())
        // A near-zero fraction or an empty visible area draws the children plainly, with no layer.
        if (fraction <= 0.001f || visiblePx <= 0f) {
            super.dispatchDraw(canvas)
            return
        }
        // The cached gradient is reused while its recorded height equals the current height, and
        // onSizeChanged clears it.
        val mask = gradient?.takeIf { gradientHeight == height } ?: run {
            // With 400 visible pixels and a fraction of 0.25, the fade runs from 300 to 400; alpha
            // is 1 minus ColorUtils.smootherStep at 17 evenly spaced stops, and CLAMP makes
            // everything below the end transparent.
            val start = visiblePx * (1f - fraction)
            LinearGradient(
                0f, start, 0f, visiblePx,
                IntArray(17) { i -> Color.argb(1f - ColorUtils.smootherStep(i / 16f), 0f, 0f, 0f) },
                FloatArray(17) { i -> i / 16f },
                Shader.TileMode.CLAMP,
            )
                .also {
                    gradient = it
                    gradientHeight = height
                }
        }
        maskPaint.shader = mask
        // The layer confines DST_IN to the children's pixels rather than whatever is already on
        // the canvas.
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.dispatchDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
        canvas.restoreToCount(layer)
    }
}
