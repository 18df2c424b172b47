package com.music.bitchord.data.webdav

import com.music.bitchord.data.Http
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.w3c.dom.Element
import java.io.File
import java.io.IOException
import javax.xml.parsers.DocumentBuilderFactory

/** The HTTP side of WebDAV: PROPFIND listings, PUT uploads, MKCOL folders. */
object WebDavClient {
    /** One resource a PROPFIND listed. */
    data class Entry(
        val url: String,
        val displayName: String?,
        val isDirectory: Boolean,
        val size: Long?,
        val contentType: String?,
    )

    /** The audio files and images under a library root. */
    data class Listing(val audio: List<Entry>, val images: List<Entry>)

    val AUDIO_EXTENSIONS = setOf("mp3", "m4a", "aac", "flac", "ogg", "opus", "wav", "alac", "aiff", "wma")
    val IMAGE_EXTENSIONS = setOf("jpg", "jpeg", "png", "webp")

    private const val PROPFIND_BODY =
        "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
            "<d:propfind xmlns:d=\"DAV:\"><d:prop><d:displayname/><d:resourcetype/>" +
            "<d:getcontentlength/><d:getcontenttype/></d:prop></d:propfind>"

    private fun request(url: String, user: String?, password: String?): Request.Builder =
        Request.Builder().url(url).apply {
            WebDavConfig.authHeader(user, password)?.let { header("Authorization", it) }
        }

    /** The entries of the collection at [url], itself excluded (PROPFIND, Depth 1). */
    suspend fun list(url: String, user: String?, password: String?): List<Entry> = withContext(Dispatchers.IO) {
        val body = PROPFIND_BODY.toRequestBody("application/xml; charset=utf-8".toMediaType())
        val req = request(url, user, password).method("PROPFIND", body).header("Depth", "1").build()
        Http.client.newCall(req).execute().use { response ->
            if (response.code != 207 && !response.isSuccessful) {
                throw IOException("WebDAV answered HTTP ${response.code}")
            }
            val self = url.toHttpUrl()
            parse(response.body.string(), url).filter { it.url.toHttpUrl().encodedPath.trimEnd('/') != self.encodedPath.trimEnd('/') }
        }
    }

    /** The multistatus [xml] as entries, their hrefs resolved against [base]. */
    fun parse(xml: String, base: String): List<Entry> {
        val factory = DocumentBuilderFactory.newInstance().apply {
            isNamespaceAware = true
            // A multistatus reply has no DTD: refusing one keeps external entities from being read.
            // Android's own parser reads no DTD and knows no such feature, so its refusal is passed over.
            runCatching { setFeature("http://apache.org/xml/features/disallow-doctype-decl", true) }
        }
        val doc = factory.newDocumentBuilder().parse(xml.byteInputStream())
        val responses = doc.getElementsByTagNameNS("DAV:", "response")
        val baseUrl = base.toHttpUrl()
        return (0 until responses.length).mapNotNull { i ->
            val r = responses.item(i) as Element
            val href = r.text("href") ?: return@mapNotNull null
            val url = baseUrl.resolve(href)?.toString() ?: return@mapNotNull null
            Entry(
                url = url,
                displayName = r.text("displayname")?.takeIf { it.isNotBlank() },
                isDirectory = r.getElementsByTagNameNS("DAV:", "collection").length > 0,
                size = r.text("getcontentlength")?.toLongOrNull(),
                contentType = r.text("getcontenttype"),
            )
        }
    }

    private fun Element.text(name: String): String? =
        getElementsByTagNameNS("DAV:", name).item(0)?.textContent?.trim()

    /**
     * Walks the folders under [root] and sorts their files into audio and images, stopping after
     * [limit] entries. The credentials are remembered for the root's host (see
     * [WebDavConfig.remember]).
     */
    suspend fun listLibrary(root: String, user: String?, password: String?, limit: Int): Result<Listing> =
        runCatching {
            val start = root.trim().let { if (it.endsWith('/')) it else "$it/" }
            WebDavConfig.remember(start, user, password)
            val audio = mutableListOf<Entry>()
            val images = mutableListOf<Entry>()
            val pending = ArrayDeque(listOf(start))
            val seen = mutableSetOf(start)
            var count = 0
            while (pending.isNotEmpty() && count < limit) {
                for (e in list(pending.removeFirst(), user, password)) {
                    if (++count > limit) break
                    if (e.isDirectory) {
                        if (seen.add(e.url)) pending.add(e.url)
                        continue
                    }
                    when (extensionOf(e.url)) {
                        in AUDIO_EXTENSIONS -> audio += e
                        in IMAGE_EXTENSIONS -> images += e
                    }
                }
            }
            Listing(audio, images)
        }

    /** The lower-case extension of the file [url] names. */
    fun extensionOf(url: String): String =
        url.substringBefore('?').substringAfterLast('/').substringAfterLast('.', "").lowercase()

    /** Whether a resource exists at [url]. */
    suspend fun exists(url: String, user: String?, password: String?): Boolean = withContext(Dispatchers.IO) {
        Http.client.newCall(request(url, user, password).head().build()).execute().use { it.isSuccessful }
    }

    /** Creates the collection at [url]; one that already exists is fine. */
    suspend fun mkcol(url: String, user: String?, password: String?) = withContext(Dispatchers.IO) {
        val req = request(url, user, password).method("MKCOL", null).build()
        Http.client.newCall(req).execute().use {
            // 405: the collection is already there.
            if (!it.isSuccessful && it.code != 405) throw IOException("MKCOL answered HTTP ${it.code}")
        }
    }

    /** Uploads [file] to [url]; with [overwrite] off the server refuses to replace a file. */
    suspend fun put(url: String, user: String?, password: String?, file: File, overwrite: Boolean) =
        put(url, user, password, file.asRequestBody("application/octet-stream".toMediaType()), overwrite)

    suspend fun put(url: String, user: String?, password: String?, body: RequestBody, overwrite: Boolean) =
        withContext(Dispatchers.IO) {
            val req = request(url, user, password).put(body).apply {
                if (!overwrite) header("If-None-Match", "*")
            }.build()
            Http.client.newCall(req).execute().use {
                if (!it.isSuccessful) throw IOException("PUT answered HTTP ${it.code}")
            }
        }
}
