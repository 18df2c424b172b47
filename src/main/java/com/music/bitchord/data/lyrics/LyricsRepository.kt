/*
 * Looks up lyrics for one track by running every enabled source at once and returning a single
 * best result. Title and artist are cleaned first. A track identification step runs only when no
 * ISRC is cached for the video, and its hit and ISRC are passed to every source. Sources fetch
 * their pages through one SharedDocuments per lookup, so a page two sources need is loaded once.
 * Results are read in source order, and any job still running when a choice is made is cancelled
 * along with the shared fetches.
 */
package com.music.bitchord.data.lyrics

import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Single process-wide instance, so the isrcs cache is shared by every lookup and every coroutine
 * that reads or writes it.
 */
object LyricsRepository {

    /// ISRC learned for a videoId. Later lookups for the same video reuse it
    /// instead of identifying the track again.
    val isrcs: MutableMap<String, String> =
        Collections.synchronizedMap(LinkedHashMap<String, String>(100, 0.75f, true))

    /**
     * Runs the enabled lyric sources in parallel for one track and walks their
     * results in source order. A word-synced result wins at once; a line-synced
     * one wins too unless [prioritizeSyllableSync] is set. Otherwise the first
     * result with content is kept as fallback. Genius starts lazily and is
     * skipped once a fallback exists.
     */
    suspend fun lyrics(
        videoId: String,
        title: String,
        artist: String,
        durationMs: Long,
        album: String,
        sources: Set<LyricsSource>,
        order: List<LyricsSource>,
        prioritizeSyllableSync: Boolean = false,
        onSourceStarted: ((LyricsSource) -> Unit)? = null,
        onSourceResult: ((LyricsSource, Result?) -> Unit)? = null,
        onSourceCancelled: ((LyricsSource) -> Unit)? = null,
    ): Result? = coroutineScope {
        // Offered sources first, then the stored order; only enabled, visible sources run.
        val activeOrder = (LyricsSource.offered + order)
            .distinct()
            .filter { sources.contains(it) && !it.hidden }
        // Strip credit tags, extra whitespace and trailing separators from the title.
        var matchTitle = title
        // Each credit match becomes a space rather than nothing, so words on either side stay
        // apart; the next line collapses the extra spaces.
        for (re in CREDITS) { matchTitle = re.replace(matchTitle, " ") }
        // Trim, strip trailing separators, then trim again: "Song - " becomes "Song -", then "Song
        // ", then "Song".
        matchTitle = WHITESPACE.replace(matchTitle, " ").trim().trimEnd(',', '-', '–', '—').trim()
        // If cleaning removed everything, the raw title is used so the sources still get a query.
        if (matchTitle.isBlank()) matchTitle = title.trim()
        // "Name - Topic" becomes "Name"; an artist that would end up blank keeps its trimmed
        // original.
        val matchArtist = artist.removeSuffix(" - Topic").trim().ifBlank { artist.trim() }

        // Identify the track only when no ISRC is cached for this video.
        val cachedIsrc = isrcs[videoId]
        // With a cached ISRC there is no hit, so the BiniLyrics branch of fetch searches instead
        // of matching a hit.
        val hit = if (cachedIsrc == null) {
            identify(videoId, matchTitle, matchArtist, durationMs, album, activeOrder)
        } else {
            null
        }
        // A blank ISRC from the hit counts as none.
        val isrc = cachedIsrc ?: hit?.isrc?.takeIf { it.isNotBlank() }

        // The shared fetches are children of this lookup's scope, so they outlive any single
        // source that asked for them and end with the lookup.
        val shared = SharedDocuments(this@coroutineScope)
        // Genius is created lazy: it starts only when the loop below awaits it, and it never runs
        // if it is skipped.
        val jobs = activeOrder.map { source ->
            source to async(Dispatchers.IO, if (source == LyricsSource.GENIUS) CoroutineStart.LAZY else CoroutineStart.DEFAULT) {
                // Callbacks run on an IO worker thread, not on the caller's thread.
                onSourceStarted?.invoke(source)
                try {
                    val lines = fetch(
                        source, videoId, matchTitle, matchArtist, durationMs, album, isrc, hit, shared::get,
                    )
                    val result = lines?.let { Result(source, withBackgroundVocals(it)) }
                    onSourceResult?.invoke(source, result)
                    result
                } catch (cancellation: CancellationException) {
                    onSourceCancelled?.invoke(source)
                    throw cancellation
                } catch (_: Exception) {
                    onSourceResult?.invoke(source, null)
                    null
                }
            }
        }

        try {
            var fallback: Result? = null
            // Jobs are awaited in order, so a slow early source holds back faster later ones until
            // it finishes.
            for ((source, job) in jobs) {
                // Once a fallback exists, Genius is never awaited, so its lazy job never starts.
                if (fallback != null && source == LyricsSource.GENIUS) continue
                val result = runCatching { job.await() }.getOrNull() ?: continue
                // Word-synced beats everything. With prioritizeSyllableSync, a line-synced result
                // is kept as the fallback while later sources are still checked for word sync.
                if (result.lines.any(LyricLine::isWordSynced)) return@coroutineScope result
                if (!prioritizeSyllableSync && result.lines.any { it.timeMs > 0L }) return@coroutineScope result
                // Only the first non-null result is kept. Later unsynced results never replace it.
                if (fallback == null) fallback = result
            }
            fallback
        } finally {
            // coroutineScope waits for all of its children, so cancelling the unfinished jobs,
            // including an unstarted lazy Genius, lets an early return end the lookup at once.
            jobs.forEach { (_, job) -> job.cancel() }
            shared.cancel()
        }
    }

    private suspend fun identify(
        videoId: String,
        title: String,
        artist: String,
        durationMs: Long,
        album: String,
        order: List<LyricsSource>,
    ): BiniLyrics.Hit? {
        // Identification depends on BiniLyrics being enabled and visible for this lookup.
        if (LyricsSource.BINI_LYRICS !in order) return null
        // A search taking longer than 2500 ms yields null, and the lookup continues without a hit.
        return withTimeoutOrNull(2500L) {
            BiniLyrics.search(durationMs, title, artist, album)
        }?.also { hit ->
            hit.isrc?.takeIf { it.isNotBlank() && videoId.isNotEmpty() }?.let { isrcs[videoId] = it }
        }
    }

    private suspend fun fetch(
        source: LyricsSource,
        videoId: String,
        title: String,
        artist: String,
        durationMs: Long,
        album: String,
        isrc: String?,
        hit: BiniLyrics.Hit?,
        documents: suspend (String) -> String?,
    ): List<LyricLine>? {
        // The when covers every LyricsSource, so adding a source requires a branch here.
        return when (source) {
            LyricsSource.LRC_RED -> withContext(Dispatchers.IO) {
                LrcRed.lyrics(isrc, documents, title, artist, durationMs)
            }
            LyricsSource.BINI_LYRICS -> {
                // The identified hit is tried first; without a match a search follows.
                val match = hit?.let { withContext(Dispatchers.IO) { BiniLyrics.match(it, documents) } }
                    ?: BiniLyrics.lyrics(title, artist, durationMs, album, isrc, documents)
                // An ISRC found by the match is cached for the video, so later lookups skip
                // identification.
                match?.let { found ->
                    found.isrc?.takeIf { it.isNotBlank() && videoId.isNotEmpty() }?.let { isrcs[videoId] = it }
                    found.lines
                }
            }
            LyricsSource.LYRICS_API -> withContext(Dispatchers.IO) {
                Unison.lyrics(durationMs, "https://lyrics-api.example/getLyrics", title, artist, album)
            }
            LyricsSource.QQ_MUSIC -> withContext(Dispatchers.IO) {
                Unison.lyrics(durationMs, "https://lyrics-api.example/qq/getLyrics", title, artist, album)
            }
            LyricsSource.LDDL -> withContext(Dispatchers.IO) {
                PaxSenix.lyrics(durationMs, title, artist)
            }
            LyricsSource.LDDL_SPOTIFY -> withContext(Dispatchers.IO) {
                // The two Spotify-based sources make the same call and differ only in the last
                // argument.
                PaxSenix.spotifyLyrics(title, artist, durationMs, 0)
            }
            LyricsSource.LDDL_ELRC_MULTI_PERSON_WORD_BY_WORD -> withContext(Dispatchers.IO) {
                PaxSenix.spotifyLyrics(title, artist, durationMs, 1)
            }
            // Runs on the dispatcher of the calling job, which is already IO.
            LyricsSource.LYRICS_PLUS -> coroutineScope {
                LyricsPlus.lyrics(durationMs, title, artist, album, isrc)
            }
            LyricsSource.SIMP_MUSIC_LYRICS -> withContext(Dispatchers.IO) {
                SimpMusicLyrics.lyrics(videoId, durationMs)
            }
            LyricsSource.UNISON -> withContext(Dispatchers.IO) {
                Unison.lyrics(durationMs, title, artist, album)
            }
            LyricsSource.YOUTUBE_SYNCED -> withContext(Dispatchers.IO) {
                YouTubeLyrics.syncedLyrics(videoId)
            }
            LyricsSource.YOUTUBE -> withContext(Dispatchers.IO) {
                YouTubeLyrics.lyrics(videoId)
            }
            LyricsSource.MEGALOBIZ -> withContext(Dispatchers.IO) {
                Megalobiz.read(artist, title)
            }
            LyricsSource.KUGOU -> withContext(Dispatchers.IO) {
                KuGou.lyrics(durationMs, title, artist, album)
            }
            LyricsSource.LRC_LIB -> withContext(Dispatchers.IO) {
                LrcLib.lyrics(durationMs, title, artist)
            }
            LyricsSource.MUSIXMATCH -> withContext(Dispatchers.IO) {
                Musixmatch.lyrics(durationMs, title, artist)
            }
            LyricsSource.GENIUS -> withContext(Dispatchers.IO) {
                Genius.lyrics(title, artist)
            }
        }
    }

    /**
     * The documents the sources of one lookup load, each fetched once: a second source asking for
     * the same address awaits the first fetch. Cancelled when the lookup ends.
     */
    class SharedDocuments(val scope: CoroutineScope) {
        /**
         * computeIfAbsent creates at most one Deferred per URL, even when sources ask at the same
         * moment.
         */
        val inFlight = ConcurrentHashMap<String, Deferred<String?>>()

        fun fetch(url: String): String? = lyricsGet(url)

        /**
         * Launched in the lookup scope rather than the caller's, so a source that is cancelled
         * while waiting does not cancel a fetch that other sources share.
         */
        fun fetchAsync(url: String): Deferred<String?> = scope.async(Dispatchers.IO) { fetch(url) }

        /**
         * The Deferred stays in the map, so within one lookup a failed fetch is not retried. Every
         * later caller gets the same value or exception.
         */
        suspend fun get(url: String): String? = inFlight.computeIfAbsent(url) { fetchAsync(it) }.await()

        /**
         * Called from the lyrics finally block, so pending page loads stop when a result has been
         * chosen.
         */
        fun cancel() {
            inFlight.values.forEach { it.cancel() }
        }
    }

    /** [lyrics] for [track] by its own fields, asking [sources] in the stored order. */
    suspend fun fetch(track: Song, durationMs: Long, prioritizeSyllableSync: Boolean, sources: Set<LyricsSource>): Result? =
        lyrics(
            track.videoId, track.title, track.artist, durationMs, track.albumName ?: "", sources,
            AppSettings.lyricsSourceOrder.value, prioritizeSyllableSync,
        )

    /**
     * Pairs the lines with the source that produced them, after background vocals have been
     * applied.
     */
    data class Result(val source: LyricsSource, val lines: ArrayList<LyricLine>)
}
