package com.music.bitchord.download

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.music.bitchord.data.settings.AppSettings

/**
 * Worker that runs the playlist sync check.
 *
 * • Active only when AppSettings.syncDownloadedPlaylists is true; otherwise the
 *   scheduled sync work is cancelled.
 * • Input Data "approved" (default false) is passed on to the sync check.
 */
class PlaylistSyncWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        if (!AppSettings.syncDownloadedPlaylists.value) {
            val workManager = WorkManager.getInstance(applicationContext)
            // Both unique work names are cancelled, so once the setting is off neither sync job is
            // left queued to run again.
            workManager.cancelUniqueWork("playlist_sync")
            workManager.cancelUniqueWork("playlist_sync_now")
            // Returns success rather than failure, so WorkManager does not retry the disabled
            // work.
            return Result.success()
        }
        // A missing "approved" input counts as not approved.
        val approved = inputData.getBoolean("approved", false)
        PlaylistSync.check(applicationContext, approved)
        return Result.success()
    }
}
