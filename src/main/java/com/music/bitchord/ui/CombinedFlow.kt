/*
 * Combines several flows into one Flow whose output is produced again whenever any source emits,
 * once every source has a value. classId picks the matching array factory and CombineTransform
 * pair, and each collect starts its own combine over the same sources.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.music.bitchord.ui

import androidx.work.impl.constraints.ConstraintsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

// Uses the internal combineInternal so each variant can supply its own array factory and transform.
class CombinedFlow(
    private val flows: Array<out Flow<Any?>>,
    private val classId: Int,
) : Flow<Any?> {
    /**
     * Any classId other than 0, 1 or 2, including negatives, falls to the ScrobblingSnapshot
     * variant, which needs eleven sources.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (classId) {
            // Variant 0 pairs a String array with the list transform, so its sources must emit
            // Strings.
            0 -> collector.combineInternal(
                flows = flows,
                arrayFactory = CombineArrayFactory(flows, 0),
                transform = CombineTransform(0),
            )
            // A ConstraintsState-typed array lets the transform's cast to Array<ConstraintsState>
            // succeed.
            1 -> collector.combineInternal(
                flows = flows,
                arrayFactory = { arrayOfNulls<ConstraintsState>(flows.size) as Array<Any?> },
                transform = CombineTransform(1),
            )
            // Variant 2 uses a plain Any array and emits the values as a list.
            2 -> collector.combineInternal(
                flows = flows,
                arrayFactory = CombineArrayFactory(flows, 1),
                transform = CombineTransform(2),
            )
            else -> collector.combineInternal(
                flows = flows,
                arrayFactory = CombineArrayFactory(flows, 2),
                transform = CombineTransform(3),
            )
        }
    }
}
