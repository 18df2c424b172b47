/*
 * Wraps one integer state in a no-argument callback whose variant either returns the value or
 * changes it: down or up by 5, up by 1, or reset to 0.
 */
package com.music.bitchord

import androidx.compose.runtime.MutableIntState

class ExternalSyntheticLambda184(
    private val state: MutableIntState,
    private val variant: Int,
) : Function0<Any?> {
    override operator fun invoke(): Any? = when (variant) {
        0 -> state.intValue
        1 -> {
            state.intValue -= 5
            Unit
        }

        2 -> {
            state.intValue += 5
            Unit
        }

        3 -> {
            state.intValue += 1
            Unit
        }

        4 -> {
            state.intValue = 0
            Unit
        }

        else -> {
            state.intValue = 0
            Unit
        }
    }

    companion object {
        /**
         * Only the reader, variant 0, has a factory; the other variants need the constructor.
         */
        fun create(state: MutableIntState): ExternalSyntheticLambda184 = ExternalSyntheticLambda184(state, 0)
    }
}
