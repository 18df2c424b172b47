package com.music.bitchord.data

import android.util.Log
import com.music.bitchord.data.model.Song
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.Buffer

/**
 * Resolves an artist's photo from Apple Music's public catalogue.
 *
 * Searches the catalogue for the artist name and only accepts a top-level
 * artist whose name matches and who verifiably made one of the song's own
 * tracks. From there it pulls the Open Graph photo off the artist page.
 *
 * Artist photos only ever come from `AMCArtistImages` or the `Features`
 * folder — never from anywhere else on the CDN.
 */
object AppleArtistPhotos {

    /** Cache key → URL. An empty string is a cached "searched, nothing safe found". */
    private val known = ConcurrentHashMap<String, String>()

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .followRedirects(true)
            .build()
    }

    private val json = Json { ignoreUnknownKeys = true }

    suspend fun photoFor(artistName: String, songsByArtist: suspend () -> Collection<Song>): String? {
        val key = AppleCatalogue.matchKey(artistName)
        if (key.isEmpty()) return null
        val cacheKey = "v2|$key"
        // An empty cached value means an earlier search found nothing, so it returns null without
        // going to the network again.
        known[cacheKey]?.let { return it.ifEmpty { null } }

        // If loading the songs throws, that counts as having no songs, and nothing is cached.
        val titles = AppleCatalogue.keys(runCatching { songsByArtist() }.getOrDefault(emptyList()).map { it.title })
        // Without any titles no candidate can be checked against the song's tracks, so no lookup
        // is made.
        if (titles.isEmpty()) return null

        val url = withContext(Dispatchers.IO) {
            // A null result is cached as "" so the search isn't repeated. An exception gives null,
            // which is left out of the cache.
            runCatching { lookup(artistName, key, titles) }
                .onFailure { Log.i(AppleCatalogue.TAG, "lookup failed for $artistName: $it") }
                .fold(onSuccess = { it ?: "" }, onFailure = { null })
        }
        return if (url != null) {
            known[cacheKey] = url
            url.ifEmpty { null }
        } else null   // transient failure — don't poison the cache
    }

    /** The artist photo URL, or `null` when nothing safe was found.
     *  Only exact artist-name matches that verifiably made one of [titles] —
     *  never a track, album, or unrelated credit hit for the name. */
    private fun lookup(artistName: String, key: String, titles: HashSet<String>): String? {
        val term = URLEncoder.encode(artistName, "UTF-8")
        val html = Request.Builder()
            .url("https://itunes.apple.com/search?term=$term&entity=musicArtist&limit=5")
            .header(
                "User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/141.0 Safari/537.36"
            )
            .build()
            .let { client.newCall(it).execute().use { r -> if (r.isSuccessful) r.body?.string() else null } }
            ?: return null

        // A parse error here throws and reaches runCatching in photoFor, so it counts as a
        // transient failure.
        val results = json.parseToJsonElement(html).jsonObject["results"]?.jsonArray ?: return null

        // At most two candidate artist pages are tried.
        val pages = results
            .asSequence()
            .map { it.jsonObject }
            .filter { AppleCatalogue.matchKey(it.string("artistName").orEmpty()) == key }
            .filter { it.string("artistType") == "Artist" }
            .filter { AppleCatalogue.verifyArtistTracks(it, titles, artistName) }
            .mapNotNull { it.string("artistLinkUrl") }
            .take(2)

        // The sequence is lazy, so candidates are filtered, and pages fetched, one at a time until
        // a photo is found.
        for (pageUrl in pages) {
            val pageRequest = Request.Builder()
                .url(pageUrl)
                .header(
                    "User-Agent",
                    "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/141.0 Safari/537.36"
                )
                .build()
            val photo = client.newCall(pageRequest).execute().use { r ->
                if (!r.isSuccessful) return@use null
                // The Open Graph image sits in <head>, so only the start of the page is read.
                val src = r.body?.source() ?: return@use null
                val sb = StringBuilder()
                val buf = Buffer()
                // The read stops at 65,536 characters, taken in chunks of up to 8,192 bytes.
                while (sb.length < 65_536 && src.read(buf, 8192) != -1L) {
                    sb.append(buf.readUtf8())
                    // The first og:image match decides the page. If it isn't an artist photo, this
                    // page gives null.
                    OG_IMAGE.find(sb)?.let { return@use it.groupValues[1].takeIf(::isArtistPhoto) }
                    if (sb.contains("</head>")) break
                }
                null
            }
            if (photo != null) return photo
        }
        return null
    }

    /** Only `AMCArtistImages` or `Features` artist photos qualify. */
    private fun isArtistPhoto(url: String): Boolean {
        // A URL without the thumb prefix gives an empty path, which fails both checks.
        val path = url.substringAfter("mzstatic.com/image/thumb/", "").substringBefore('/')
        return path.startsWith("Features") || path.startsWith("AMCArtistImages")
    }

    /**
     * This only matches when property comes before content, with double quotes.
     */
    private val OG_IMAGE = Regex("""property="og:image"\s+content="([^"]+)"""")

    private fun JsonObject.string(key: String): String? = this[key]?.jsonPrimitive?.content

    @JvmName("stringOf")
    fun string(obj: JsonObject, key: String): String? = obj.string(key)
}
