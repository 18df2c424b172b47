/*
 * Supplies two small blocks for the tab bar's selector, chosen by kind: one turns a fractional tab
 * position into the selector's center Offset, the other writes scale, translation and alpha into a
 * graphics layer from an Animatable's progress. Both constructors fill the same six fields, whose
 * meaning depends on kind, and invoke casts its argument and target to match. The file-level
 * suppression lets it reference members Kotlin would otherwise reject as invisible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.components.floatingtabbar

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.unit.IntSize

import androidx.compose.ui.util.lerp

/**
 * Holds two blocks: kind 0 maps a tab position to the selector's center offset,
 * kind 1 applies the animated scale, translation and alpha in a placement layer.
 */
class FloatingTabBarLambda5 : (Any?) -> Any {
    /**
     * 0 selects the offset block and 1 the layer block; any value other than 0 also takes the
     * layer branch in invoke.
     */
    val kind: Int
    val stepOrScale: Float
    val widthOrTranslationX: Float
    val mirroredOrFixed: Boolean
    val heightOrTranslationY: Float
    val target: Any

    constructor(step: Float, selectorWidthPx: Float, mirrored: Boolean, heightPx: Float, measuredSizeState: MutableState<*>) {
        kind = 0
        stepOrScale = step
        widthOrTranslationX = selectorWidthPx
        mirroredOrFixed = mirrored
        heightOrTranslationY = heightPx
        target = measuredSizeState
    }

    constructor(animatable: Animatable<*, *>, fixed: Boolean, scale: Float, translationX: Float, translationY: Float) {
        kind = 1
        target = animatable
        mirroredOrFixed = fixed
        stepOrScale = scale
        widthOrTranslationX = translationX
        heightOrTranslationY = translationY
    }

    override fun invoke(o: Any?): Any {
        when (kind) {
            0 -> {
                val state: State<*> = target as MutableState<*>
                // Example: step 40, selector width 60, position 2, height 56 give offset 80,
                // selectorX 110 and y 28; mirrored with a measured width of 400, x becomes 290.
                val offset = (o as Float) * stepOrScale
                val selectorX = widthOrTranslationX / 2.0f + offset
                // Mirroring measures from the right edge using the width held in the MutableState,
                // which must hold an IntSize or the cast fails.
                val x = if (mirroredOrFixed) (state.value as IntSize).width - selectorX else selectorX
                val y = heightOrTranslationY / 2.0f
                return Offset(x, y)
            }
            else -> {
                val animatable = target as Animatable<*, *>
                val scope = o as ReusableGraphicsLayerScope
                // The Animatable's value must be a Number; it is read on every call rather than
                // stored.
                val progress = (animatable.value as Number).toFloat()
                val fixed = mirroredOrFixed
                val scale = stepOrScale
                // Fixed mode keeps the scale constant and only fades, clamping progress into 0..1
                // for alpha.
                if (fixed) {
                    scope.scaleX = scale
                    scope.scaleY = scale
                    scope.alpha = progress.coerceIn(0.0f, 1.0f)
                } else {
                    // Progress drives everything here: at 0 the scale is 1 and the layer sits at
                    // the given translation, at 1 it reaches scale with no offset; alpha already
                    // hits 1 at progress 1/3, and progress 0.2 gives alpha 0.6.
                    val scaled = lerp(1.0f, scale, progress)
                    scope.scaleX = scaled
                    scope.scaleY = scaled
                    scope.translationX = lerp(widthOrTranslationX, 0.0f, progress)
                    scope.translationY = lerp(heightOrTranslationY, 0.0f, progress)
                    scope.alpha = (progress * 3.0f).coerceIn(0.0f, 1.0f)
                }
                return Unit
            }
        }
    }
}
