package com.music.bitchord.data.webdav

import com.music.bitchord.data.model.Song
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.io.File

/** Uploads of local song files to the WebDAV library, asking what to do when a name is taken. */
object WebDavUploads {
    /** What to do with a file whose name is already on the server. */
    enum class Choice { KEEP_BOTH, OVERWRITE, SKIP }

    /** The answer to a [ConflictRequest]; [applyToAll] answers the rest of the batch the same way. */
    data class Resolution(val choice: Choice, val applyToAll: Boolean)

    /** A name conflict waiting for the user; the alert completes [answer]. */
    class ConflictRequest(val name: String, val showApplyToAll: Boolean) {
        val answer = CompletableDeferred<Resolution>()
    }

    /** A local file and the name it gets on the server. */
    data class UploadSource(val file: File, val name: String = file.name)

    /** A source queued for upload; [onSent] gets the bytes sent once it is up. */
    class Sendable(val source: UploadSource, val onSent: (Long) -> Any?)

    /** The conflict the upload waits on, for the alert to show; null when none. */
    private val _conflict = MutableStateFlow<ConflictRequest?>(null)
    val conflict: StateFlow<ConflictRequest?> = _conflict

    /** The local file of [song], if it has one that exists. */
    fun fileOf(song: Song): File? {
        val path = song.localPath
            ?: (song.downloadUri ?: song.localUri)?.takeIf { it.startsWith("file:") }?.let { java.net.URI(it).path }
        return path?.let(::File)?.takeIf { it.isFile }
    }

    /** Whether [song] has a local file to upload. */
    fun isUploadable(song: Song): Boolean = fileOf(song) != null

    /** Asks through [conflict] and waits for the alert's answer. */
    suspend fun ask(request: ConflictRequest): Resolution {
        _conflict.value = request
        return try {
            request.answer.await()
        } finally {
            _conflict.compareAndSet(request, null)
        }
    }

    /**
     * Uploads [items] into the folder [root] with the credentials, and gives the number uploaded.
     * A taken name is put to [resolve]: kept beside the old one as "name (n).ext", overwritten,
     * or skipped; an answer for all is used for the rest of the batch.
     */
    suspend fun upload(
        root: String,
        user: String?,
        password: String?,
        items: List<Sendable>,
        resolve: suspend (ConflictRequest) -> Resolution = ::ask,
    ): Result<Int> = runCatching {
        val folder = root.trim().let { if (it.endsWith('/')) it else "$it/" }
        WebDavClient.mkcol(folder, user, password)
        var forAll: Choice? = null
        var sent = 0
        items.forEachIndexed { index, item ->
            var name = item.source.name
            var overwrite = false
            if (WebDavClient.exists(urlOf(folder, name), user, password)) {
                val choice = forAll ?: resolve(ConflictRequest(name, index < items.size - 1)).also {
                    if (it.applyToAll) forAll = it.choice
                }.choice
                when (choice) {
                    Choice.SKIP -> return@forEachIndexed
                    Choice.OVERWRITE -> overwrite = true
                    Choice.KEEP_BOTH -> name = freeName(folder, name, user, password)
                }
            }
            WebDavClient.put(urlOf(folder, name), user, password, item.source.file, overwrite)
            item.onSent(item.source.file.length())
            sent++
        }
        sent
    }

    private fun urlOf(folder: String, name: String): String =
        folder.toHttpUrl().newBuilder().addPathSegment(name).build().toString()

    /** "name (n).ext" with the first n from 1 that is not on the server. */
    private suspend fun freeName(folder: String, name: String, user: String?, password: String?): String {
        val base = name.substringBeforeLast('.')
        val ext = name.substringAfterLast('.', "").let { if (it.isEmpty()) "" else ".$it" }
        var n = 1
        while (WebDavClient.exists(urlOf(folder, "$base ($n)$ext"), user, password)) n++
        return "$base ($n)$ext"
    }
}
