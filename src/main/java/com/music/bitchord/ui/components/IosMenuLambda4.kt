/*
 * Invoking it writes the captured pair, which may be null, into the given MutableState, so readers
 * of that state observe the new pair; both classId branches make this same assignment.
 */
package com.music.bitchord.ui.components

import androidx.compose.runtime.MutableState
import kotlin.Pair
import kotlin.Unit
import kotlin.jvm.functions.Function0

/** Stores the captured pair into the given state. */
class IosMenuLambda4(
    private val pair: Pair<*, *>?,
    private val state: MutableState<Pair<*, *>?>,
    private val classId: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (classId) {
            0 -> {
                state.value = pair
            }
            else -> {
                state.value = pair
            }
        }
        return Unit
    }
}
