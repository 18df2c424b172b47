package com.music.bitchord.data.canvas

import com.music.bitchord.data.settings.AppSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Shared canvas-lookup funnel: one [cleaned] matcher, one shared LRU, one [resolve] that
 * serializes fetches so a key is looked up only once.
 *
 * Keys and lookups are scoped by the Spotify-source preference, so toggling it never
 * serves a result cached under the other ordering.
 */
object CanvasRepository {
    /**
     * Access order plus this override makes an LRU capped at 64 entries. A get reorders the map,
     * so every access goes through synchronized(cache).
     */
    private val cache = object : LinkedHashMap<String, Entry>(64, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Entry>?): Boolean = size > 64
    }
    private val lock = Mutex()

    /**
     * For example, "album|Song|Artist|spotifyFirst=true".
     */
    private fun cacheKey(bareLookupKey: String, preferSpotify: Boolean): String =
        "$bareLookupKey|spotifyFirst=$preferSpotify"

    /** Cleaned title = the raw video title with release-noise stripped, so a provider search matches. */
    fun cleaned(s: String): String =
        s.replace(NOISE, " ").substringBefore(" | ").replace("\\s+".toRegex(), " ").trim().ifBlank { s }

    /** Diagnostic trace; produces no output. */
    @Suppress("UNUSED_PARAMETER")
    private fun log(message: String) = Unit

    /**
     * Tries each source in turn; a failing source is skipped, and the first artwork that
     * [accept] approves wins.
     */
    private suspend fun firstHit(
        sources: Array<suspend () -> CanvasArtwork?>,
        accept: (CanvasArtwork) -> Boolean,
    ): CanvasArtwork? {
        for (source in sources) {
            val art = runCatching { source() }
                .onFailure { log("source failed: ${it.message}") }
                .getOrNull() ?: continue
            if (accept(art)) return art
            log("rejected '${art.title}' by '${art.artist}'")
        }
        return null
    }

    /** Queries the canvas providers, Spotify first or last depending on [preferSpotify]. */
    private suspend fun canvasFor(
        title: String,
        artist: String,
        album: String,
        preferSpotify: Boolean,
        accept: (CanvasArtwork) -> Boolean,
    ): CanvasArtwork? {
        val sources = if (preferSpotify) {
            arrayOf<suspend () -> CanvasArtwork?>(
                { SpotifyCanvas.search(title, artist, album) },
                { AppleMusicCanvas.search(title, artist, album) },
                { TidalCanvas.search(title, artist, album) },
                { CommunityCanvas.search(title, artist, album) },
            )
        } else {
            arrayOf<suspend () -> CanvasArtwork?>(
                { AppleMusicCanvas.search(title, artist, album) },
                { TidalCanvas.search(title, artist, album) },
                { CommunityCanvas.search(title, artist, album) },
                { SpotifyCanvas.search(title, artist, album) },
            )
        }
        return firstHit(sources, accept)
    }

    /** Album primary: exact artist+album. */
    suspend fun canvasForAlbum(title: String, artist: String): CanvasArtwork? {
        val keyTitle = cleaned(title)
        val keyArtist = cleaned(artist)
        // cleaned falls back to its raw input when stripping leaves nothing, so only blank input
        // is rejected here.
        if (keyTitle.isBlank() || keyArtist.isBlank()) return null
        // Read once so the cache key and the source order agree.
        val preferSpotify = AppSettings.prioritizeSpotifyCanvas.value
        return resolve(cacheKey("album|$keyTitle|$keyArtist", preferSpotify), withAlbum = true) {
            canvasFor(keyTitle, keyArtist, keyTitle, preferSpotify) { art ->
                cleaned(art.artist).equals(keyArtist, ignoreCase = true)
            }
        }
    }

    /**
     * The mutex is held through the fetch, so lookups run one at a time. A later caller for the
     * same key waits, then reads the stored entry. Null results are stored too.
     */
    private suspend fun resolve(
        key: String,
        withAlbum: Boolean,
        fetch: suspend () -> CanvasArtwork?,
    ): CanvasArtwork? = lock.withLock {
        // A cached entry is reused if it holds artwork, was stored by an album lookup, or this
        // call is not an album lookup. So an album lookup still refetches over a cached null
        // stored by a non-album lookup.
        synchronized(cache) { cache[key] }?.let { hit ->
            if (hit.artwork != null || hit.withAlbum || !withAlbum) return@withLock hit.artwork
        }
        withContext(Dispatchers.IO) { fetch() }.also { art ->
            synchronized(cache) { cache.put(key, Entry(art, withAlbum)) }
        }
    }

    /**
     * For example, "Song (Official Video) [4K] | Label" cleans to "Song".
     */
    private val NOISE = Regex(
        "\\((?:from|official|lyrical|video|audio)[^)]*\\)|\\[[^]]*]|\\b(?:official (?:video|audio|music video)|lyrical|full song|4k video)\\b",
        RegexOption.IGNORE_CASE,
    )

    private class Entry(
        val artwork: CanvasArtwork?,
        val withAlbum: Boolean,
    )
}
