package com.music.bitchord

import android.content.Context
import androidx.media3.session.MediaController
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.model.PlaybackSourceType
import com.music.bitchord.data.model.QueueTier
import com.music.bitchord.data.model.Song
import com.music.bitchord.playback.PlayerState
import com.music.bitchord.playback.asQueueEntry
import com.music.bitchord.playback.findUserQueueInsertionIndex
import com.music.bitchord.playback.toMediaItem
import com.music.bitchord.playback.toSong
import com.turboflix.music.R

/**
 * Insert a song as a user-queued entry right after the currently-playing item,
 * taking over the playback source of the current item.
 *
 * When Listen Together is active and 25 or more items already follow the
 * current item, the add is refused and a party-specific queue-full notice is
 * shown instead.
 */

fun playNextSong(
    refusedByHost: () -> Boolean,
    controller: MediaController?,
    showQueueNotice: (String) -> Unit,
    context: Context,
    state: PlayerState,
    song: Song,
    queueLabel: String,
) {
    if (refusedByHost() || controller == null) return
    // Counts the items after the current one: 30 items with the current at index 4 leaves 25,
    // which refuses the add; negative differences count as 0.
    if (ListenTogether.state.value.inParty &&
        (controller.mediaItemCount - (controller.currentMediaItemIndex + 1)).coerceAtLeast(0) >= 25
    ) {
        showQueueNotice(context.getString(R.string.party_queue_full, 25))
        return
    }
    val current = controller.currentMediaItem?.toSong()
    // Use the player's queue when it matches the controller, else read it from the controller.
    val live = state.queue.takeIf { it.size == controller.mediaItemCount }
        ?: List(controller.mediaItemCount) { controller.getMediaItemAt(it).toSong() }
    // Passing true is the only difference from the insertion in addSongToQueue, which passes
    // false.
    val index = findUserQueueInsertionIndex(
        live,
        true,
        controller.currentMediaItemIndex,
    )
    // With no current item, the song is labelled queueLabel with type QUEUE, and radioName and
    // playbackSourceId become null.
    val enqueued = song.copy(
        radioName = current?.radioName,
        playbackSource = current?.playbackSource ?: queueLabel,
        playbackSourceType = current?.playbackSourceType ?: PlaybackSourceType.QUEUE,
        playbackSourceId = current?.playbackSourceId,
    )
    controller.addMediaItem(index, enqueued.asQueueEntry(QueueTier.USER_QUEUE).toMediaItem())
    showQueueNotice(context.getString(R.string.song_will_play_next))
}
