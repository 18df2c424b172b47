/*
 * Wraps one integer state in a one-argument callback that stores a value derived from its input,
 * which is a measured IntSize height, a slider fraction or a count depending on variant.
 */
package com.music.bitchord

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

import kotlin.math.roundToInt

class ExternalSyntheticLambda186(
    private val state: MutableIntState,
    private val variant: Int,
) : Function1<Any?, Any?> {
    override operator fun invoke(value: Any?): Any? = when (variant) {
        0 -> {
            val size = value as IntSize
            state.intValue = size.height
            Unit
        }

        1 -> {
            val size = value as IntSize
            state.intValue = size.height
            Unit
        }

        2 -> {
            val progress = value as Float
            // Maps the slider fraction onto 5..720 in steps of 5.
            state.intValue = ((progress.coerceIn(0f, 1f) * 715 + 5f) / 5f).roundToInt() * 5
            Unit
        }

        3 -> {
            val size = value as IntSize
            state.intValue = size.height
            Unit
        }

        4 -> {
            val size = value as IntSize
            state.intValue = size.height
            Unit
        }

        else -> {
            val count = value as Int
            // Counts are clamped to 2..10, so 1 stores 2 and 12 stores 10.
            state.intValue = count.coerceIn(2, 10)
            Unit
        }
    }

    companion object {
        fun create(state: MutableIntState): ExternalSyntheticLambda186 = ExternalSyntheticLambda186(state, 0)

        fun create1(state: MutableIntState): ExternalSyntheticLambda186 = ExternalSyntheticLambda186(state, 1)
    }
}
