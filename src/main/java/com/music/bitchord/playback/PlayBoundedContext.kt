package com.music.bitchord.playback

import android.os.Bundle
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import com.music.bitchord.data.model.Song
import java.util.UUID
import kotlinx.coroutines.guava.await

/**
 * Hands [songs] to the playback service as a bounded context starting at [index]: the request is
 * published in [BoundedContextRequests] under a handoff token, and the session is asked to start
 * it; [shuffled] carries the shuffle policy the screen had.
 */
suspend fun playBoundedContext(
    controller: MediaController,
    songs: List<Song>,
    index: Int,
    source: QueueSource,
    continuationToken: String?,
    shuffled: Boolean,
) {
    val handoff = UUID.randomUUID().toString()
    synchronized(BoundedContextRequests) {
        val request = BoundedContextRequests.Request(
            songs.toList(), index, source, continuationToken, shuffled, UUID.randomUUID().toString(), handoff,
        )
        BoundedContextRequests.version += 1L
        val active = BoundedContextRequests.Snapshot(request, request.songs, continuationToken, BoundedContextRequests.version)
        BoundedContextRequests.active = active
        BoundedContextRequests._snapshot.value = active
    }
    controller.sendCustomCommand(
        SessionCommand("com.music.bitchord.action.START_BOUNDED_CONTEXT", Bundle.EMPTY),
        Bundle().apply { putString(BoundedContextRequests.HANDOFF_TOKEN, handoff) },
    ).await()
}
