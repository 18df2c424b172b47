/*
 * Deletes or looks up a download by videoId, on the IO dispatcher. Both functions read the stored
 * URI string from Downloads._saved and turn it into a Uri with Downloads.toUri. They then call
 * Downloads.forget, so the index entry is dropped whether the file was removed or was already
 * gone.
 */
package com.music.bitchord.download

import android.content.Context
import android.net.Uri
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes a saved item from device storage and forgets it in [Downloads].
 *
 * Supports both file URIs and content URIs.
 *
 * @return true if the backing file/entry was actually deleted; false if nothing was saved
 * for [videoId] or the deletion failed.
 */
internal suspend fun DeleteDownloadLambda(
    context: Context,
    videoId: String
): Boolean = withContext(Dispatchers.IO) {
    val uriStr = Downloads._saved.value[videoId] ?: return@withContext false
    val uri = Downloads.toUri(uriStr)
    // Any exception thrown while deleting gives false instead of escaping to the caller.
    val anyDeleted = runCatching {
        when (uri.scheme) {
            "file" -> {
                // A file URI with no path counts as nothing deleted, but the entry is still
                // forgotten below.
                val f = uri.path?.let { File(it) } ?: return@runCatching false
                // If this points at an HLS playlist, delete the whole "offline-hls/<id>" folder.
                if (f.name == "playlist.m3u8" && f.parentFile?.parentFile?.name == "offline-hls") {
                    // For example, a URI ending in offline-hls/abc/playlist.m3u8 removes the whole
                    // abc folder and everything in it.
                    f.parentFile?.deleteRecursively() == true
                } else {
                    f.delete()
                }
            }
            else -> context.contentResolver.delete(uri, null, null) > 0
        }
    }.getOrDefault(false)
    // This runs even when deletion failed or threw, so no entry this function was asked to remove
    // is kept.
    Downloads.forget(videoId)
    anyDeleted
}

/**
 * Returns the persisted URI for a saved download if the backing entry still
 * exists on storage; otherwise clears the stale index entry and returns `null`.
 */
internal suspend fun savedUriIfPresent(
    context: Context,
    videoId: String
): Uri? = withContext(Dispatchers.IO) {
    val uriStr = Downloads._saved.value[videoId] ?: return@withContext null
    val uri = Downloads.toUri(uriStr)
    if (DownloadStore.exists(context, uri)) {
        uri
    } else {
        // The entry is stale, so it is dropped and later lookups return null without checking
        // storage again.
        Downloads.forget(videoId)
        null
    }
}
