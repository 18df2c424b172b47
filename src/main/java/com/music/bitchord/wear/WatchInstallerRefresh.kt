/*
 * Downloads the pending update's APK into the app cache while publishing progress, completion or
 * failure through `_download`, and lists the device's local music from MediaStore.
 * `downloadUpdate` blocks on a synchronous OkHttp call, so it belongs off the main thread. It can
 * be stopped midway by setting `downloadCancelled`, which the copy loop checks before every read.
 * The music scan returns an empty list without storage permission, and a failing query yields
 * whatever songs were added before the failure.
 */
package com.music.bitchord.wear

import android.content.Context
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import com.music.bitchord.data.AppUpdateChecker
import com.music.bitchord.data.AppUpdateChecker.DownloadState
import com.music.bitchord.data.Http
import com.music.bitchord.data.LocalMediaRepository
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.download.Downloads
import java.io.File
import okhttp3.Request

// ── APK download ────────────────────────────────────────────────────────────────

fun AppUpdateChecker.downloadUpdate(context: Context) {
    // With no available update or no APK URL, nothing happens and the download state is left
    // unchanged.
    val update = _available.value ?: return
    val apkUrl = update.apkUrl ?: return
    // The flag is cleared first so a cancel left over from an earlier download does not stop this
    // one at once.
    downloadCancelled = false
    _download.value = DownloadState.Downloading(0f)

    try {
        // Any earlier APKs in the updates folder are deleted, so at most one downloaded file stays
        // in the cache.
        val downloadDir = File(context.cacheDir, "updates").apply { mkdirs() }
        // Clear old downloads
        downloadDir.listFiles()?.forEach { it.delete() }

        val targetFile = File(downloadDir, "bitchord-${update.version}.apk")
        // The version is added as a cache-busting query parameter, e.g. "a.apk" becomes
        // "a.apk?v=2.1" and "a.apk?t=1" becomes "a.apk?t=1&v=2.1".
        val separator = if (apkUrl.contains('?')) '&' else '?'
        val request =
                Request.Builder()
                        .url("$apkUrl${separator}v=${update.version}")
                        .header("Cache-Control", "no-cache")
                        .header("Pragma", "no-cache")
                        .build()
        // This stays null when the server reports no length (-1) or zero, and progress updates are
        // then skipped.
        var totalBytes: Long? = null

        Http.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful)
                    error("Download failed: HTTP ${response.code}")

            val body = response.body ?: error("Empty download body")
            totalBytes = body.contentLength().takeIf { it > 0 }
            var bytesRead = 0L
            val buffer = ByteArray(64 * 1024)

            body.byteStream().use { input ->
                targetFile.outputStream().use { output ->
                    while (true) {
                        // The `return` leaves the whole function, and the `use` blocks close both
                        // streams. The partial file is left on disk, and the state never reaches
                        // Ready.
                        if (downloadCancelled) {
                            _download.value = DownloadState.Idle
                            return
                        }

                        val read = input.read(buffer)
                        if (read == -1) break
                        output.write(buffer, 0, read)
                        bytesRead += read

                        // Progress is only reported when the server sent a length
                        if (totalBytes != null) {
                            // For example, 32768 of 65536 bytes gives 0.5. Clamping keeps the
                            // value at 1 if the server sends more bytes than it declared.
                            val fraction =
                                    (bytesRead.toFloat() / totalBytes!!.toFloat())
                                            .coerceIn(0f, 1f)
                            _download.value = DownloadState.Downloading(fraction)
                        }
                    }
                }
            }
        }

        // Download complete
        downloadedFor = update.version
        // Ready is published only after the loop reaches end of stream.
        _download.value = DownloadState.Ready(targetFile)
    } catch (e: Throwable) {
        // A non-2xx response or a missing body also arrives here through `error()`. A cancel
        // during the read turns the resulting exception into Idle rather than Failed.
        if (!downloadCancelled)
                _download.value =
                        DownloadState.Failed(
                                e.message ?: "Download failed"
                        )
        else _download.value = DownloadState.Idle
    }
}

// ── Local music scan ────────────────────────────────────────────────────────────

/** Lists the device's music from MediaStore, honouring the music filter and the chosen folder. */
internal fun scanDeviceLocalMusic(context: Context) = buildList {
    if (!LocalMediaRepository.hasStoragePermission(context)) return@buildList

    // Saved downloads keyed by their stored value
    val savedByValue = Downloads.saved.value.entries.associate { (key, value) -> value to key }
    val filterNonMusic = AppSettings.filterNonMusicAudio.value
    // With filtering on, only tracks at least 30 s long (MediaStore durations are in milliseconds)
    // are kept. Tracks with a zero or null duration are also kept, and alarms, notifications and
    // ringtones are excluded.
    val selection =
            if (filterNonMusic) {
                buildString {
                    append(
                            "is_music != 0 AND (duration >= ? OR duration <= 0 OR duration IS NULL) AND is_alarm = 0 AND is_notification = 0 AND is_ringtone = 0"
                    )
                    // The podcast condition is added only on API 29 and above.
                    if (Build.VERSION.SDK_INT >= 29) append(" AND is_podcast = 0")
                }
            } else "is_music != 0"
    // The single `?` in the filtered selection binds to this value. The unfiltered selection has
    // no placeholders, so it takes null.
    val selectionArgs = if (filterNonMusic) arrayOf("30000") else null

    runCatching {
                context.contentResolver
                        .query(
                                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                LocalMediaRepository.AUDIO_PROJECTION,
                                selection,
                                selectionArgs,
                                "title ASC"
                        )
                        ?.use { cursor ->
                            val columns = LocalMediaRepository.AudioColumns(cursor)
                            val folderUri = AppSettings.localMusicFolderUri.value
                            val folder =
                                    if (folderUri.isNotBlank())
                                            // A non-blank URI that cannot be resolved leaves
                                            // `folder` null, which later skips every row.
                                            LocalMediaRepository.selectedFolder(folderUri)
                                    else null
                            while (cursor.moveToNext()) {
                                val displayName = cursor.getString(columns.displayNameIndex) ?: ""
                                val duration = cursor.getLong(columns.durationIndex)
                                val path = cursor.getString(columns.pathIndex)
                                // After the SQL filter, each filtered row must also pass the
                                // per-file eligibility check.
                                if (filterNonMusic &&
                                                !LocalMediaRepository.isEligibleLocalMusic(
                                                        duration,
                                                        displayName,
                                                        path
                                                )
                                )
                                        continue
                                if (folderUri.isNotBlank()) {
                                    if (folder == null || path == null) continue
                                    val normalized = LocalMediaRepository.normalizedPath(path)
                                    // The "/" suffix limits matches to the folder itself and its
                                    // descendants, so "/Music2/a.mp3" does not match folder
                                    // "/Music".
                                    if (normalized != folder.absolutePath &&
                                                    !normalized.startsWith(folder.absolutePath + "/")
                                    )
                                            continue
                                }
                                // Each song is built with `savedByValue`, the map of saved
                                // downloads keyed by their stored value.
                                add(columns.song(cursor, savedByValue))
                            }
                        }
            }
            .onFailure { e ->
                Log.w("LocalMediaRepository", "Failed scanning device local music: ${e.message}")
            }
}
