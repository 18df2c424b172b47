package com.music.bitchord.data

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.provider.MediaStore
import com.music.bitchord.data.model.Song
import com.music.bitchord.wear.scanDeviceLocalMusic
import java.io.File

/** The music stored on the device, read through MediaStore. */
object LocalMediaRepository {

    /** The columns a local-music scan reads, in the order its cursor reader expects. */
    val AUDIO_PROJECTION = arrayOf(
        MediaStore.Audio.Media._ID,
        MediaStore.Audio.Media.TITLE,
        MediaStore.Audio.Media.ARTIST,
        MediaStore.Audio.Media.ALBUM,
        MediaStore.Audio.Media.ALBUM_ID,
        MediaStore.Audio.Media.ARTIST_ID,
        MediaStore.Audio.Media.DURATION,
        MediaStore.Audio.Media.DISPLAY_NAME,
        MediaStore.Audio.Media.DATA,
        MediaStore.Audio.Media.TRACK,
        MediaStore.Audio.Media.YEAR,
        MediaStore.Audio.Media.DATE_ADDED,
        MediaStore.Audio.Media.DATE_MODIFIED,
    )

    /** Folders whose audio is not music (recordings, voice notes, system sounds). */
    private val NON_MUSIC_FOLDERS = listOf(
        "/recordings/", "/call/", "/notifications/", "/ringtones/", "/alarms/", "/podcasts/",
        "/whatsapp audio/", "/voice notes/", "/whatsapp voice notes/",
    )

    /** A chosen music folder: its path on the device and its name. */
    data class Folder(val absolutePath: String, val label: String?)

    fun hasStoragePermission(context: Context): Boolean {
        val permission = if (Build.VERSION.SDK_INT >= 33) {
            Manifest.permission.READ_MEDIA_AUDIO
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    /** The device's music, honouring the music filter and the chosen folder. */
    fun getLocalMusic(context: Context): List<Song> = scanDeviceLocalMusic(context)

    /**
     * The folder of a document-tree URI such as `content://…/tree/primary%3AMusic`
     * (`/storage/emulated/0/Music`); null for anything that isn't such a tree.
     */
    fun selectedFolder(treeUri: String): Folder? {
        val docId = runCatching { DocumentsContract.getTreeDocumentId(Uri.parse(treeUri)) }.getOrNull() ?: return null
        val volume = docId.substringBefore(':')
        val relative = docId.substringAfter(':', "").trim('/')
        val root = if (volume.equals("primary", ignoreCase = true)) "/storage/emulated/0" else "/storage/$volume"
        val path = if (relative.isEmpty()) root else "$root/$relative"
        return Folder(path, relative.substringAfterLast('/').ifEmpty { null })
    }

    /** A path in the one form MediaStore and tree URIs agree on. */
    fun normalizedPath(path: String): String {
        val p = File(path).normalize().path
        return when {
            p.startsWith("/sdcard/") || p == "/sdcard" -> "/storage/emulated/0" + p.removePrefix("/sdcard")
            p.startsWith("/storage/self/primary") -> "/storage/emulated/0" + p.removePrefix("/storage/self/primary")
            else -> p
        }
    }

    /** The MediaStore row id of a `content://media/…/audio/media/ID` URI, else null. */
    fun mediaStoreAudioId(uri: String): Long? {
        val parsed = Uri.parse(uri)
        if (parsed.scheme != "content" || parsed.authority != MediaStore.AUTHORITY) return null
        if (!parsed.pathSegments.contains("audio")) return null
        return runCatching { ContentUris.parseId(parsed) }.getOrNull()?.takeIf { it >= 0 }
    }

    /**
     * Whether a MediaStore row is music: at least 30 s long (or of unknown length) and not in a
     * folder of recordings or system sounds.
     */
    fun isEligibleLocalMusic(durationMs: Long, displayName: String, path: String?): Boolean {
        if (durationMs in 1 until 30_000) return false
        val where = (path ?: displayName).lowercase()
        return NON_MUSIC_FOLDERS.none { where.contains(it) }
    }

    /** Where a scan's cursor holds each column of [AUDIO_PROJECTION]. */
    class AudioColumns(cursor: Cursor) {
        private val id = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
        private val title = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)
        private val artist = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
        private val album = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)
        private val albumId = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)
        private val track = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TRACK)
        private val dateAdded = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED)
        private val dateModified = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED)
        val displayNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
        val durationIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
        val pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)

        /** The song of the cursor's row; a file the app saved keeps its video id from [savedByValue]. */
        fun song(cursor: Cursor, savedByValue: Map<String, String>): Song {
            val uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getLong(id)).toString()
            val seconds = cursor.getLong(durationIndex) / 1000
            return Song(
                videoId = savedByValue[uri] ?: uri,
                title = cursor.getString(title) ?: cursor.getString(displayNameIndex).orEmpty().substringBeforeLast('.'),
                artist = cursor.getString(artist).orEmpty(),
                thumbnailUrl = "content://media/external/audio/albumart/${cursor.getLong(albumId)}",
                durationText = if (seconds > 0) "%d:%02d".format(seconds / 60, seconds % 60) else null,
                albumName = cursor.getString(album),
                localUri = uri,
                localPath = cursor.getString(pathIndex),
                localDateAddedSeconds = cursor.getLong(dateAdded),
                localDateModifiedSeconds = cursor.getLong(dateModified),
                trackNumber = cursor.getInt(track).takeIf { it > 0 }?.rem(1000),
            )
        }
    }

    /** A song for a shared or opened audio file, from its own tags; null when it can't be read. */
    fun songFromUri(context: Context, uri: Uri): Song? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, uri)
            val title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                ?: uri.lastPathSegment?.substringAfterLast('/')?.substringBeforeLast('.')
                ?: return null
            val seconds = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L) / 1000
            Song(
                videoId = uri.toString(),
                title = title,
                artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST).orEmpty(),
                thumbnailUrl = null,
                durationText = if (seconds > 0) "%d:%02d".format(seconds / 60, seconds % 60) else null,
                albumName = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM),
                localUri = uri.toString(),
            )
        } catch (e: Exception) {
            null
        } finally {
            runCatching { retriever.release() }
        }
    }
}
