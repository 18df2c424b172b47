package com.music.bitchord.playback

/**
 * Edits to a bounded queue that wait for a safe moment (not mid-crossfade): the shuffle state
 * wanted, a refresh of the upcoming items and a top-up. [contextGeneration] names the context
 * they were asked for.
 */
data class BoundedQueueEditState(
    val contextGeneration: Long,
    val desiredShuffle: Boolean? = null,
    val refreshPending: Boolean = false,
    val topUpPending: Boolean = false,
)

/** The edits taken from a [BoundedQueueEditState] to apply now. */
data class BoundedQueueEdit(
    val contextGeneration: Long,
    val desiredShuffle: Boolean?,
    val refresh: Boolean,
    val topUp: Boolean,
)

/** The state left after taking the pending edits, and the [edit] taken; null when none was pending. */
data class BoundedQueueSettlement(val state: BoundedQueueEditState, val edit: BoundedQueueEdit?)
