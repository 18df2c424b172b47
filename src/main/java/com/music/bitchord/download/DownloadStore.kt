package com.music.bitchord.download

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import java.io.File

/** Where saved songs are written: app storage, or the Music folder when export is on. */
object DownloadStore {

    /** The folder under shared storage that exported songs go in. */
    val relativePath: String = Environment.DIRECTORY_MUSIC + "/Example Tunes/"

    /** A file being written: its final [uri], and with a file store its [part] and [target]. */
    class Pending(
        val context: Context,
        val uri: Uri,
        val name: String,
        val part: File?,
        val target: File?,
    )

    /** "Artist - Title.ext", without the characters file systems refuse. */
    fun fileNameFor(track: Song, extension: String): String {
        val base = listOf(track.artist, track.title).filter { it.isNotBlank() }.joinToString(" - ")
        val clean = base.replace(Regex("[\\\\/:*?\"<>|\\p{Cntrl}]"), "_").trim().trimStart('.').take(120)
        return (clean.ifBlank { track.videoId }) + "." + extension
    }

    /** The saved file already named [name] in the store the settings write to, if there is one. */
    fun existing(context: Context, name: String): Uri? {
        if (!AppSettings.exportDownloads.value) {
            val file = File(File(context.filesDir, "downloads"), name)
            return if (file.isFile) Uri.fromFile(file) else null
        }
        if (Build.VERSION.SDK_INT < 29) {
            val music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
            val file = File(File(music, "Example Tunes"), name)
            return if (file.isFile) Uri.fromFile(file) else null
        }
        val collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        return context.contentResolver.query(
            collection, arrayOf("_id"), "_display_name = ? AND relative_path = ?",
            arrayOf(name, relativePath), null
        )?.use { c -> if (c.moveToFirst()) Uri.withAppendedPath(collection, c.getLong(0).toString()) else null }
    }

    /** Whether the entry behind [uri] is still on the device. */
    fun exists(context: Context, uri: Uri): Boolean = when (uri.scheme) {
        "file" -> uri.path?.let { File(it).exists() } == true
        else -> runCatching {
            context.contentResolver.query(uri, arrayOf("_id"), null, null, null)?.use { it.moveToFirst() } == true
        }.getOrDefault(false)
    }
}
