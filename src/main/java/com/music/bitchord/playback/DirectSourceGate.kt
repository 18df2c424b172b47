package com.music.bitchord.playback

import android.os.SystemClock
import com.music.bitchord.data.NerdStats
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.sources.SourceResolver
import com.music.bitchord.data.sources.StreamFormat
import com.music.bitchord.data.sources.TrackMatcher
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

/**
 * Holds direct addon lookups back until their track is playing or next up,
 * and shares a single lookup per track between its callers.
 */
object DirectSourceGate {
    var readyCheck: Triple<*, *, *>? = null

    /** The item queued next and the items playing now. */
    data class Open(val next: String?, val playing: Set<String>)

    /** A shared direct lookup and the time it was started. */
    internal class Lookup(
        val work: Deferred<Direct?>,
        val startedAtMs: Long,
    )

    val open = MutableStateFlow(Open(null, emptySet()))

    /** Set to true on a thread whose resolves must not wait for the gate. */
    val bypass = ThreadLocal<Boolean>()

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    internal val lookups = ConcurrentHashMap<String, Lookup>()

    /** YouTube runtimes in seconds by video id, kept in access order. */
    internal val lengths = LinkedHashMap<String, Int>(64, 0.75f, true)

    fun isActive(): Boolean =
        AppSettings.directSourceStream.value &&
            !ListenTogether.state.value.inParty &&
            SourceResolver.directAddons().isNotEmpty()

    /** The YouTube runtime of [videoId] in seconds, or null when none comes within five seconds. */
    internal suspend fun youTubeLength(videoId: String): Int? {
        /**
         * Locked even for reads, because a get on an access-ordered LinkedHashMap reorders it.
         * Only found runtimes are stored, so a miss is retried next time.
         */
        synchronized(lengths) { lengths[videoId] }?.let { return it }
        val seconds = withTimeoutOrNull(5_000L) { Extractor.lengthSeconds(videoId) }
        if (seconds == null) {
            TrackLog.d("BitChord", "no YouTube runtime for $videoId; matching addons on title and artist", videoId)
            return null
        }
        synchronized(lengths) { lengths[videoId] = seconds }
        TrackLog.d("BitChord", "YouTube runtime for $videoId is ${seconds}s; matching addons against it", videoId)
        return seconds
    }

    /** Hands the direct lookup for [videoId], if any, to the quality upgrade once YouTube has started. */
    fun startedOnYouTube(videoId: String, target: TrackMatcher.Target) {
        val work = lookups[videoId]?.work
        val picked = NerdStats.pickedBitrateKbps(videoId)?.let { StreamFormat(kbps = it) }
        if (QualityUpgrade.settledForLess(videoId, target, work, picked)) return
        NerdStats.onLosslessRaceEnd(videoId)
    }

    /**
     * Looks up a direct source for [mediaId], joining a lookup already running
     * for it. Gives up fifteen seconds after the shared lookup was started.
     */
    suspend fun lookup(mediaId: String, target: TrackMatcher.Target): Direct? {
        // Lazy, so the job of a caller that loses the putIfAbsent race is cancelled before it ever
        // runs, and only one lookup per id does any work.
        val job = scope.async(TrackLog.about(mediaId), CoroutineStart.LAZY) {
            Extractor.lookupDirect(target, youTubeLength(mediaId))
        }
        val created = Lookup(job, SystemClock.elapsedRealtime())
        val existing = lookups.putIfAbsent(mediaId, created)
        if (existing != null) job.cancel() else {
            // Only a failed or cancelled lookup leaves the map, so the next caller starts afresh.
            // remove(key, value) leaves a newer entry alone. A finished lookup stays and later
            // callers reuse its result.
            job.invokeOnCompletion { cause -> if (cause != null) lookups.remove(mediaId, created) }
            job.start()
        }
        val run = existing ?: created
        // The budget counts from when the shared lookup started. A caller joining 10 s in waits at
        // most 5 s. Timing out gives this caller null but never cancels the shared work.
        return withTimeoutOrNull(15_000L - (SystemClock.elapsedRealtime() - run.startedAtMs)) { run.work.await() }
    }

    /** Suspends until [mediaId] is playing or next, or the gate no longer applies. */
    suspend fun awaitOpen(mediaId: String) {
        if (bypass.get() == true || !isActive()) return
        val now = open.value
        if (mediaId in now.playing || mediaId == now.next) return
        TrackLog.d("BitChord", "holding $mediaId until it is within 25s of playing", mediaId)
        // All three inputs are re-checked together, so switching the setting off or joining a
        // party also releases waiting callers.
        combine(open, AppSettings.directSourceStream, ListenTogether.state) { gate, enabled, party ->
            !enabled || party.inParty || mediaId in gate.playing || mediaId == gate.next
        }.first { it }
        TrackLog.d("BitChord", "released $mediaId", mediaId)
    }
}
