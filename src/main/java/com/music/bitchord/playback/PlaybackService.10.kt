package com.music.bitchord.playback

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaLibraryService
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.model.QueueTier
import com.music.bitchord.data.settings.AppSettings
import kotlin.math.max

class PlaybackService : MediaLibraryService() {
    var boundedContextWindow: QueueWindow? = null
    var crossfade: CrossfadeController? = null
    var player: ExoPlayer? = null
    lateinit var boundedEditState: BoundedQueueEditState

    /**
     * Handles a shuffle toggle coming from the media session.
     *
     * Bounded contexts: flips the desired shuffle (toggling relative to whatever is
     * currently intended) and applies the deferred edit unless a crossfade is running.
     * Otherwise: shuffles or restores the upcoming items through [QueueShuffle].
     */
    private fun toggleShuffleFromSession() {
        val boundedWindow = boundedContextWindow
        if (boundedWindow != null && !ListenTogether.state.value.inParty) {
            // A pending desired value wins over the window's current state, so repeated toggles
            // before the edit is applied keep alternating.
            val currentIntent = boundedEditState.desiredShuffle ?: boundedWindow.shuffled
            val nextIntent = !currentIntent
            val editState = boundedEditState
            val generation = editState.contextGeneration
            // The intent is stored before the crossfade check so it survives when applying is
            // skipped below.
            boundedEditState =
                if (generation == editState.contextGeneration) editState.copy(desiredShuffle = nextIntent) else editState
            if (crossfade?.isTransitioning() == true) return
            applyDeferredBoundedQueueEdit()
            return
        } else {
            // In a party no canonical context is kept, so restoring falls back to the recorded
            // order.
            if (ListenTogether.state.value.inParty) {
                QueueShuffle.ctx = null
            }
            player?.let { player ->
                val storedContext = QueueShuffle.ctx
                if (storedContext != null && !QueueShuffle.isCanonicalContextValid(player, storedContext)) {
                    QueueShuffle.ctx = null
                }
                if (QueueShuffle._enabled.value) {
                    var canonicalContext = QueueShuffle.ctx
                    if (canonicalContext != null && !QueueShuffle.isCanonicalContextValid(player, canonicalContext)) {
                        QueueShuffle.ctx = null
                        canonicalContext = null
                    }
                    val mediaItemCount = player.mediaItemCount
                    val items = List(mediaItemCount) { player.getMediaItemAt(it) }
                    val currentIndex = player.currentMediaItemIndex
                    val nextItemImminent = QueueShuffle.isNextItemImminent(player)
                    // When the next item is imminent it stays in place and only items after it are
                    // rearranged; with current index 3 the controlled range starts at 5 instead of
                    // 4.
                    val controlledBoundary = if (nextItemImminent) currentIndex + 2 else currentIndex + 1
                    val nextIndex = currentIndex + 1
                    // A next item must exist for restoring to move anything; otherwise only the
                    // shuffle flags are cleared.
                    if (currentIndex >= 0 && currentIndex < items.size && nextIndex < items.size) {
                        val currentMediaItem = items[currentIndex]
                        val currentIsContext = currentMediaItem.queueTier == QueueTier.CONTEXT
                        // For a non-context current item the anchor is the last context item before it,
                        // or the one just before the first context item after it.
                        var canonicalAnchor: Int? = if (currentIsContext) {
                            QueueShuffle.getCanonicalIndex(currentMediaItem, canonicalContext)
                        } else {
                            (currentIndex - 1 downTo 0)
                                .asSequence()
                                .filter { items[it].queueTier == QueueTier.CONTEXT }
                                .mapNotNull { QueueShuffle.getCanonicalIndex(items[it], canonicalContext) }
                                .firstOrNull()
                                ?: (nextIndex until items.size)
                                    .asSequence()
                                    .filter { items[it].queueTier == QueueTier.CONTEXT }
                                    .mapNotNull { QueueShuffle.getCanonicalIndex(items[it], canonicalContext) }
                                    .firstOrNull()
                                    ?.minus(1)
                        }
                        if (currentIsContext && canonicalAnchor == null) {
                            canonicalAnchor = QueueShuffle.getCanonicalIndex(currentMediaItem, canonicalContext)
                        }
                        val displayCanonicalList = canonicalContext?.rootElement ?: emptyList()
                        if (canonicalAnchor != null && displayCanonicalList.isNotEmpty()) {
                            val contextItemsByCanonicalIndex = HashMap<Int, MediaItem>()
                            val duplicatePrefixContext = mutableListOf<MediaItem>()
                            val duplicateSuffixContext = mutableListOf<MediaItem>()
                            // Only the first item found for each canonical index is placed by that
                            // index. Repeats and out-of-range items stay on their own side of the
                            // current item, in queue order.
                            for (index in 0 until items.size) {
                                if (index == currentIndex) continue
                                val item = items[index]
                                if (item.queueTier != QueueTier.CONTEXT) continue
                                val canonicalIndex = QueueShuffle.getCanonicalIndex(item, canonicalContext)
                                if (
                                    canonicalIndex != null &&
                                    canonicalIndex in displayCanonicalList.indices &&
                                    !contextItemsByCanonicalIndex.containsKey(canonicalIndex)
                                ) {
                                    contextItemsByCanonicalIndex[canonicalIndex] = item
                                } else if (index < currentIndex) {
                                    duplicatePrefixContext += item
                                } else {
                                    duplicateSuffixContext += item
                                }
                            }
                            // A context current item keeps its own canonical slot, so "before"
                            // stops short of it. A non-context current item's anchor already sits
                            // before it, so the anchor is included. With anchor 4, "before" is
                            // 0..3 or 0..4, and "after" starts at 5 either way.
                            val backwardIndices = if (currentIsContext) 0 until canonicalAnchor else 0 until max(0, canonicalAnchor + 1)
                            // The anchor can be -1 when the first later context item has canonical
                            // index 0, and max keeps the range from starting below 0.
                            val forwardIndices = max(0, canonicalAnchor + 1) until displayCanonicalList.size
                            val contextBefore = buildList {
                                backwardIndices.forEach { contextIndex ->
                                    contextItemsByCanonicalIndex[contextIndex]?.let { add(it) }
                                }
                            } + duplicatePrefixContext
                            val contextAfter = duplicateSuffixContext + buildList {
                                forwardIndices.forEach { contextIndex ->
                                    contextItemsByCanonicalIndex[contextIndex]?.let { add(it) }
                                }
                            }
                            val queueBefore = items.filterIndexed { index, item ->
                                index < currentIndex && item.queueTier == QueueTier.USER_QUEUE
                            }
                            val queueAfter = items.drop(nextIndex).filter { it.queueTier == QueueTier.USER_QUEUE }
                            val autoplayAfter = items.drop(nextIndex).filter { it.queueTier == QueueTier.AUTOPLAY }
                            val playingIndex = player.currentMediaItemIndex
                            if (nextItemImminent && nextIndex < items.size) {
                                // The imminent next item stays where it is; drop it from the rebuilt lists.
                                val boundary = QueueShuffle.key(items[nextIndex])
                                val reconstructedBefore =
                                    contextBefore.filterNot { QueueShuffle.key(it) == boundary } + queueBefore
                                val reconstructedQueue = queueAfter.filterNot { QueueShuffle.key(it) == boundary }
                                val reconstructedContext = contextAfter.filterNot { QueueShuffle.key(it) == boundary }
                                val reconstructedAutoplay = autoplayAfter.filterNot { QueueShuffle.key(it) == boundary }
                                // The rebuilt future always runs autoplay, then context, then user
                                // queue, matching the non-imminent branch.
                                val futureOnly = reconstructedAutoplay + (reconstructedContext + reconstructedQueue)
                                // Replacement starts two past the playing item so the imminent
                                // item is left untouched.
                                QueueShuffle.replaceChanged(player, playingIndex + 2, player.mediaItemCount, futureOnly)
                                // The part before the playing item is rewritten only when there is
                                // something there or something to put there.
                                if (playingIndex > 0 || reconstructedBefore.isNotEmpty()) {
                                    QueueShuffle.replaceChanged(player, 0, playingIndex, reconstructedBefore)
                                }
                            } else {
                                val futureOnly = autoplayAfter + (contextAfter + queueAfter)
                                val restoredBefore = contextBefore + queueBefore
                                QueueShuffle.replaceChanged(player, playingIndex + 1, player.mediaItemCount, futureOnly)
                                if (playingIndex > 0 || restoredBefore.isNotEmpty()) {
                                    QueueShuffle.replaceChanged(player, 0, playingIndex, restoredBefore)
                                }
                            }
                            QueueShuffle.original = emptyList()
                            QueueShuffle._enabled.value = false
                            AppSettings.setShuffleEnabled(false)
                        } else {
                            if (controlledBoundary < items.size) {
                                // Restore the upcoming items to the order recorded when shuffle was enabled.
                                val upcoming = items.drop(controlledBoundary)
                                val boundaryKey = if (nextItemImminent) {
                                    QueueShuffle.key(items[nextIndex])
                                } else {
                                    QueueShuffle.key(currentMediaItem)
                                }
                                val upcomingKeys = upcoming.map { QueueShuffle.key(it) }
                                var original = QueueShuffle.original
                                // A key can occur several times, so each key holds a queue of
                                // positions and each recorded occurrence takes the next one.
                                val positionsByKey = HashMap<String?, ArrayDeque<Int>>(upcomingKeys.size)
                                upcomingKeys.forEachIndexed { index, key ->
                                    positionsByKey.getOrPut(key) { ArrayDeque() }.addLast(index)
                                }
                                val placed = BooleanArray(upcomingKeys.size)
                                val order = ArrayList<Int>(upcomingKeys.size)
                                // Only the part of the recorded order after the boundary item is
                                // matched; if the boundary key is not in it, the whole recorded
                                // order is used.
                                val boundaryPosition = if (boundaryKey != null) original.indexOf(boundaryKey) else -1
                                if (boundaryPosition >= 0 && boundaryPosition < original.size) {
                                    original = original.subList(boundaryPosition + 1, original.size)
                                }
                                for (key in original) {
                                    val positions = positionsByKey[key]
                                    if (positions != null) {
                                        val position = positions.removeFirstOrNull()
                                        if (position != null) {
                                            placed[position] = true
                                            order.add(position)
                                        }
                                    }
                                }
                                // Items missing from the recorded order, such as ones added after
                                // shuffling, keep their current relative order at the end.
                                for (index in upcomingKeys.indices) {
                                    if (!placed[index]) {
                                        order.add(index)
                                    }
                                }
                                val queueOrder = order.filter { upcoming[it].queueTier == QueueTier.USER_QUEUE }
                                val contextOrder = order.filter { upcoming[it].queueTier == QueueTier.CONTEXT }
                                // Context items come before user-queue items, and autoplay items
                                // go ahead of both in the final order.
                                val restoredOrder = contextOrder + queueOrder
                                val autoplayOrder = order.filter { upcoming[it].queueTier == QueueTier.AUTOPLAY }
                                QueueShuffle.reorder(player, controlledBoundary, (autoplayOrder + restoredOrder).toIntArray())
                            }
                            QueueShuffle.original = emptyList()
                            QueueShuffle._enabled.value = false
                            AppSettings.setShuffleEnabled(false)
                        }
                    } else {
                        QueueShuffle.original = emptyList()
                        QueueShuffle._enabled.value = false
                        AppSettings.setShuffleEnabled(false)
                    }
                } else {
                    val canonicalContext = QueueShuffle.ctx
                    if (canonicalContext != null && !QueueShuffle.isCanonicalContextValid(player, canonicalContext)) {
                        QueueShuffle.ctx = null
                    }
                    val mediaItemCount = player.mediaItemCount
                    val items = List(mediaItemCount) { player.getMediaItemAt(it) }
                    val currentIndex = player.currentMediaItemIndex
                    val controlledBoundary =
                        if (QueueShuffle.isNextItemImminent(player)) currentIndex + 2 else currentIndex + 1
                    // The order is recorded for the whole queue, past items included, even when
                    // nothing ends up being shuffled.
                    QueueShuffle.original = items.map { QueueShuffle.key(it) }
                    if (currentIndex >= 0 && currentIndex < items.size && controlledBoundary < items.size) {
                        // An existing canonical context is reused; one is only captured when none
                        // survived the validity check.
                        if (QueueShuffle.ctx == null) {
                            val contextItems = items.filter { it.queueTier == QueueTier.CONTEXT }
                            if (contextItems.isNotEmpty()) {
                                QueueShuffle.setCanonicalContext(contextItems)
                            }
                        }
                        val upcoming = items.drop(controlledBoundary)
                        val queueIndices = upcoming.indices.filter { upcoming[it].queueTier == QueueTier.USER_QUEUE }
                        val contextIndices = upcoming.indices.filter { upcoming[it].queueTier == QueueTier.CONTEXT }
                        val autoplayIndices = upcoming.indices.filter { upcoming[it].queueTier == QueueTier.AUTOPLAY }
                        var shuffledContext: List<Int> = contextIndices
                        // The rotation guarantees a visible change. For example, [0, 1, 2] becomes
                        // [1, 2, 0].
                        if (contextIndices.size > 1) {
                            var shuffled = contextIndices.shuffled()
                            // Rotate when the shuffle happened to keep the original order
                            if (contextIndices.size > 1 && shuffled == contextIndices) {
                                val rest = shuffled.drop(1)
                                shuffled = rest + shuffled.first()
                            }
                            shuffledContext = shuffled
                        }
                        // Shuffle is flagged on only if the reorder reports success, though the
                        // recorded order above is already replaced.
                        if (QueueShuffle.reorder(player, controlledBoundary,
                                (autoplayIndices + (shuffledContext + queueIndices)).toIntArray())) {
                            QueueShuffle._enabled.value = true
                            AppSettings.setShuffleEnabled(true)
                        }
                    } else {
                        // With no upcoming items the flag is still turned on, so later additions
                        // are handled as shuffled.
                        QueueShuffle._enabled.value = true
                        AppSettings.setShuffleEnabled(true)
                    }
                }
            }
        }
        // The bounded path returns early and does not reach this refresh.
        refreshCustomLayouts()
    }

}
