/*
 * Acts as the one-argument body of two callbacks chosen by classId, which each public constructor
 * sets and which decides how the untyped slots are read back. With the list constructor it fills a
 * LazyListScope with one item per group of four strings, each drawn by DetailScreenLazyItems4.
 * With the canvas constructor it updates a FadingBottomFrame holding a TextureView: video alpha,
 * content transform and a bottom fade, masked by a RenderEffect gradient on API 31 and later or
 * handed to the frame's fade fields before that. Last applied values live on frame.applied and the
 * frame, so repeated calls with equal inputs skip the work.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import android.graphics.BlendMode
import android.graphics.LinearGradient
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.view.TextureView
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntSize
import com.music.bitchord.ui.graphics.ColorUtils
import com.music.bitchord.ui.player.CanvasContentMode
import com.music.bitchord.ui.player.FadingBottomFrame
import com.music.bitchord.ui.player.applyContentTransform
import com.music.bitchord.ui.replay.ReplayScreenChartItems3
import com.music.bitchord.ui.theme.ArtworkPalette

internal class DetailScreenFadeOrRow private constructor(
    private val classId: Int,
    private val first: Any,
    private val fraction: Float,
    private val second: Any,
    private val third: Any?,
    private val fourth: Any,
    private val fifth: Any,
    private val sixth: Any,
    private val flag: Boolean,
) : Function1<Any?, Unit> {

    /**
     * Slot order: mode in first, alphaProvider in second, fadeEnd in third, alignProgress in
     * fourth, bounds in fifth, opacity in sixth and alignTop in flag; invoke must read them back
     * from the same slots.
     */
    constructor(
        mode: CanvasContentMode,
        alphaProvider: Function0<Float>,
        alignTop: Boolean,
        fade: Float,
        fadeEnd: Float?,
        alignProgress: MutableFloatState,
        opacity: State<Float>,
        bounds: MutableState<IntSize>,
    ) : this(1, mode, fade, alphaProvider, fadeEnd, alignProgress, bounds, opacity, alignTop)

    /**
     * Stores list, palette, listAction, itemAction, color and otherItemAction in first through
     * sixth in that order; fraction and flag keep their own fields.
     */
    constructor(
        list: List<String>,
        fraction: Float,
        palette: ArtworkPalette,
        listAction: Function2<List<String>, Int, Unit>,
        itemAction: Function1<String, Unit>,
        color: Color,
        otherItemAction: Function1<String, Unit>,
        flag: Boolean,
    ) : this(0, list, fraction, palette, listAction, itemAction, color, otherItemAction, flag)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (classId) {
            0 -> {
                val list = first as List<String>
                val palette = second as ArtworkPalette
                val listAction = third as Function2<List<String>, Int, Unit>
                val itemAction = fourth as Function1<String, Unit>
                val color = fifth as Color
                val otherItemAction = sixth as Function1<String, Unit>
                val lazyRow = p1 as LazyListScope
                // Items are laid out in columns of four.
                val rows = list.chunked(4)
                // For example, 10 strings give groups of 4, 4 and 2, so 3 items; an empty list
                // gives no items. With a null key, the list keys items by position.
                val rowCount = rows.size
                lazyRow.items(
                    count = rowCount,
                    key = null,
                    contentType = ReplayScreenChartItems3(1, rows),
                    itemContent = composableLambdaInstance(
                        802480018,
                        true,
                        DetailScreenLazyItems4(
                            rows,
                            fraction,
                            palette,
                            listAction,
                            list,
                            itemAction,
                            color,
                            otherItemAction,
                            flag,
                        ),
                    ) as @Composable LazyItemScope.(Int) -> Unit,
                )
            }
            else -> {
                val mode = first as CanvasContentMode
                val alphaProvider = second as Function0<Float>
                val fadeEnd = third as Float?
                val alignProgress = fourth as MutableFloatState
                val opacity = sixth as State<Float>
                val bounds = fifth as MutableState<IntSize>
                val alignTop = flag
                // The frame's first child must be a TextureView, or the cast throws.
                val frame = p1 as FadingBottomFrame
                val texture = frame.getChildAt(0) as TextureView
                val look = frame.applied
                // The video is hidden while mode is FIT_PORTRAIT and alignProgress is not above 0.
                // Otherwise alpha is opacity times alphaProvider, for example 0.5 × 0.8 = 0.4.
                texture.alpha = if (
                    mode == CanvasContentMode.FIT_PORTRAIT &&
                    alignProgress.floatValue <= 0f
                ) {
                    0f
                } else {
                    opacity.value * alphaProvider()
                }
                // The align progress is stored as look.aspect. Together with mode, alignTop and
                // the texture's width and height, it decides when applyContentTransform runs
                // again.
                val aspect = alignProgress.floatValue
                val vw = texture.width
                val vh = texture.height
                // Only re-apply the transform when an input changed.
                if (
                    aspect != look.aspect ||
                    mode != look.mode ||
                    alignTop != look.alignTop ||
                    vw != look.width ||
                    vh != look.height
                ) {
                    look.aspect = aspect
                    look.mode = mode
                    look.alignTop = alignTop
                    look.width = vw
                    look.height = vh
                    applyContentTransform(texture, alignProgress.floatValue, mode, alignTop)
                }
                val fade = fraction
                // RenderEffect needs API 31; earlier versions use the frame's own fade fields
                // instead.
                if (Build.VERSION.SDK_INT >= 31) {
                    val size = bounds.value
                    if (
                        fade != look.fade ||
                        size != look.fadeBounds ||
                        fadeEnd != look.fadeEnd
                    ) {
                        look.fade = fade
                        look.fadeBounds = size
                        look.fadeEnd = fadeEnd
                        val height = bounds.value.height.toFloat()
                        // The fade ends at fadeEnd clamped into 0..height, or at the full height
                        // when fadeEnd is null.
                        val cut = fadeEnd?.coerceIn(0f, height) ?: height
                        // A fade of 0.001 or less, or a cut at 0 such as from a zero-height bound,
                        // removes any mask instead.
                        if (fade > 0.001f && cut > 0f) {
                            val band = fade.coerceAtMost(1f)
                            // The band is the share of the cut covered by the fade. With height
                            // 1000, no fadeEnd and fade 0.25, the gradient runs from y 750 to y
                            // 1000; a fade above 1 starts it at y 0.
                            val fStart = (1f - band) * cut
                            val n = 16
                            val colors = IntArray(n + 1)
                            // Seventeen black stops with alpha 1 minus smootherStep of i/16, so
                            // the alpha follows that curve across the band.
                            for (i in 0..n) {
                                val prog = i / n.toFloat()
                                val sv = ColorUtils.smootherStep(prog)
                                colors[i] = android.graphics.Color.argb(1f - sv, 0f, 0f, 0f)
                            }
                            val stops = FloatArray(n + 1)
                            for (i in 0..n) {
                                stops[i] = i / n.toFloat()
                            }
                            // CLAMP repeats the end colours outside the band: rows above fStart
                            // take the first stop's alpha and rows below cut take the last stop's
                            // alpha.
                            val shader = LinearGradient(
                                0f,
                                fStart,
                                0f,
                                cut,
                                colors,
                                stops,
                                Shader.TileMode.CLAMP,
                            )
                            // Masks the video with the gradient's alpha.
                            texture.setRenderEffect(
                                RenderEffect.createBlendModeEffect(
                                    RenderEffect.createOffsetEffect(0f, 0f),
                                    RenderEffect.createShaderEffect(shader),
                                    BlendMode.DST_IN,
                                ),
                            )
                        } else {
                            texture.setRenderEffect(null)
                        }
                    }
                } else {
                    // Older versions store the clamped fade and fadeEnd on the frame. Only when a
                    // value differs do they clear frame.gradient and invalidate, so the frame
                    // redraws with the new fade.
                    val clampedFade = fade.coerceIn(0f, 1f)
                    if (clampedFade != frame.fadeFraction) {
                        frame.fadeFraction = clampedFade
                        frame.gradient = null
                        frame.invalidate()
                    }
                    if (fadeEnd != frame.fadeEndPx) {
                        frame.fadeEndPx = fadeEnd
                        frame.gradient = null
                        frame.invalidate()
                    }
                }
            }
        }
    }
}
