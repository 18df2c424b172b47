package com.music.bitchord.data.canvas

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** An artist page's art from Apple Music's catalogue: the [heroUrl] picture and its [keyColor] (ARGB). */
data class AppleArtistArt(val heroUrl: String?, val keyColor: Long?)

/**
 * The artist art an artist page shows behind its header: the catalogue search
 * (`GET /v1/catalog/us/search?term=&types=artists`) answers `{results: {artists: {data: [{attributes:
 * {name, artwork: {url, bgColor}}}]}}}`; the artist whose name matches gives its artwork, sized by
 * the `{w}x{h}` of its address, and its background colour.
 */
object AppleArtistArtRepository {

    /** Per artist page: the art found, or none when the search found nothing. */
    private val known = ConcurrentHashMap<String, Result<AppleArtistArt>>()

    /**
     * The art for the artist page [browseId] named [name]; null when the catalogue has no such
     * artist or cannot be reached. A matched artist without artwork takes the page's own
     * [thumbnail].
     */
    suspend fun artFor(browseId: String, name: String, thumbnail: () -> String?): AppleArtistArt? {
        known[browseId]?.let { return it.getOrNull() }
        val found = withContext(Dispatchers.IO) { runCatching { search(name, thumbnail) } }.getOrNull()
        // Only an answer is kept: a failed search is asked again next time.
        if (found != null) known[browseId] = found
        return found?.getOrNull()
    }

    private fun search(name: String, thumbnail: () -> String?): Result<AppleArtistArt>? {
        val body = canvasGet("https://amp-api.music.apple.com/v1/catalog/us/search?types=artists&term=" + encode(name))
            ?: return null
        val artists = JSONObject(body).optJSONObject("results")?.optJSONObject("artists")?.optJSONArray("data")
            ?: return Result.failure(NoSuchElementException(name))
        for (i in 0 until artists.length()) {
            val attributes = artists.getJSONObject(i).optJSONObject("attributes") ?: continue
            if (!sameName(attributes.optString("name"), name)) continue
            val artwork = attributes.optJSONObject("artwork")
            val hero = artwork?.optString("url")?.takeIf { it.isNotBlank() }
                ?.replace("{w}", "1500")?.replace("{h}", "1500")
                ?: thumbnail()
            val color = artwork?.optString("bgColor")?.takeIf { it.length == 6 }
                ?.toLongOrNull(16)?.let { it or 0xFF000000L }
            return Result.success(AppleArtistArt(hero, color))
        }
        return Result.failure(NoSuchElementException(name))
    }
}
