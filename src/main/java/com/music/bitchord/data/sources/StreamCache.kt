package com.music.bitchord.data.sources

import com.music.bitchord.playback.PlaybackService
import com.music.bitchord.playback.StreamContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The module stream addresses kept per track. */
object StreamCache {
    /** Forgets the served addresses of tracks no longer in the service's queue. */
    suspend fun purgeForeignStaleUris(service: PlaybackService) {
        val queued = withContext(Dispatchers.Main) {
            service.player?.let { p -> (0 until p.mediaItemCount).mapTo(HashSet()) { p.getMediaItemAt(it).mediaId } }
        } ?: return
        StreamContainer.serving.keys.retainAll(queued)
    }
}
