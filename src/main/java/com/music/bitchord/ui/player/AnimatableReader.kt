/*
 * Turns an Animatable into a zero-argument function so callers read its value lazily, at the time
 * of the call. Kind 1 clamps to 0..1, kinds 2 and 3 give booleans, kind 4 a Dp, and every other
 * kind a plain float.
 */
package com.music.bitchord.ui.player

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.unit.Dp

// Reads the animatable's current value; kind selects how the value is presented.
class AnimatableReader(
    private val animatable: Animatable<*, *>,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when(kind) {
            0 -> ((animatable.value) as Number).toFloat()

            1 -> ((animatable.value) as Number).toFloat().coerceIn(0f, 1f)

            2 -> ((animatable.value) as Number).toFloat() < 0f

            // The threshold treats nearly finished as finished: 0.9995 gives true, 0.998 false.
            3 -> ((animatable.value) as Number).toFloat() >= 0.999f

            4 -> animatable.value as Dp

            else -> ((animatable.value) as Number).toFloat()
        }
    }
}
