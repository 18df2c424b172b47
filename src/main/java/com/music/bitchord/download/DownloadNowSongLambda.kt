package com.music.bitchord.download

import android.content.Context
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

internal class DownloadNowSongLambda(
    val semaphore: Semaphore,
    val song: Song,
    val view: ConcurrentHashMap.KeySetView<String, Boolean>,
    val context: Context,
) {
    suspend fun run(scope: CoroutineScope) {
        semaphore.withPermit {
            val id = song.videoId
            val inFlight = synchronized(Downloads.lock) { Downloads.running.containsKey(id) }
            // Not tracked as running → counts toward the parent's handled set.
            if (!inFlight) {
                view.add(id)
                return@withPermit
            }
            // Re-check whether downloads are allowed at the moment this one gets to start.
            if (!AppSettings.downloadsAllowedNow) {
                // Skip silently.
                return@withPermit
            }
            val job = scope.launch { downloadJob(context, song) }
            Downloads.onRunning(id, job)
            job.join()
            val stillInFlight = synchronized(Downloads.lock) { Downloads.running.containsKey(id) }
            // Count it done if it is no longer running or is already saved.
            if (!stillInFlight || Downloads._saved.value.containsKey(id)) {
                view.add(id)
            }
        }
    }

}
