/*
 * Turns one array of the latest values from combined flows into a single emission, with classId
 * choosing the shape: a list, a reduced ConstraintsState, a ScrobblingSnapshot, or Unit.
 */
package com.music.bitchord.ui

import androidx.work.impl.constraints.ConstraintsState
import com.music.bitchord.playback.ScrobblingSnapshot
import kotlinx.coroutines.flow.FlowCollector

class CombineTransform(private val classId: Int) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) {
        when (classId) {
            // The cast succeeds only when the array was created as a String array, as CombinedFlow
            // variant 0 supplies.
            0 -> collector.emit(@Suppress("UNCHECKED_CAST") (values as Array<String>).toList())
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val states = values as Array<ConstraintsState>
                // The first state that is not "met" wins; all met yields ConstraintsMet.
                collector.emit(states.firstOrNull { it != ConstraintsState.ConstraintsMet } ?: ConstraintsState.ConstraintsMet)
            }
            // Emits the values as a list in source-flow order.
            2 -> collector.emit(values.toList())
            // Slots are read by position, so the eleven sources must come in exactly this order
            // and type; a wrong type throws ClassCastException and fewer than eleven throws an
            // index error.
            3 -> collector.emit(
                ScrobblingSnapshot(
                    values[0] as Boolean,
                    values[1] as Boolean,
                    values[2] as Boolean,
                    values[3] as Boolean,
                    values[4] as String,
                    values[5] as String,
                    values[6] as String,
                    values[7] as String,
                    values[8] as Int,
                    values[9] as Float,
                    values[10] as Int,
                )
            )
            else -> collector.emit(Unit)
        }
    }
}
