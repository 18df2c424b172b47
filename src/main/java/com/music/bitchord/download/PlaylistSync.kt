package com.music.bitchord.download

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import com.turboflix.music.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex

/**
 * Keeps downloaded playlists in step with their online originals.
 *
 * Reads each saved playlist completely and downloads the tracks that
 * are not saved yet. A sync of more than 50 new tracks asks the user
 * first through a notification.
 */
object PlaylistSync {

    private const val CHANNEL_ID = "playlist_updates"
    private const val PREFS = "bitchord_playlist_sync"
    private const val KEY_LAST_COMPLETE_CHECK = "last_complete_check"

    /** One full pass over an online listing. */
    class Listing(val cover: String?, val songs: List<Song>, val complete: Boolean)

    /** Serializes overlapping checks. */
    private val running = Mutex()

    /** Enqueues a check now as unique work. */
    fun checkNow(context: Context, approved: Boolean) {
        val request = OneTimeWorkRequestBuilder<PlaylistSyncWorker>()
            .setConstraints(constraints(AppSettings.wifiOnlyDownloads.value))
            .setInputData(workDataOf("approved" to approved))
            .build()
        /**
         * REPLACE lets an approved request take over a queued unapproved one. KEEP leaves an
         * already queued check in place.
         */
        WorkManager.getInstance(context).beginUniqueWork(
            "playlist_sync_now",
            if (approved) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP,
            request
        ).enqueue()
    }

    /** Checks every saved playlist, as queued work that waits for approval before a large sync. */
    fun syncAll(context: Context) = checkNow(context, approved = false)

    /** One full pass over all saved playlists. */
    internal suspend fun check(context: Context, approved: Boolean) {
        // An approved run waits for the one in progress, while an unapproved one simply gives up
        // if another check holds the lock. This return comes before the try, so unlock only runs
        // once the lock is held.
        if (approved) running.lock() else if (!running.tryLock()) return
        try {
            // Exporting to shared storage before Android 10 needs the
            // storage permission.
            if (AppSettings.exportDownloads.value &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED
            ) return

            var readEveryPlaylist = true
            for (id in Downloads.collections.value.keys) {
                // Re-check every turn: settings may change mid-sync.
                if (!AppSettings.syncDownloadedPlaylists.value ||
                    !AppSettings.downloadsAllowedNow
                ) return
                // The keys come from the map as it was at loop start, but each entry is read again
                // here, so collections removed mid-sync are skipped.
                val collection = Downloads.collections.value[id] ?: continue
                // Ids containing ':' or starting with "MP" are skipped. "PL123" becomes "VLPL123",
                // while "VL123" is kept as is.
                val playlistId = collection.id.takeIf {
                    collection.playlist && !it.contains(':') && !it.startsWith("MP")
                }?.let { listId ->
                    // Playlists are browsed under their VL-prefixed id.
                    if (listId.startsWith("VL")) listId else "VL$listId"
                } ?: continue
                val listing = readWholePlaylist(
                    { fetchPlaylistPage(playlistId) },
                    { fetchPlaylistContinuation(it) }
                )
                if (!listing.complete) readEveryPlaylist = false
                update(context, collection, listing, approved)
                // Pace the walk.
                delay(400)
            }
            // The timestamp is only written when every playlist was read to the end. The early
            // returns for settings skip it as well.
            if (readEveryPlaylist) {
                context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putLong(KEY_LAST_COMPLETE_CHECK, System.currentTimeMillis())
                    .apply()
            }
        } finally {
            running.unlock()
        }
    }

    /**
     * Streams every page of a playlist: the first page carries the
     * cover, the rest follow their continuations until the list is
     * proven exhausted.
     */
    internal suspend fun readWholePlaylist(
        firstPage: suspend () -> Result<YtMusicRepository.SongPage>,
        nextPage: suspend (String) -> Result<YtMusicRepository.SongPage>
    ): Listing {
        // If the first page fails, the result is an empty, incomplete listing with no cover.
        val first = firstPage().getOrNull()
            ?: return Listing(null, emptyList(), complete = false)
        val cover = first.header?.thumbnailUrl
        val songs = LinkedHashMap<String, Song>()
        fun accept(page: YtMusicRepository.SongPage): Boolean {
            var grew = false
            // putIfAbsent returns null only for a new id. A repeated id keeps its first
            // occurrence, and LinkedHashMap keeps the first-seen order.
            for (song in page.songs) if (songs.putIfAbsent(song.videoId, song) == null) grew = true
            return grew
        }
        accept(first)
        var continuation = first.continuation
            ?: return Listing(cover, songs.values.toList(), complete = true)

        while (true) {
            // No page cap: the walk ends once a page adds nothing new
            // or carries no continuation.
            delay(400)
            val page = nextPage(continuation).getOrNull()
                ?: return Listing(cover, songs.values.toList(), complete = false)
            val grew = accept(page)
            // A page that adds no new ids counts as the end of the list. This stops the walk when
            // a continuation keeps serving repeats.
            if (!grew) return Listing(cover, songs.values.toList(), complete = true)
            continuation = page.continuation
                ?: return Listing(cover, songs.values.toList(), complete = true)
        }
    }

    /** Diffs one listing against what was seen before and acts. */
    suspend fun update(
        context: Context,
        collection: SavedCollection,
        listing: Listing,
        approved: Boolean
    ) {
        val known = collection.videoIds.toHashSet()
        val fresh = listing.songs.filter { it.videoId !in known }
        // One id per playlist, so its ask and done notifications replace each other. It is also
        // the broadcast request code, so each playlist gets its own PendingIntent.
        val notifyId = collection.id.hashCode()
        if (fresh.isEmpty()) {
            context.getSystemService<NotificationManager>()?.cancel(notifyId)
            return
        }
        // For example, 51 new tracks ask first and 50 download at once.
        if (fresh.size > 50 && !approved) {
            // Big sync: the user decides.
            val tap = PendingIntent.getBroadcast(
                context, notifyId,
                Intent(context, PlaylistSyncApproval::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            post(
                context, notifyId,
                NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_notification_logo)
                    .setAutoCancel(true)
                    .setContentTitle(
                        context.getString(
                            R.string.playlist_sync_ask_title,
                            collection.title, fresh.size
                        )
                    )
                    .setContentText(context.getString(R.string.playlist_sync_ask_text))
                    .setContentIntent(tap)
                    .build()
            )
            return
        }

        // Tracks already saved are not fetched again.
        val saved = Downloads.saved.value
        // This holds the fresh tracks already in saved; give holds the rest.
        val unsaved = fresh.filter { it.videoId in saved }
        val give = fresh.filter { it.videoId !in saved }
        // Already-saved tracks count as stored for this playlist.
        val existing = unsaved.mapTo(HashSet()) { it.videoId }
        // Songs without artwork borrow the playlist's cover.
        val cover = listing.cover ?: collection.thumbnailUrl?.takeIf { it.startsWith("http") }
        val give2 = give.map { song ->
            if (song.thumbnailUrl.isNullOrBlank() && cover != null) song.copy(thumbnailUrl = cover) else song
        }
        val done = Downloads.downloadNow(context, give2, collection.title)
        val stored = existing + done
        // Re-record the collection with every listed track that is
        // already a member or now stored.
        val runtime = Downloads.collections.value[collection.id]
        // Membership is read from the current entry, not the one passed in. The new list follows
        // the online order and drops ids no longer listed.
        if (runtime != null) {
            val membership = runtime.videoIds.toHashSet()
            val byId = listing.songs.filter { it.videoId in membership || it.videoId in stored }
            Downloads.rememberCollection(
                DownloadTarget(
                    runtime.id, runtime.title, runtime.subtitle,
                    runtime.thumbnailUrl, playlist = true
                ), byId
            )
            // Only tracks this call actually fetched are counted; already-saved ones are left out.
            val count = give.count { it.videoId in stored && it.videoId in Downloads.saved.value }
            if (count == 0) return
            val tap = context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?.let {
                    PendingIntent.getActivity(
                        context, 0, it, PendingIntent.FLAG_IMMUTABLE
                    )
                }
            post(
                context, notifyId,
                NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_notification_logo)
                    .setAutoCancel(true)
                    .setContentTitle(
                        context.getString(
                            R.string.playlist_sync_done_title, collection.title, count
                        )
                    )
                    .setContentIntent(tap)
                    .build()
            )
        }
    }

    private fun post(context: Context, id: Int, notification: Notification) {
        val manager = context.getSystemService<NotificationManager>() ?: return
        // Creating a channel that already exists does not reset the user's settings for it.
        manager.createNotificationChannel(
            NotificationChannel(
                CHANNEL_ID,
                context.getString(R.string.playlist_updates_channel),
                NotificationManager.IMPORTANCE_LOW
            ).apply { setShowBadge(false) }
        )
        // Posting may fail, e.g. without POST_NOTIFICATIONS; the
        // failure is only logged.
        runCatching { manager.notify(id, notification) }
            .onFailure { Log.w("PlaylistSync", "playlist update not posted: ${it.message}") }
    }

    /** Network type per the Wi-Fi-only setting; battery and storage must not be low. */
    fun constraints(wifiOnly: Boolean): Constraints = Constraints.Builder()
        .setRequiredNetworkType(if (wifiOnly) NetworkType.UNMETERED else NetworkType.CONNECTED)
        .setRequiresBatteryNotLow(true)
        .setRequiresStorageNotLow(true)
        .build()
}
