package com.music.bitchord.playback

import android.net.Uri
import androidx.media3.common.Player
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.sources.SourceResolver
import com.music.bitchord.data.sources.SourceStream
import com.music.bitchord.data.sources.StreamFormat
import com.music.bitchord.data.sources.TrackMatcher
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The lossless upgrade: a track that started on a lesser stream (YouTube, or a module stream below
 * the request) keeps looking for a better copy, which is then auditioned and swapped in under the
 * music. An upgraded stream plays under a URI whose `q` parameter names its rung ("hifi",
 * "hifi-2", …), so its cache entry is kept apart from the plain one.
 */
object QualityUpgrade {
    /**
     * A track waiting for a better copy: what it must match, the lookup still running for it,
     * the format it plays now and the source that gave it.
     */
    class Pending(
        val target: TrackMatcher.Target,
        val work: Deferred<*>?,
        val format: StreamFormat?,
        val sourceConfigId: String?,
    ) {
        /** The wait on [work] while it runs. */
        @Volatile var inFlight: Job? = null
    }

    /** Tracks waiting for a better copy. */
    val pending = ConcurrentHashMap<String, Pending>()

    /** Better copies asked for while a swap of the same track was still running. */
    val followUps = ConcurrentHashMap<String, Pending>()

    /** Better copies found for tracks no longer playing, or while a crossfade ran. */
    val shelved = ConcurrentHashMap<String, SourceStream>()

    /** The stream each upgraded track plays. */
    val forced = ConcurrentHashMap<String, SourceStream>()

    /** Tracks already looked at, tracks that refuse upgrades, and those being auditioned. */
    val asked: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val refused: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val auditioning: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Better copies found, for the playback service to swap in. */
    val found = MutableSharedFlow<Pair<String, SourceStream>>(extraBufferCapacity = 8)

    /** The rung an upgraded URI asks for, or null for a plain one. */
    fun cacheTag(uri: Uri): String? =
        runCatching { uri.getQueryParameter("q") }.getOrNull()?.takeUnless { it.isBlank() || it == "original" }

    /** The stream an upgraded URI plays, or null when [uri] asks for no rung or it was dropped. */
    fun forcedStream(uri: Uri): SourceStream? {
        if (cacheTag(uri) == null) return null
        val id = uri.getQueryParameter("v") ?: mediaIdIn(uri) ?: return null
        return forced[id]
    }

    /** Whether [mediaId] playing from [uri] may still be upgraded. */
    fun couldStillUpgrade(uri: Uri?, mediaId: String): Boolean {
        if (refused.contains(mediaId) || asked.contains(mediaId)) return false
        if (uri == null || uri.scheme != "bitchord") return false
        // An upgraded stream is already one rung up; only a follow-up may climb further.
        return cacheTag(uri) == null || followUps.containsKey(mediaId)
    }

    /**
     * Records that [videoId] started on a lesser stream of [format], with [pending] still looking
     * for a better one. False when no upgrade can come, so the caller closes the race.
     */
    fun settledForLess(
        videoId: String,
        target: TrackMatcher.Target,
        pending: Deferred<*>? = null,
        format: StreamFormat? = null,
        sourceConfigId: String? = null,
    ): Boolean {
        if (videoId in refused) return false
        if (pending == null && !SourceResolver.canSubstituteForYouTube()) return false
        if (format?.isLossless == true && pending == null) return false
        this.pending[videoId] = Pending(target, pending, format, sourceConfigId)
        return true
    }

    /**
     * Waits for the lookup pending for [videoId] (or takes the shelved [found] copy), and hands a
     * stream better than the one playing to the service.
     */
    suspend fun replaceIfBetter(videoId: String, uri: Uri?, found: SourceStream?) {
        asked.add(videoId)
        val waiting = pending[videoId]
        val stream = found ?: run {
            val work = waiting?.work ?: return@run null
            when (val answer = withTimeoutOrNull(30_000L) { work.await() }) {
                is Direct -> answer.stream
                else -> answer as? SourceStream
            }
        }
        pending.remove(videoId)
        if (stream == null) {
            TrackLog.d("BitChord", "no better copy of $videoId", videoId)
            return
        }
        val playing = waiting?.format
        if (found == null && !SourceResolver.isBetter(stream.format, playing)) {
            TrackLog.d("BitChord", "${stream.format.summary} is no better than what $videoId plays", videoId)
            return
        }
        shelved.remove(videoId)
        this.found.emit(videoId to stream)
    }

    /** Drops every upgrade state kept for [mediaId] but the refusal. */
    fun forget(mediaId: String) {
        pending.remove(mediaId)?.inFlight?.cancel()
        followUps.remove(mediaId)?.inFlight?.cancel()
        shelved.remove(mediaId)
        forced.remove(mediaId)
        auditioning.remove(mediaId)
    }

    /** [mediaId] is not upgraded again, e.g. after its upgraded stream failed. */
    fun refuseUpgrades(mediaId: String) {
        forget(mediaId)
        refused.add(mediaId)
    }

    /** Fills the start of the upgraded [url] before it is auditioned, when [warm] asks for it. */
    suspend fun warmUp(url: String, warm: Boolean) {
        if (!warm) return
        val uri = Uri.parse(url)
        val videoId = uri.getQueryParameter("v") ?: return
        AudioCache.fetch(videoId, uri, 0L, 1024L * 1024, false)
    }

    /** Removes what the failed audition of [url] cached. */
    fun dropAudition(url: String) {
        AudioCache.discardRendition(Uri.parse(url))
    }

    /**
     * Whether the swapped-in stream of [mediaId] reports a length that agrees with the
     * [previousDurationMs] of the one it replaced (within 2 %, at least 2 s).
     */
    suspend fun describes(mediaId: String, previousDurationMs: Long, player: Player?): Boolean {
        while (true) {
            val p = player ?: return false
            if (p.currentMediaItem?.mediaId != mediaId) return false
            val reported = p.duration
            if (reported > 0) {
                val tolerance = maxOf(2_000L, previousDurationMs / 50)
                return kotlin.math.abs(reported - previousDurationMs) <= tolerance
            }
            delay(250)
        }
    }

    /** Once playback of [uri] has moved on, removes what was cached of it. */
    suspend fun awaitStall(uri: Uri) {
        delay(5_000)
        AudioCache.discardRendition(uri)
    }

    /** Pins the upgraded [uri]: its cache entry is read ahead in full while it plays. */
    suspend fun pinterpHandler(uri: String) {
        val parsed = Uri.parse(uri)
        val videoId = parsed.getQueryParameter("v") ?: return
        val length = AudioCache.contentLengthOf(parsed)
        AudioCache.fetch(videoId, parsed, 0L, if (length > 0) length else -1L, false)
    }
}
