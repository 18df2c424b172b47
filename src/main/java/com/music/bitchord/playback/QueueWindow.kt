package com.music.bitchord.playback

import kotlin.random.Random
import kotlinx.serialization.Serializable

/** One planned play of a bounded context: the song's index in the context and the cycle it plays in. */
data class QueueWindowEntry(val canonicalIndex: Int, val cycleId: Long)

/**
 * The play order of a bounded context, a cycle at a time. [logicalOrder] lists the context's
 * indices in the order the active cycle plays them (shuffled from [seed], or as the context
 * holds them); [logicalCursor] points at the current one and [consumed] holds those played in this
 * cycle. Under repeat-all the next cycle's order is planned ahead in [plannedCycles].
 */
class QueueWindow(
    var canonicalCount: Int,
    var shuffled: Boolean,
    var seed: Long,
    var activeCycleId: Long = 0L,
) {
    var logicalOrder: IntArray = IntArray(canonicalCount) { it }
    var inversePositions: IntArray = IntArray(0)
    var logicalCursor: Int = -1
    var currentIndex: Int? = null
    /** The last song of the cycle before the active one. */
    var lastCycleFinal: Int? = null
    val consumed: MutableSet<Int> = LinkedHashSet()
    val plannedCycles: MutableMap<Long, IntArray> = HashMap()

    init {
        rebuildInverse()
    }

    /** Maps each context index to its place in [logicalOrder]; -1 for one it does not hold. */
    fun rebuildInverse() {
        inversePositions = IntArray(canonicalCount) { -1 }
        logicalOrder.forEachIndexed { position, index -> inversePositions[index] = position }
    }

    private fun permutation(indices: List<Int>, salt: Long): List<Int> =
        indices.shuffled(Random(seed xor salt))

    /** A shuffled order of the whole context for [cycleId] that starts with [current]. */
    fun shuffledOrderAnchoredAt(current: Int, cycleId: Long): IntArray =
        (listOf(current) + permutation((0 until canonicalCount).filter { it != current }, cycleId)).toIntArray()

    /** The order cycle [cycleId] will play in, planned once and kept until the order changes. */
    fun plannedOrder(cycleId: Long): IntArray =
        plannedCycles.getOrPut(cycleId) {
            if (shuffled) permutation((0 until canonicalCount).toList(), cycleId).toIntArray()
            else IntArray(canonicalCount) { it }
        }

    /** Makes the song at [logicalIndex] of the active cycle current. */
    fun moveWithinCycle(logicalIndex: Int) {
        logicalCursor = logicalIndex
        val index = logicalOrder[logicalIndex]
        currentIndex = index
        consumed.add(index)
    }

    /** Makes context index [canonicalIndex] current within the active cycle; ignored when it holds none. */
    fun jumpTo(canonicalIndex: Int) {
        val logicalIndex = inversePositions.getOrElse(canonicalIndex) { -1 }
        if (logicalIndex >= 0) moveWithinCycle(logicalIndex)
    }

    /**
     * Grows the window to a context of [count] songs: the new ones join the end of the active
     * cycle's order (shuffled among themselves when shuffle is on), and planned cycles are dropped.
     */
    fun extendTo(count: Int) {
        if (count <= canonicalCount) return
        val added = (canonicalCount until count).toList()
        logicalOrder = logicalOrder + (if (shuffled) permutation(added, count.toLong()) else added)
        canonicalCount = count
        plannedCycles.clear()
        rebuildInverse()
    }

    /**
     * Up to [limit] entries to play after the current one: the rest of the active cycle that is
     * not yet played, then, when [wrap] is set, the next cycle's planned order.
     */
    fun upcoming(limit: Int, wrap: Boolean): List<QueueWindowEntry> {
        val result = ArrayList<QueueWindowEntry>()
        for (position in logicalCursor + 1 until logicalOrder.size) {
            if (result.size >= limit) return result
            val index = logicalOrder[position]
            if (index !in consumed) result += QueueWindowEntry(index, activeCycleId)
        }
        if (wrap && activeCycleId != Long.MAX_VALUE && canonicalCount > 0) {
            val next = activeCycleId + 1L
            for (index in plannedOrder(next)) {
                if (result.size >= limit) break
                result += QueueWindowEntry(index, next)
            }
        }
        return result
    }

    fun snapshot(): Snapshot = Snapshot(
        canonicalCount, shuffled, seed, activeCycleId, logicalOrder.toList(), logicalCursor,
        currentIndex, lastCycleFinal, consumed.toList(),
    )

    /** The window as it is stored with a saved bounded context. */
    @Serializable
    data class Snapshot(
        val canonicalCount: Int,
        val shuffled: Boolean,
        val seed: Long,
        val activeCycleId: Long,
        val logicalOrder: List<Int>,
        val logicalCursor: Int,
        val currentIndex: Int?,
        val lastCycleFinal: Int?,
        val consumed: List<Int>,
    )

    companion object {
        /** Rebuilds a window from [snapshot]; throws IllegalArgumentException when it does not hold together. */
        fun restore(snapshot: Snapshot): QueueWindow {
            val count = snapshot.canonicalCount
            require(count >= 0 && snapshot.logicalOrder.sorted() == (0 until count).toList()) { "order is no permutation" }
            require(snapshot.logicalCursor in -1 until count) { "cursor out of range" }
            require(snapshot.currentIndex == snapshot.logicalOrder.getOrNull(snapshot.logicalCursor)) {
                "current index is not under the cursor"
            }
            require(snapshot.consumed.all { it in 0 until count }) { "consumed index out of range" }
            return QueueWindow(count, snapshot.shuffled, snapshot.seed, snapshot.activeCycleId).apply {
                logicalOrder = snapshot.logicalOrder.toIntArray()
                rebuildInverse()
                logicalCursor = snapshot.logicalCursor
                currentIndex = snapshot.currentIndex
                lastCycleFinal = snapshot.lastCycleFinal
                consumed.addAll(snapshot.consumed)
            }
        }
    }
}
