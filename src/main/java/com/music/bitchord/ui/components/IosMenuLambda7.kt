/*
 * Applies the current value of one Animatable, read as a Number and turned into a Float, to a
 * layer or an offset each time it is invoked. classIds 0 to 2 expect p1 to be a
 * ReusableGraphicsLayerScope, set layer properties on it and return Unit. Higher ids ignore p1 and
 * return an IntOffset instead, so the caller must use the variant that matches the block type it
 * expects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.unit.IntOffset
import com.music.bitchord.compat.ImageLoaders
import kotlin.Unit
import kotlin.jvm.functions.Function1

/**
 * Graphics-layer and offset blocks driven by one animatable value:
 * 0 clamped alpha, 1 vertical translation, 2 alpha with modulated compositing,
 * 3 and above a horizontal offset.
 */
class IosMenuLambda7(
    private val animatable: Animatable<*, *>,
    private val classId: Int
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (classId) {
            0 -> {
                val scope = p1 as ReusableGraphicsLayerScope
                // coerceIn keeps alpha within 0..1; for example, an overshoot of 1.08 becomes 1.0
                // and -0.2 becomes 0.0.
                scope.alpha = (animatable.value as Number).toFloat().coerceIn(0.0f, 1.0f)
                return Unit
            }
            1 -> {
                val scope = p1 as ReusableGraphicsLayerScope
                // The value is used unclamped as the vertical translation in pixels.
                scope.translationY = (animatable.value as Number).toFloat()
                return Unit
            }
            2 -> {
                val scope = p1 as ReusableGraphicsLayerScope
                // Unlike branch 0, this alpha is not clamped.
                scope.alpha = (animatable.value as Number).toFloat()
                // ModulateAlpha applies the alpha to each draw operation instead of rendering to
                // an offscreen buffer first.
                scope.compositingStrategy = CompositingStrategy.ModulateAlpha
                return Unit
            }
            3 -> {
                // ImageLoaders.roundToInt turns the float into the x offset, and y stays 0.
                return IntOffset(ImageLoaders.roundToInt((animatable.value as Number).toFloat()), 0)
            }
            else -> {
                return IntOffset(ImageLoaders.roundToInt((animatable.value as Number).toFloat()), 0)
            }
        }
    }
}
