package com.music.bitchord

import android.content.Context
import androidx.media3.session.MediaController
import com.music.bitchord.data.RecentCollections
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.model.PlaybackSourceType
import com.music.bitchord.data.model.QueueTier
import com.music.bitchord.data.model.Song
import com.music.bitchord.playback.ContextQueueResult
import com.music.bitchord.playback.PlayerState
import com.music.bitchord.playback.QueueShuffle
import com.music.bitchord.playback.QueueSource
import com.music.bitchord.playback.asQueueEntry
import com.music.bitchord.playback.cast.CastController
import com.music.bitchord.playback.from
import com.music.bitchord.playback.fromAutoplay
import com.music.bitchord.data.listentogether.partyQueueIndexOf
import com.music.bitchord.playback.playBoundedContext
import com.music.bitchord.playback.playSongs
import com.music.bitchord.playback.toSong

/**
 * Start playback from [songs] at [index].
 *
 * In a Listen Together party the selected song is staged first, followed by the
 * party's upcoming tracks that were not added by autoplay. Bounded contexts, or
 * contexts of more than 51 songs, are handed to [playBoundedContext] unless
 * casting. Otherwise the timeline is rebuilt around the selected song, keeping
 * the user-queued songs that follow the current item.
 */

suspend fun playFrom(
    refusedByHost: () -> Boolean,
    controller: MediaController?,
    source: QueueSource,
    player: PlayerState,
    songs: List<Song>,
    index: Int,
    boundedContext: Boolean,
    continuationToken: String?,
    context: Context,
) {
    // Playback is also refused when no controller is connected, so nothing is recorded in Recents.
    if (refusedByHost() || controller == null) return
    // Record browsed collections into Recents before playback.
    val collectionId = if (source.type == PlaybackSourceType.BROWSE) {
        source.id?.takeIf { it.isNotBlank() }?.let { id ->
            when {
                // A browse id "local:playlist:abc" is recorded as "localplaylist:abc", "VLxyz" as
                // "playlist:xyz", anything else as "browse:<id>"; null or blank ids record
                // nothing.
                id.startsWith("local:playlist:") -> "localplaylist:" + id.removePrefix("local:playlist:")
                id.startsWith("VL") -> "playlist:" + id.removePrefix("VL")
                else -> "browse:$id"
            }
        }
    } else {
        null
    }
    if (collectionId != null) RecentCollections.record(context, collectionId, source.title, songs.getOrNull(index)?.thumbnailUrl)
    // The cached queue is used only when its size matches the controller's; otherwise every item
    // is converted back from the controller.
    val live = player.queue.takeIf { it.size == controller.mediaItemCount }
        ?: List(controller.mediaItemCount) { controller.getMediaItemAt(it).toSong() }
    val liveIdx = controller.currentMediaItemIndex
    val party = ListenTogether.state.value.inParty
    if (party) {
        // Listen Together: stage the selected song first, then the party's
        // upcoming tracks (without autoplay picks) as user-queued entries.
        val selected = songs.getOrNull(index) ?: return
        val livePlayback = ListenTogether.state.value
        val liveParty = livePlayback.queue.items
        val basis = partyQueueIndexOf(livePlayback.queue, livePlayback.playback, livePlayback.playback.track?.videoId)
        // An unknown position (-1) keeps none of the party's upcoming tracks.
        val livePartyUpcoming = if (basis >= 0) liveParty.drop(basis + 1) else emptyList()
        // The selected song is the only CONTEXT entry and playback starts at it; autoplay-added
        // party tracks are dropped.
        val newTimeline = (
            listOf(selected.from(source).asQueueEntry(QueueTier.CONTEXT)) +
                livePartyUpcoming.map { it.toSong() }.filter { !it.fromAutoplay }.map {
                    it.asQueueEntry(QueueTier.USER_QUEUE)
                }
            )
        playSongs(controller, newTimeline, 0)
    } else if ((boundedContext || songs.size > 51) && !CastController.state.value.casting) {
        // Lazy chain path: the context is materialized by the bounded-context player.
        val rememberedPolicy = QueueShuffle.enabled.value
        playBoundedContext(controller, songs, index, source, continuationToken, rememberedPolicy)
    } else {
        // Reached for unbounded contexts of 51 songs or fewer, or for any context while casting.
        val newTimeline = if (songs.isEmpty()) {
            ContextQueueResult(emptyList(), 0)
        } else {
            // Rebuild the timeline around the selected song: keep user-queued
            // songs after the current item and play the selected song in place.
            val upcomingUserQueued = if (liveIdx >= 0 && liveIdx < live.size) {
                live.subList(liveIdx + 1, live.size).filter { it.queueTier == QueueTier.USER_QUEUE }
            } else {
                // An out-of-range current index keeps no user-queued songs.
                emptyList()
            }
            val entries = songs.map { s ->
                s.from(source).asQueueEntry(QueueTier.CONTEXT)
            }
            // Songs is non-empty here, so the range is never empty; index 9 with five songs clamps
            // to 4, and -2 clamps to 0.
            val selectedIdx = index.coerceIn(entries.indices)
            val before = entries.subList(0, selectedIdx)
            val after = entries.subList(selectedIdx + 1, entries.size)
            // With entries A B C D, index 1 and queued Q, the timeline is A B Q C D, starting at
            // 1.
            ContextQueueResult(before + listOf(entries[selectedIdx]) + upcomingUserQueued + after, before.size)
        }
        playSongs(controller, newTimeline.timeline, newTimeline.startIndex)
    }
}
