/*
 * Holds the callbacks and Compose state a caller captures so that two suspend actions can run
 * later. enqueue inserts songs into the media controller's queue, or hands them to play when there
 * is no controller or it holds no items, and does nothing while refusedByHost() returns true.
 * announce treats queueLabel as a party code and either joins it through joinParty or parks it in
 * pendingJoin until the user confirms. Both read the shared ListenTogether state.
 */
package com.music.bitchord

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.session.MediaController
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.model.PlaybackSourceType
import com.music.bitchord.data.model.QueueTier
import com.music.bitchord.data.model.Song
import com.music.bitchord.playback.PlayerState
import com.music.bitchord.playback.toMediaItem
import com.music.bitchord.playback.toSong
import com.turboflix.music.R
import java.util.UUID

/** Queues songs into the running player and handles accepting a Listen Together invite. */
internal class QueueSongsCoroutine(
    private val refusedByHost: () -> Boolean,
    private val controller: MediaController?,
    private val play: (List<Song>, Int) -> Unit,
    val songs: List<Song>,
    private val showQueueNotice: (String) -> Unit,
    private val context: Context,
    private val player: PlayerState,
    private val next: Boolean,
    val queueLabel: String?,
    private val partyServer: String?,
    private val onJoinHandled: () -> Unit,
    private val joinParty: (String, String?) -> Unit,
    private val joinSearching: MutableState<Boolean>,
    private val pendingJoin: MutableState<Pair<String, String>?>,
    private val inviteCode: State<String>,
    private val playerState: State<ListenTogether.State>
) {

    suspend fun enqueue() {
        var toAdd = songs
        if (!refusedByHost()) {
            if (controller != null && controller.mediaItemCount != 0) {
                if (ListenTogether.state.value.inParty) {
                    // A party allows at most 25 upcoming tracks.
                    val nowIndex = controller.currentMediaItemIndex
                    // Counts tracks after the current one. With 10 items and index 3 that is 6, so
                    // room is 25 - 6 = 19 and a list of 30 songs is cut to 19.
                    val tracksUntilInsert = (controller.mediaItemCount - (nowIndex + 1)).coerceAtLeast(0)
                    val interval = (25 - tracksUntilInsert).coerceAtLeast(0)
                    if (interval <= 0) {
                        showQueueNotice(context.getString(R.string.party_queue_full, 25))
                        return
                    }
                    toAdd = toAdd.take(interval)
                }
                // The cached player.queue is reused only when its size matches the controller.
                // Otherwise the queue is rebuilt from the controller's media items.
                val cached = player.queue.takeIf { it.size == controller.mediaItemCount }
                val queueNow = cached
                    ?: (0 until controller.mediaItemCount).map { controller.getMediaItemAt(it).toSong() }
                var insertAt: Int
                if (queueNow.isNotEmpty()) {
                    // coerceIn keeps the index within 0..size, and size itself means appending at
                    // the end.
                    insertAt = controller.currentMediaItemIndex.plus(1).coerceIn(0, queueNow.size)
                    if (!next) {
                        // Append after the songs the user already queued.
                        var at = insertAt
                        // With the current index 2 and items 3 and 4 marked USER_QUEUE but item 5
                        // not, the insert point moves from 3 to 5.
                        while (at < queueNow.size && queueNow[at].queueTier == QueueTier.USER_QUEUE) {
                            at++
                        }
                        insertAt = at
                    }
                } else {
                    insertAt = 0
                }
                val playingSong = controller.currentMediaItem?.toSong()
                val contextName = queueLabel
                // Each song takes the playing item's source fields. When nothing is playing, the
                // source falls back to queueLabel and the type to QUEUE. An existing queueEntryId
                // is kept, and only a missing one gets a random UUID.
                val tagged = toAdd.map { track ->
                    track.copy(
                        radioName = playingSong?.radioName,
                        playbackSource = playingSong?.playbackSource ?: contextName,
                        playbackSourceType = playingSong?.playbackSourceType ?: PlaybackSourceType.QUEUE,
                        playbackSourceId = playingSong?.playbackSourceId,
                        queueTier = QueueTier.USER_QUEUE,
                        queueEntryId = track.queueEntryId ?: UUID.randomUUID().toString()
                    ).toMediaItem()
                }
                controller.addMediaItems(insertAt, tagged)
                // Uses the possibly trimmed toAdd, so the notice counts the songs actually
                // inserted.
                val n = toAdd.size
                showQueueNotice(
                    context.resources.getQuantityString(
                        if (next) R.plurals.songs_will_play_next else R.plurals.songs_added_to_queue,
                        n,
                        n
                    )
                )
            } else {
                // Reached only when the controller is null or empty, so play receives the full
                // untrimmed list starting at index 0.
                play(songs, 0)
            }
        }
    }

    suspend fun announce() {
        val playbackSource = queueLabel
        // Continues only with a label, with next set, and while no join search is running.
        if (playbackSource == null || !next || joinSearching.value) {
            return
        }
        // Trailing slashes are trimmed and the match below ignores case, so "a/" equals "A".
        val localServer = (ListenTogether.activePartyServerBase
            ?: ListenTogether.effectiveIdleServerBase()).trim().trimEnd('/')

        // A party on another server, or a pending invite code, needs confirmation first.
        val host = partyServer?.trim()?.trimEnd('/')
        if (!host.isNullOrBlank()) {
            if (!host.equals(localServer, ignoreCase = true)) {
                pendingJoin.value = Pair(playbackSource, host)
                return
            }
        } else if (inviteCode.value.isNotBlank()) {
            pendingJoin.value = Pair(playbackSource, "")
            return
        }

        // joinParty is skipped if the party state already carries this code. onJoinHandled runs in
        // both cases, but not on the paths above that only fill pendingJoin.
        if (!playerState.value.code.equals(playbackSource, ignoreCase = true)) {
            joinParty(playbackSource, host)
        }
        onJoinHandled()
    }
}
