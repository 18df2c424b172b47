package com.music.bitchord.playback

import android.net.Uri
import androidx.media3.common.PlaybackException
import com.music.bitchord.data.TrackLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Runs after a playback error: drops the cached copy of the broken stream, then either gives up
 * on the track with a reason or retries it from the position it stopped at.
 */
internal suspend fun recoverFrom(
    uri: Uri?,
    givingUp: Boolean,
    service: PlaybackService,
    verdict: String?,
    error: PlaybackException,
    neverStarted: Boolean,
    attempts: Int,
    networkFault: Boolean,
    mediaId: String,
    position: Long,
) {
    delay(350)
    // A null uri skips the cache discard; the discard finishes on IO before any player call.
    uri?.let { withContext(Dispatchers.IO) { AudioCache.discard(networkFault, it) } }

    if (givingUp) {
        // Without a verdict, only a track that never started gets a reason, and only up to
        // four in a row.
        val reason = verdict ?: if (neverStarted) {
            // The counter is not reset here, so the fifth consecutive never-started failure yields
            // no reason.
            if (service.consecutiveErrorSkips < 4) {
                service.consecutiveErrorSkips++
                "failed to start after $attempts attempts (${error.errorCodeName})"
            } else {
                TrackLog.w(
                    "BitChord",
                    "4 tracks in a row failed to start; this is the queue or the connection, not the track \u2014 stopping here",
                )
                null
            }
        } else {
            null
        }
        // A null reason means the track is neither skipped nor retried.
        if (reason != null) {
            withContext(Dispatchers.Main) { service.skipUnplayable(mediaId, reason) }
        }
    } else {
        // Retries the same item from where it failed.
        withContext(Dispatchers.Main) { service.retryFrom(mediaId, position) }
    }
}
