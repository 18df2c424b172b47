package com.music.bitchord.playback

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.music.bitchord.data.model.QueueTier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Shuffle of the player's queue. Turning shuffle on records the order of the whole queue in
 * [original] and the context's own order in [ctx]; turning it off puts the upcoming items back in
 * that order. Items are told apart by [key] (entry id or media id, and tier), so two copies of a
 * song keep their own places.
 */
object QueueShuffle {

    /** The context in its original order, as the items were when it was captured. */
    class CanonicalContext(val rootElement: List<MediaItem>) {
        private val indexByKey: Map<String, Int> = HashMap<String, Int>(rootElement.size).apply {
            rootElement.forEachIndexed { index, item -> putIfAbsent(entryKey(item), index) }
        }

        val size: Int get() = rootElement.size

        fun indexOf(item: MediaItem): Int? = indexByKey[entryKey(item)]

        private fun entryKey(item: MediaItem): String = item.queueEntryId ?: item.mediaId
    }

    val _enabled = MutableStateFlow(false)
    val enabled: StateFlow<Boolean> = _enabled.asStateFlow()

    /** Keys of the queue in the order it had when shuffle was turned on. */
    @Volatile
    var original: List<String> = emptyList()

    /** The current context in canonical order, or null when none is known. */
    @Volatile
    var ctx: CanonicalContext? = null

    /** Set by the playback service while it runs: whether a crossfade is handing over. */
    @Volatile
    var isCrossfadeTransitioning: (() -> Boolean)? = null

    /** The identity of a queue entry: its entry id (or media id), then "_" and its tier. */
    fun key(item: MediaItem): String = (item.queueEntryId ?: item.mediaId) + "_" + item.queueTier.name

    fun setCanonicalContext(items: List<MediaItem>) {
        ctx = CanonicalContext(items)
    }

    /**
     * The item's place in the canonical order: the index it carries when that lies inside the
     * context, else the place of the same entry in the context.
     */
    fun getCanonicalIndex(item: MediaItem, context: CanonicalContext?): Int? {
        if (context == null) return null
        val carried = item.canonicalIndex
        if (carried != null && carried in 0 until context.size) return carried
        return context.indexOf(item)
    }

    /** Whether every context item now on the player has a place in [context]. */
    fun isCanonicalContextValid(player: Player, context: CanonicalContext): Boolean {
        if (context.size == 0) return false
        for (i in 0 until player.mediaItemCount) {
            val item = player.getMediaItemAt(i)
            if (item.queueTier == QueueTier.CONTEXT && getCanonicalIndex(item, context) == null) return false
        }
        return true
    }

    /**
     * Whether the next item is already on its way in, so that it must keep its place: a crossfade
     * into it is running.
     */
    fun isNextItemImminent(player: Player): Boolean =
        player.hasNextMediaItem() && isCrossfadeTransitioning?.invoke() == true

    /**
     * Rearranges the items from [from] to the end so that position `from + j` holds the item that
     * stood at `from + order[j]`. Returns false, changing nothing, when [order] is not an order of
     * exactly those items.
     */
    fun reorder(player: Player, from: Int, order: IntArray): Boolean {
        val count = player.mediaItemCount - from
        if (from < 0 || count <= 0 || order.size != count) return false
        val seen = BooleanArray(count)
        for (index in order) {
            if (index !in 0 until count || seen[index]) return false
            seen[index] = true
        }
        // current[k] is the original offset of the item now at from + k.
        val current = MutableList(count) { it }
        for (target in 0 until count) {
            val at = current.indexOf(order[target])
            if (at != target) {
                player.moveMediaItem(from + at, from + target)
                current.add(target, current.removeAt(at))
            }
        }
        return true
    }

    /**
     * Replaces the items in [from, to) with [items], touching only the part that differs: a run
     * of equal entries at either end stays on the player as it is.
     */
    fun replaceChanged(player: Player, from: Int, to: Int, items: List<MediaItem>) {
        val end = to.coerceAtMost(player.mediaItemCount)
        val start = from.coerceIn(0, end)
        val old = List(end - start) { player.getMediaItemAt(start + it) }
        var prefix = 0
        while (prefix < old.size && prefix < items.size && sameEntry(old[prefix], items[prefix])) prefix++
        var suffix = 0
        while (suffix < old.size - prefix && suffix < items.size - prefix &&
            sameEntry(old[old.size - 1 - suffix], items[items.size - 1 - suffix])
        ) suffix++
        val replaceFrom = start + prefix
        val replaceTo = end - suffix
        val middle = items.subList(prefix, items.size - suffix)
        if (replaceFrom == replaceTo && middle.isEmpty()) return
        player.replaceMediaItems(replaceFrom, replaceTo, middle)
    }

    private fun sameEntry(a: MediaItem, b: MediaItem): Boolean = a == b && key(a) == key(b)

    /** [item] carrying its entry id, canonical index and shuffle cycle. */
    fun withQueueMetadata(
        item: MediaItem,
        queueEntryId: String?,
        canonicalContextIndex: Int?,
        contextCycleId: Long?,
    ): MediaItem = item.withQueueMetadata(queueEntryId, canonicalContextIndex, contextCycleId = contextCycleId)

    /** [item] carrying its entry id, canonical index, tier and bounded-context generation. */
    fun withQueueMetadata(
        item: MediaItem,
        queueEntryId: String?,
        canonicalContextIndex: Int?,
        tier: QueueTier?,
        contextGeneration: Long? = null,
    ): MediaItem = item.withQueueMetadata(queueEntryId, canonicalContextIndex, tier, contextGeneration)

    /** A copy of this item with the given queue metadata; a null value leaves that field as it is. */
    fun MediaItem.withQueueMetadata(
        queueEntryId: String? = null,
        canonicalContextIndex: Int? = null,
        tier: QueueTier? = null,
        contextGeneration: Long? = null,
        contextCycleId: Long? = null,
    ): MediaItem = withExtras {
        queueEntryId?.let { putString(EXTRA_QUEUE_ENTRY_ID, it) }
        canonicalContextIndex?.let { putInt(EXTRA_CANONICAL_INDEX, it) }
        tier?.let { putString(EXTRA_QUEUE_TIER, it.name) }
        contextGeneration?.let { putLong(EXTRA_CONTEXT_GENERATION, it) }
        contextCycleId?.let { putLong(EXTRA_CONTEXT_CYCLE_ID, it) }
    }
}
