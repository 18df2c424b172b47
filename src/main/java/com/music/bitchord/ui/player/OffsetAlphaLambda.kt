/*
 * Works as either a Density-receiver offset function or a GraphicsLayerScope block, depending on
 * the classId chosen at construction. target, span, progress and factor are read differently in
 * each mode.
 */
package com.music.bitchord.ui.player

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import com.music.bitchord.compat.roundToPx_0680j_4
import kotlin.math.abs
import kotlin.ranges.coerceIn

/**
 * Two lambdas sharing one class, selected by [classId]:
 * 0 computes the artwork offset, any other value sets the layer alpha from the animation.
 */
class OffsetAlphaLambda(
    private val target: Any,
    private val span: Float,
    private val progress: () -> Float,
    private val factor: Float,
    private val classId: Int,
) : Function1<Any?, Any> {
    /**
     * The receiver and target must match classId, or the casts throw ClassCastException.
     */
    override fun invoke(receiver: Any?): Any {
        return when (classId) {
            0 -> {
                val scope = target as BoxWithConstraintsScope
                val density = receiver as Density
                // The x value comes from artStart and the y value from artTop, each rounded to
                // whole pixels by density.
                IntOffset(
                    density.roundToPx_0680j_4(NowPlayingScreenKt.`NowPlayingScreen__FOnAHQ$lambda$215$12$16$4$4$artStart`(scope, span, progress)),
                    density.roundToPx_0680j_4(NowPlayingScreenKt.`NowPlayingScreen__FOnAHQ$lambda$215$12$16$4$4$artTop`(factor, progress)),
                )
            }
            else -> {
                val animatable = target as Animatable<*, *>
                val layerScope = receiver as GraphicsLayerScope
                // Example: animatable value -span/2 gives motion 0.5. With progress 0.2 and factor
                // 1, alpha is (1 - 0.2) * 0.5 = 0.4.
                val motion = (abs((animatable.value as Number).toFloat()) / span).coerceIn(0f, 1f)
                layerScope.alpha = (1f - progress()) * motion * factor
                Unit
            }
        }
    }
}
