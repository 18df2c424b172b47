/*
 * Builds the slot array that combineInternal fills with each flow's latest values: id 0 gives a
 * String-typed array, any other id a plain Any array.
 */
package com.music.bitchord.ui

import kotlinx.coroutines.flow.Flow

class CombineArrayFactory(
    private val flows: Array<out Flow<Any?>>,
    private val classId: Int,
) : () -> Array<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Array<Any?> = when (classId) {
        // The runtime String array is what lets CombineTransform variant 0 cast it back to
        // Array<String>.
        0 -> arrayOfNulls<String>(flows.size) as Array<Any?>
        1 -> arrayOfNulls<Any>(flows.size)
        2 -> arrayOfNulls<Any>(flows.size)
        else -> arrayOfNulls<Any>(flows.size)
    }
}
