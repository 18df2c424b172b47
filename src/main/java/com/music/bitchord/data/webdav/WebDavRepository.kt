package com.music.bitchord.data.webdav

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URI
import java.net.URLDecoder

/** Facade over [WebDavClient], kept as the single entry point for WebDAV I/O. */
object WebDavRepository {
    /** Lists the collection at [url] with the credentials; fails with the error otherwise. */
    suspend fun testConnection(url: String, user: String, password: String): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                require(WebDavConfig.isConfigured(url)) { "Enter a server URL" }
                WebDavClient.list(url.trim().let { if (it.endsWith('/')) it else "$it/" }, user, password)
                Unit
            }
        }

    /** The decoded, lower-cased folder of the file [url] names, used as a case-insensitive folder key. */
    fun dirKey(url: String): String {
        val path = runCatching { URI(url).path }.getOrNull()
            ?: url.substringBefore('?').let { raw ->
                runCatching { URLDecoder.decode(raw.replace("+", "%2B"), "UTF-8") }.getOrDefault(raw)
            }
        return path.trimEnd('/').substringBeforeLast('/', "").lowercase()
    }

    /**
     * "Artist - Title" split at its first " - " into the artist and the title; a name without one
     * is all title, with no artist.
     */
    fun splitTitle(name: String): Pair<String?, String> {
        val i = name.indexOf(" - ")
        if (i <= 0) return null to name.trim()
        val artist = name.substring(0, i).trim()
        val title = name.substring(i + 3).trim()
        return if (artist.isEmpty() || title.isEmpty()) null to name.trim() else artist to title
    }
}
