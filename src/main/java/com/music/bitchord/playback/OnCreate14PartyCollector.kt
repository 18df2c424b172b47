/*
 * Collects a Boolean party-active flow and, when it drops from true to false, restores the
 * service's bounded context as the canonical queue. The previous value is kept in a shared
 * BooleanRef. The restore realigns the context window to the player's anchor index and rebuilds
 * the queue items with context-scoped entry ids. It then marks a refresh as pending and applies
 * the deferred edit unless a crossfade is running.
 */
package com.music.bitchord.playback

import com.music.bitchord.data.model.QueueTier
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class OnCreate14PartyCollector(
    private val service: PlaybackService,
    private val wasInParty: Ref.BooleanRef,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val active = value
        // Only a true-to-false transition counts, so a first emission while wasInParty is false
        // never triggers a restore.
        val ended = wasInParty.element && !active
        if (ended) {
            val player = service.player
            val window = service.boundedContextWindow
            if (player != null && window != null) {
                val boundedSnapshot = service.boundedContextRegistry.snapshot()
                if (boundedSnapshot != null) {
                    val sourceSongs = boundedSnapshot.songs
                    val sourceToken = boundedSnapshot.contextToken
                        // The registry snapshot must belong to the current bounded context token;
                        // otherwise nothing changes.
                        if (sourceToken == service.boundedContextToken) {
                            val index = service.boundedContextAnchor(player)
                            // A missing anchor, or one outside the snapshot's songs such as index
                            // 5 for three songs, clears the bounded context instead.
                            if (index == null || index !in sourceSongs.indices) {
                                service.clearBoundedContext()
                            } else {
                                if (window.currentIndex != index) {
                                    window.jumpTo(index)
                                }
                                val queue = sourceSongs.mapIndexed { position, song ->
                                    val entry = song.copy(queueEntryId = "context:$sourceToken:$position")
                                    QueueShuffle.withQueueMetadata(
                                            entry.toMediaItem(),
                                            queueEntryId = entry.queueEntryId,
                                            canonicalContextIndex = position,
                                            tier = QueueTier.USER_QUEUE,
                                        )
                                }
                                QueueShuffle.setCanonicalContext(queue)
                                val pending = service.boundedEditState
                                service.boundedEditState =
                                    pending.copy(refreshPending = true)
                                // During a crossfade transition the edit stays pending with
                                // refreshPending set. It is applied here only when no transition
                                // is active, including when crossfade is null.
                                if (service.crossfade?.isTransitioning() != true) {
                                    service.applyDeferredBoundedQueueEdit()
                                }
                        }
                    }
                }
            }
        }
        // Updated on every emission, whether or not a restore happened.
        wasInParty.element = active
        return Unit
    }
}
