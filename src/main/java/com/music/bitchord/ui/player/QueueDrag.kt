package com.music.bitchord.ui.player

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * The queue list's drag-to-reorder state: each section's tracks as the list shows them, the held
 * track with its section, size and position in [listState], and the offset it settles with.
 * [onActiveChange] hears when a drag starts and ends.
 */
class QueueDrag(
    val listState: LazyListState,
    val onActiveChange: (Boolean) -> Unit,
) {
    /** The tracks of each section, as last laid out. */
    var tracks: Map<QueueSection, List<QueueTrack>> by mutableStateOf(emptyMap())

    /** The section the held track is dragged in. */
    var section: QueueSection? = null

    /** The track being dragged, or null. */
    var held: QueueTrack? by mutableStateOf(null)

    /** The held row's height, its centre and its top in the list, in px. */
    var heldSize: Int = 0
    var heldCenter: Float = 0f
    var heldTop: Float = 0f

    /** The key of a dropped track whose move the queue has not shown yet. */
    var awaiting: String? = null

    /** The held row's offset from its place, animated back to 0 when it settles. */
    var offset: Float by mutableFloatStateOf(0f)

    /** One frame of the settle animation. */
    fun settle(value: Float) {
        offset = value
    }

    /** Ends the drag when the row of [key] is the held one (it left the list or was dropped). */
    fun end(key: String) {
        if (held?.key != key) return
        held = null
        section = null
        offset = 0f
        onActiveChange(false)
    }
}
