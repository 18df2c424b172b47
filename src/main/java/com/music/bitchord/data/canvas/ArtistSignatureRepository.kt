/*
 * Fetches and caches signature artwork for an artist from a server's signatures endpoint, keyed by
 * server base URL plus a folded artist name. signatureFor checks the locked cache, runs the HTTP
 * lookup on the IO dispatcher on a miss, stores the result and bumps the updates counter so
 * collectors can reload. The lookup scores every candidate by license, format, verification and
 * aspect, keeping the highest. Misses with no match are cached as empty entries, while transport
 * or HTTP failures are not cached and so get retried on the next call.
 */
package com.music.bitchord.data.canvas

import com.music.bitchord.data.Http
import java.io.IOException
import java.net.URLEncoder
import java.text.Normalizer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.Request
import org.json.JSONObject

/**
 * Singleton in-memory repository for artist signature artwork, looked up
 * from the server's signatures endpoint.
 */
object ArtistSignatureRepository {

    /**
     * Wraps a nullable signature so that "looked up, nothing found" can be cached and told apart
     * from "not cached yet".
     */
    private class Entry(val signature: ArtistSignature?)

    // Access-ordered map keyed by base URL and normalized artist name.
    private val cache = LinkedHashMap<String, Entry>(64, 0.75f, true)
    /**
     * A counter that only goes up; each change of value is emitted, so collectors re-query after
     * any store or clear.
     */
    private val _updates = MutableStateFlow(0)
    val updates: StateFlow<Int> = _updates

    suspend fun signatureFor(
        artistName: String,
        imageHeaderUrl: String?,
    ): ArtistSignature? {
        if (imageHeaderUrl.isNullOrEmpty()) return null
        val key = cacheKey(artistName, imageHeaderUrl) ?: return null

        // The lock is not held during the fetch, so two callers for the same key may both look it
        // up, and the later put wins.
        synchronized(cache) { cache.get(key) }?.let { entry ->
            return entry.signature
        }

        val result = withContext(Dispatchers.IO) {
            lookup(artistName, imageHeaderUrl)
        }
        // A null result means the request failed, so it is left uncached and the next call tries
        // again.
        result ?: return null
        synchronized(cache) { cache.put(key, result) }
        _updates.value += 1
        return result.signature
    }

    fun clear() {
        synchronized(cache) { cache.clear() }
        _updates.value += 1
    }

    private fun lookup(artistName: String, baseUrl: String): Entry? {
        val clean = normalizeBaseUrl(baseUrl)
        // An address that is not http or https can never succeed, so it yields a cacheable empty
        // entry instead of null.
        if (!isValidBaseUrl(clean)) return Entry(null)
        val url = "$clean/v1/signatures?artist=" + URLEncoder.encode(artistName, "UTF-8")
        val body = try {
            val request = Request.Builder().url(url).get().build()
            Http.client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) null else response.body?.string()
            }
        } catch (e: IOException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        } ?: return null

        val json = runCatching { JSONObject(body) }.getOrNull()
        var best: ArtistSignature? = null
        // Accepts a body with a signatures array, or any object without a matches key. Otherwise
        // best stays null and an empty entry is cached.
        if (json != null && (json.has("signatures") || !json.has("matches"))) {
            val signatures = json.optJSONArray("signatures")
            if (signatures != null) {
                var bestScore = Int.MIN_VALUE
                var bestArea = -1L
                for (i in 0 until signatures.length()) {
                    val item = signatures.optJSONObject(i) ?: continue
                    val asset = item.optJSONObject("asset")
                    // Takes the first http-prefixed URL from the nested asset, then from the flat
                    // keys in order. Items with none are skipped.
                    val imageUrl = asset?.optString("url")?.takeIf { it.startsWith("http") }
                        ?: item.optString("asset").takeIf { it.startsWith("http") }
                        ?: item.optString("url").takeIf { it.startsWith("http") }
                        ?: item.optString("original_url").takeIf { it.startsWith("http") }
                        ?: item.optString("originalUrl").takeIf { it.startsWith("http") }
                        ?: continue

                    val licenseStatus = item.optJSONObject("license")?.optString("status") ?: ""
                    val licenseRank = when (licenseStatus.lowercase()) {
                        "known" -> 2
                        "requires_review" -> 1
                        else -> 0
                    }
                    val formatRank = when (extractFormat(item, imageUrl)) {
                        "svg" -> 2
                        "png" -> 1
                        else -> 0
                    }
                    val verificationRank = when (item.optString("verification").lowercase()) {
                        "artist_verified" -> 3
                        "verified" -> 2
                        "unverified" -> 1
                        else -> 0
                    }
                    // License outranks format, format outranks verification; wide images get a small bonus.
                    val score = licenseRank * 1000 + formatRank * 100 + verificationRank * 10 +
                        (if (extractAspect(item) >= 1.4f) 1 else 0)

                    val width = item.optInt("width").takeIf { it > 0 }
                        ?: asset?.optInt("width")?.takeIf { it > 0 }
                    val height = item.optInt("height").takeIf { it > 0 }
                        ?: asset?.optInt("height")?.takeIf { it > 0 }
                    val area = if (width != null && height != null) width.toLong() * height else 0L

                    // Ties on score are broken by the larger pixel area.
                    if (best == null || score > bestScore || score == bestScore && area > bestArea) {
                        best = ArtistSignature(imageUrl, extractAspect(item), extractFormat(item, imageUrl))
                        bestScore = score
                        bestArea = area
                    }
                }
            }
        }
        return Entry(best)
    }

    private fun cacheKey(name: String, baseUrl: String): String? {
        // NFD splits accented letters into a base letter plus a combining mark that the filter
        // drops, so "Beyoncé!" folds to "beyonce".
        val normalizedName = Normalizer.normalize(name.lowercase(), Normalizer.Form.NFD)
            .filter { it.isLetterOrDigit() }
        // A name with no letters or digits gives no key, so no request is made.
        if (normalizedName.isEmpty()) return null
        val clean = normalizeBaseUrl(baseUrl)
        return "$clean\n$normalizedName"
    }

    internal fun normalizeBaseUrl(raw: String): String = raw.trim().trimEnd('/').take(500)

    internal fun isValidBaseUrl(raw: String): Boolean {
        val clean = normalizeBaseUrl(raw)
        return clean.startsWith("http://") || clean.startsWith("https://")
    }

    internal fun extractAspect(obj: JSONObject): Float {
        val asset = obj.optJSONObject("asset")
        val width = obj.optInt("width").takeIf { it > 0 }
            ?: asset?.optInt("width")?.takeIf { it > 0 }
        val height = obj.optInt("height").takeIf { it > 0 }
            ?: asset?.optInt("height")?.takeIf { it > 0 }
        if (width != null && height != null && height > 0) {
            return width.toFloat() / height.toFloat()
        }
        // Used when either dimension is missing or not positive.
        return 2.5f
    }

    internal fun extractFormat(obj: JSONObject, imageUrl: String): String {
        obj.optJSONObject("asset")?.optString("format")?.lowercase()
            ?.takeIf { it.isNotBlank() }?.let { return it }
        obj.optString("format").lowercase()
            .takeIf { it.isNotBlank() }?.let { return it }
        val path = imageUrl.substringBefore('?')
        return path.substringAfterLast('.', "").lowercase()
    }
}
