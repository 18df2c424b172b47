package com.music.bitchord.playback

import android.content.Context
import android.media.MediaDataSource
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheEvictor
import androidx.media3.datasource.cache.CacheSpan
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.cache.ContentMetadata
import androidx.media3.datasource.cache.ContentMetadataMutations
import androidx.media3.datasource.cache.SimpleCache
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.sources.SourceKind
import com.music.bitchord.data.sources.SourceRegistry
import com.music.bitchord.data.sources.TrackMatcher
import java.io.File
import java.io.RandomAccessFile
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.coroutineContext

/**
 * The song cache: one [SimpleCache] keyed by [AudioCacheKeyFactory], the read-ahead of the tracks
 * queued next, the analysis heads the smart mix reads, and the metadata (bc_*) that lets the
 * cached-songs list show an entry without the network.
 */
@OptIn(UnstableApi::class)
object AudioCache {
    /** Where a cached entry's audio came from. */
    enum class Origin { YOUTUBE, JIOSAAVN, ADDON }

    /** A cached song as the cached-songs list shows it. */
    data class CachedSong(val song: Song, val origin: Origin, val bytes: Long, val touched: Long, val complete: Boolean)

    /** A track to read ahead: its id and what a source must match to stand in for it. */
    data class Upcoming(val videoId: String, val target: TrackMatcher.Target)

    /** A whole cached copy under [key], [length] bytes long. */
    data class CompleteCopy(val key: String, val length: Long)

    /** One cache entry of a track: its [key], the bytes held from 0 and its known length. */
    data class Rendition(val key: String, val cachedPrefix: Long, val contentLength: Long) {
        val isComplete: Boolean get() = contentLength > 0 && cachedPrefix >= contentLength
    }

    /** Least-recently-used eviction under a limit that the settings can change at any time. */
    class Evictor(@Volatile var maxBytes: Long) : CacheEvictor {
        private val spans = TreeSet<CacheSpan> { a, b ->
            val t = a.lastTouchTimestamp.compareTo(b.lastTouchTimestamp)
            if (t != 0) t else a.compareTo(b)
        }
        private var size = 0L

        override fun requiresCacheSpanTouches(): Boolean = true

        override fun onCacheInitialized() {}

        override fun onStartFile(cache: Cache, key: String, position: Long, length: Long) {
            if (length != C.LENGTH_UNSET.toLong()) evict(cache, length)
        }

        override fun onSpanAdded(cache: Cache, span: CacheSpan) {
            spans.add(span)
            size += span.length
            evict(cache, 0)
        }

        override fun onSpanRemoved(cache: Cache, span: CacheSpan) {
            spans.remove(span)
            size -= span.length
        }

        override fun onSpanTouched(cache: Cache, oldSpan: CacheSpan, newSpan: CacheSpan) {
            onSpanRemoved(cache, oldSpan)
            onSpanAdded(cache, newSpan)
        }

        private fun evict(cache: Cache, required: Long) {
            while (size + required > maxBytes && spans.isNotEmpty()) {
                cache.removeSpan(spans.first())
            }
        }
    }

    /** Bytes the read-ahead pulls of each queued track. */
    private const val PREFETCH_BYTES = 2L * 1024 * 1024

    /** An analysis head counts as held from this aligned prefix on. */
    private const val HEAD_BYTES = 800L * 1024

    lateinit var appContext: Context
    lateinit var cache: SimpleCache
    val evictor = Evictor(2L * 1024 * 1024 * 1024)
    internal val keyFactory = AudioCacheKeyFactory()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Opens the network for cache writes; set by the playback service. */
    var upstreamFactory: DataSource.Factory? = null

    /** The read-ahead of the queued tracks, and the tracks it was asked for. */
    var job: Job? = null
    var pendingQueue: List<Upcoming> = emptyList()

    /** The direct lookup of the track queued next. */
    var directJob: Job? = null

    /** Ids that played, so their entries are marked as played songs. */
    val playedIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Songs seen in the queue, for the titles and artwork of their cache entries. */
    val notedSongs = ConcurrentHashMap<String, Song>()

    /** Bumped whenever an entry is added, marked or removed. */
    val contentsChanged = MutableStateFlow(0)

    /** Ids whose analysis head is held, ids whose head is being read and the bytes each wants. */
    val analysisHeads: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val analysisHeadsInFlight: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val analysisHeadWant = ConcurrentHashMap<String, Long>()

    /** The cache keys each track was written under. */
    val renditionKeys = ConcurrentHashMap<String, MutableSet<String>>()

    val ready: Boolean get() = ::cache.isInitialized

    fun noteSongs(songs: List<Song>) {
        for (song in songs) if (song.videoId.isNotBlank()) notedSongs[song.videoId] = song
    }

    fun isOffline(): Boolean {
        if (!::appContext.isInitialized) return false
        val cm = appContext.getSystemService(ConnectivityManager::class.java) ?: return false
        val caps = cm.getNetworkCapabilities(cm.activeNetwork ?: return true) ?: return true
        return !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    private fun keyOf(uri: Uri): String = keyFactory.buildCacheKey(DataSpec(uri))

    private fun videoIdOf(uri: Uri): String? = uri.getQueryParameter("v") ?: mediaIdIn(uri)

    private fun changed() {
        contentsChanged.value = contentsChanged.value + 1
    }

    /** Bytes held for [key] without a gap from its start. */
    private fun prefixOf(key: String): Long =
        if (!ready) 0L else cache.getCachedLength(key, 0, Long.MAX_VALUE).coerceAtLeast(0L)

    private fun lengthOf(key: String): Long =
        if (!ready) C.LENGTH_UNSET.toLong() else ContentMetadata.getContentLength(cache.getContentMetadata(key))

    fun isComplete(key: String): Boolean {
        val length = lengthOf(key)
        return length > 0 && cache.isCached(key, 0, length)
    }

    fun cachedPrefixBytes(uri: Uri): Long = prefixOf(keyOf(uri))

    fun contentLengthOf(uri: Uri): Long = lengthOf(keyOf(uri))

    fun recordContentLength(length: Long, videoId: String) {
        if (!ready || length <= 0) return
        val key = keyOf(Uri.parse("bitchord://watch?v=$videoId"))
        cache.applyContentMetadataMutations(key, ContentMetadataMutations().also { ContentMetadataMutations.setContentLength(it, length) })
    }

    /**
     * The complete entry that can stand for [key] of [videoId]: [key] itself when it is whole,
     * else a whole upgrade or alternate copy of the same track, else null.
     */
    fun completeSibling(videoId: String, key: String): String? {
        if (!ready) return null
        if (isComplete(key)) return key
        return cache.keys.firstOrNull { k ->
            (k == videoId || k.startsWith("$videoId#")) && !k.endsWith("#watch") && isComplete(k)
        }
    }

    /** Whether [key] still has to be fetched from YouTube: nothing whole is held for it. */
    fun heldByYouTube(key: String): Boolean {
        if (!ready || isComplete(key)) return false
        val origin = cache.getContentMetadata(key).get("bc_origin", null as String?)
        return origin == null || origin == Origin.YOUTUBE.name
    }

    /** The container of a cached entry, read from its first bytes; null when unknown. */
    fun containerOf(key: String): String? {
        if (!ready) return null
        val first = cache.getCachedSpans(key).firstOrNull { it.position == 0L && it.isCached } ?: return null
        val file: File = first.file ?: return null
        val head = ByteArray(12)
        val n = runCatching { RandomAccessFile(file, "r").use { it.read(head) } }.getOrDefault(-1)
        if (n < 4) return null
        return when {
            n >= 8 && String(head, 4, 4, Charsets.ISO_8859_1) == "ftyp" -> "mp4"
            head[0] == 0x1A.toByte() && head[1] == 0x45.toByte() && head[2] == 0xDF.toByte() && head[3] == 0xA3.toByte() -> "webm"
            String(head, 0, 4, Charsets.ISO_8859_1) == "fLaC" -> "flac"
            String(head, 0, 4, Charsets.ISO_8859_1) == "OggS" -> "ogg"
            String(head, 0, 3, Charsets.ISO_8859_1) == "ID3" -> "mp3"
            else -> null
        }
    }

    /** Every cache entry held for the track [uri] names, with how much of each is held. */
    fun renditionsOf(uri: Uri): List<Rendition> {
        if (!ready) return emptyList()
        val videoId = videoIdOf(uri)
        val keys = LinkedHashSet<String>()
        keys += keyOf(uri)
        if (videoId != null) {
            renditionKeys[videoId]?.let { keys += it }
            for (k in cache.keys) {
                if (k == videoId || k.startsWith("$videoId#")) keys += k
            }
        }
        return keys.filter { cache.getCachedSpans(it).isNotEmpty() }
            .map { Rendition(it, prefixOf(it), lengthOf(it)) }
    }

    private fun cacheOnlySource(key: String): CacheDataSource =
        CacheDataSource(cache, null, FileDataSource(), null, 0, null) { key }

    /** Reads [rendition] of the track [uri] names from the cache alone. */
    fun renditionDataSource(uri: Uri, rendition: Rendition): MediaDataSource =
        AudioCacheMediaDataSource(cacheOnlySource(rendition.key), uri)

    /** The longest head held from 0 among the track's entries. */
    fun alignmentPrefixBytes(videoId: String): Long =
        renditionsOf(Uri.parse("bitchord://watch?v=$videoId")).maxOfOrNull { it.cachedPrefix } ?: 0L

    /**
     * Drops the pieces of [videoId]'s partial entries that lie past a gap, so that a head of
     * [wantBytes] can be written from the start. False while the read-ahead holds the track.
     */
    fun clearPartialHead(wantBytes: Long, videoId: String): Boolean {
        if (!ready) return false
        if (pendingQueue.any { it.videoId == videoId } && job?.isActive == true) return false
        for (r in renditionsOf(Uri.parse("bitchord://watch?v=$videoId"))) {
            if (r.isComplete || r.cachedPrefix >= wantBytes) continue
            for (span in cache.getCachedSpans(r.key)) {
                if (span.position > r.cachedPrefix) runCatching { cache.removeSpan(span) }
            }
        }
        return true
    }

    private fun writerSource(): CacheDataSource? {
        val upstream = upstreamFactory ?: return null
        return CacheDataSource.Factory()
            .setCache(cache)
            .setCacheKeyFactory(keyFactory)
            .setUpstreamDataSourceFactory(upstream)
            .createDataSource()
    }

    /**
     * Writes [length] bytes from [position] of [uri] into the cache under its key, recording the
     * key as one of [videoId]'s renditions; an analysis read is marked as such.
     */
    suspend fun fetch(videoId: String, uri: Uri, position: Long, length: Long, analysis: Boolean) {
        if (!ready) return
        val source = writerSource() ?: return
        val spec = DataSpec.Builder().setUri(uri).setPosition(position).setLength(length).build()
        val key = keyOf(uri)
        renditionKeys.getOrPut(videoId) { ConcurrentHashMap.newKeySet() }.add(key)
        val writer = CacheWriter(source, spec, null, null)
        try {
            coroutineScope {
                val stopper = launch(Dispatchers.IO) { awaitCancellation() }
                stopper.invokeOnCompletion { writer.cancel() }
                try {
                    ensureActive()
                    writer.cache()
                } finally {
                    stopper.cancel()
                }
            }
        } catch (e: Exception) {
            coroutineContext.ensureActive()
            TrackLog.d("BitChord", "read-ahead of $key stopped: ${e.message}", videoId)
        } finally {
            writer.cancel()
        }
        mark(key, videoId, if (analysis) "bc_analysis" else "bc_playback")
    }

    /** Reads [length] bytes of [uri] into the cache the way playback would. */
    suspend fun pull(videoId: String, uri: Uri, position: Long, length: Long, analysis: Boolean) =
        fetch(videoId, uri, position, length, analysis)

    /** Fills the first [bytes] of [uri] in the background. */
    fun warmRange(uri: Uri, bytes: Long) {
        val videoId = videoIdOf(uri) ?: return
        scope.launch { fetch(videoId, uri, 0L, bytes, false) }
    }

    /** Starts the read of an analysis head for the track [uri] names, once per track at a time. */
    fun requestAnalysisHead(uri: Uri) {
        val videoId = videoIdOf(uri) ?: return
        if (videoId in analysisHeads || !analysisHeadsInFlight.add(videoId)) return
        scope.launch(TrackLog.about(videoId)) {
            AnalysisHeadRequest(videoId).run()
            if (alignmentPrefixBytes(videoId) >= HEAD_BYTES) analysisHeads.add(videoId)
        }
    }

    /** Asks for the analysis head of [uri] and waits up to [timeoutMs] for it to be held. */
    suspend fun awaitAnalysisHead(uri: Uri, timeoutMs: Long): Boolean {
        val videoId = videoIdOf(uri) ?: return false
        requestAnalysisHead(uri)
        return withTimeoutOrNull(timeoutMs) {
            while (alignmentPrefixBytes(videoId) < HEAD_BYTES) {
                if (videoId !in analysisHeadsInFlight && videoId !in analysisHeads) requestAnalysisHead(uri)
                delay(100)
            }
            true
        } ?: false
    }

    /** Reads ahead the first bytes of each [upcoming] track, replacing any earlier read-ahead. */
    fun prefetchQueue(upcoming: List<Upcoming>) {
        pendingQueue = upcoming
        job?.cancel()
        job = if (upcoming.isEmpty()) null else scope.launch {
            for (next in upcoming) {
                if (SourceRegistry.parseTrackKey(next.videoId) != null) continue
                val uri = Uri.parse("bitchord://watch?v=${next.videoId}")
                if (prefixOf(keyOf(uri)) >= PREFETCH_BYTES || isComplete(keyOf(uri))) continue
                fetch(next.videoId, uri, 0L, PREFETCH_BYTES, false)
            }
        }
    }

    /** Starts the shared direct lookup of the track queued next, so it is ready when it plays. */
    suspend fun resolveDirect(videoId: String, upcoming: Upcoming) {
        DirectSourceGate.lookup(videoId, upcoming.target)
    }

    /** Marks the entry [uri] plays under as a played song of [origin] (else the one its key names). */
    fun forTrack(uri: Uri, origin: Origin?) {
        if (!ready) return
        val videoId = videoIdOf(uri) ?: return
        mark(keyOf(uri), videoId, "bc_played", origin)
    }

    private fun originOf(key: String): Origin {
        val source = SourceRegistry.parseTrackKey(key.substringBefore('#'))
        return when {
            source == null -> Origin.YOUTUBE
            source.first.let { SourceRegistry.config(it)?.kind } == SourceKind.JIOSAAVN -> Origin.JIOSAAVN
            else -> Origin.ADDON
        }
    }

    private fun mark(key: String, videoId: String, flag: String, origin: Origin? = null) {
        if (cache.getCachedSpans(key).isEmpty()) return
        val song = notedSongs[videoId]
        val m = ContentMetadataMutations()
        m.set("bc_media_id", videoId)
        m.set("bc_origin", (origin ?: originOf(key)).name)
        m.set(flag, System.currentTimeMillis())
        if (song != null) {
            m.set("bc_title", song.title)
            m.set("bc_artist", song.artist)
            song.thumbnailUrl?.let { m.set("bc_art", it) }
            song.durationText?.let { m.set("bc_duration", it) }
            song.albumName?.let { m.set("bc_album", it) }
        }
        runCatching { cache.applyContentMetadataMutations(key, m) }
        changed()
    }

    /** Removes the cached audio of [uri]; with [keepComplete] a whole copy stays. */
    fun discard(keepComplete: Boolean, uri: Uri) {
        if (!ready) return
        val key = keyOf(uri)
        if (keepComplete && isComplete(key)) return
        runCatching { cache.removeResource(key) }
        changed()
    }

    /** Removes the entry [uri] names, whatever it holds. */
    fun evict(uri: Uri) = discard(false, uri)

    /** Removes the rendition [uri] names and forgets it among its track's renditions. */
    fun discardRendition(uri: Uri) {
        if (!ready) return
        val key = keyOf(uri)
        videoIdOf(uri)?.let { renditionKeys[it]?.remove(key) }
        runCatching { cache.removeResource(key) }
        changed()
    }

    /**
     * Drops partial entries of tracks outside [keep] that never played; whole copies stay, and
     * with [keepAnalysis] so do analysis heads.
     */
    fun dropForeignEntries(keep: Set<String>, keepAnalysis: Boolean) {
        if (!ready) return
        var removed = 0
        for (key in cache.keys.toList()) {
            val meta = runCatching { cache.getContentMetadata(key) }.getOrNull() ?: continue
            val media = meta.get("bc_media_id", null as String?) ?: key.substringBefore('#')
            if (media in keep || meta.get("bc_played", null as String?) != null) continue
            if (keepAnalysis && meta.get("bc_analysis", null as String?) != null) continue
            if (isComplete(key)) continue
            runCatching { cache.removeResource(key) }.onSuccess { removed++ }
            analysisHeads.remove(media)
            analysisHeadWant.remove(media)
            renditionKeys.remove(media)
        }
        if (removed > 0) changed()
    }

    /** The whole copy held for [videoId], if any. */
    fun completeCopyOf(videoId: String): CompleteCopy? {
        val key = completeSibling(videoId, videoId) ?: return null
        return CompleteCopy(key, lengthOf(key))
    }
}

/**
 * Holds the load of [videoId] until the direct lookup for it has answered, so that a direct
 * source found in time is played instead of the YouTube stream that [key] would cache.
 */
internal suspend fun parktheline(videoId: String, key: String, uri: Uri) {
    val running = AudioCache.directJob
    if (running != null && running.isActive) {
        running.join()
        return
    }
    val song = AudioCache.notedSongs[videoId] ?: return
    TrackLog.d("BitChord", "direct lookup for $key before ${uri.authority} is read", videoId)
    AudioCache.resolveDirect(videoId, AudioCache.Upcoming(videoId, TrackMatcher.targetOf(song)))
}
