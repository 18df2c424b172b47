package com.music.bitchord.playback

import android.net.Uri
import android.os.SystemClock
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.session.MediaLibraryService
import com.music.bitchord.data.LikeState
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.sources.SourceStream
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

@OptIn(UnstableApi::class)
class PlaybackService : MediaLibraryService() {

    var player: ExoPlayer? = null
    var mediaSourceFactory: DefaultMediaSourceFactory? = null
    /** Songs by video id. */
    val songCache = ConcurrentHashMap<String, Song>()
    /** Liked songs with the time they were fetched. Validated by cookie so
     *  sign-in and sign-out never serve a stranger's library. */
    var cachedLiked: Pair<Long, List<Song>>? = null
    var cachedLikedCookie: String? = null
    val LIKED_CACHE_TTL_MS = 15_000L
    val likedMutex = Mutex()

    suspend fun auditionUpgrade(
        mediaId: String,
        point: SwapPoint,
        url: String,
        stream: SourceStream,
        warm: Boolean,
    ): Long? {
        // The id stays in the auditioning set only while the audition runs; the finally block
        // removes it even on timeout or failure.
        QualityUpgrade.auditioning.add(mediaId)
        val start = SystemClock.elapsedRealtime()
        val meter = CountingBandwidthMeter(DefaultBandwidthMeter.getSingletonInstance(this))
        withContext(Dispatchers.IO) { QualityUpgrade.warmUp(url, warm) }
        // The candidate stream plays in a player of its own until it proves itself.
        val audition = withContext(Dispatchers.Main) { auditionPlayer(meter, point, url, stream) }
        val bufferedMs = try {
            // Null means the stream did not prove itself within 25 s. The finally block runs in
            // either case.
            withTimeoutOrNull(25_000) { awaitProof(audition, point, stream, meter) }
        } finally {
            // NonCancellable lets the release finish even when the caller is cancelled, and it
            // runs on Main, where the audition player was built.
            withContext(NonCancellable + Dispatchers.Main) { audition.release() }
            QualityUpgrade.auditioning.remove(mediaId)
        }
        // The elapsed time includes the warm-up as well as the audition.
        val elapsed = SystemClock.elapsedRealtime() - start
        if (bufferedMs == null) {
            TrackLog.d("BitChord", "upgrade for $mediaId never proved itself in ${elapsed}ms")
            return null
        }
        TrackLog.d(
            "BitChord",
            "upgrade to ${stream.format.summary} proved in ${elapsed}ms, buffered through ${bufferedMs}ms",
        )
        delay(250)
        // Report what the cache holds for the upgraded stream.
        val key = AudioCache.keyFactory.buildCacheKey(DataSpec(Uri.parse(url)))
        val spans = AudioCache.cache.getCachedSpans(key).filter { it.isCached }
        TrackLog.d(
            "BitChord",
            if (spans.isEmpty()) {
                "$key holds nothing"
            } else {
                val bytes = spans.sumOf { it.length }
                // Spans are listed in file order, e.g. 0+65536 65536+32768, which is 98304 bytes,
                // shown as 96kB.
                val layout = spans.sortedBy { it.position }.joinToString(" ") { "${it.position}+${it.length}" }
                "$key holds ${bytes / 1024}kB in ${spans.size} spans: $layout"
            },
        )
        return bufferedMs
    }

    /**
     * mediaSourceFactory must be set first, or requireNotNull throws. Playback starts after 500 ms
     * is buffered (2 s after a rebuffer), buffering aims for 50–900 s, and the target buffer is 8
     * MiB.
     */
    fun buildPlayer(
        spatial: SpatialAudioProcessor,
        equalizer: EqualizerProcessor,
        transitionFilter: TransitionFilterProcessor,
        loudness: LoudnessProcessor,
        handleAudioFocus: Boolean,
    ): ExoPlayer = ExoPlayer.Builder(this)
        .setRenderersFactory(silenceSkippingRenderers(spatial, equalizer, transitionFilter, loudness))
        .setMediaSourceFactory(requireNotNull(mediaSourceFactory))
        .setLoadControl(
            DefaultLoadControl.Builder()
                .setBufferDurationsMs(50_000, 900_000, 500, 2_000)
                .setTargetBufferBytes(8 * 1024 * 1024)
                .setBackBuffer(30_000, true)
                .build()
        )
        .setAudioAttributes(AUDIO_ATTRIBUTES, handleAudioFocus)
        .setHandleAudioBecomingNoisy(handleAudioFocus)
        .setWakeMode(C.WAKE_MODE_LOCAL)
        .setMaxSeekToPreviousPositionMs(10_000L)
        .build()

    /**
     * The mutex serialises callers, so a caller that waits finds the list the previous one cached.
     */
    suspend fun cachedLikedSongs(): List<Song> = likedMutex.withLock {
        val cookie = Innertube.cookie
        if (cookie == null) {
            cachedLiked = null
            cachedLikedCookie = null
            return emptyList()
        }
        // Cached songs are never served under a different cookie than the one that fetched them.
        if (cachedLikedCookie != null && cachedLikedCookie != cookie) cachedLiked = null
        // An empty list is never served from the cache.
        cachedLiked?.let { (at, songs) ->
            if (SystemClock.elapsedRealtime() - at < LIKED_CACHE_TTL_MS && songs.isNotEmpty()) {
                return songs
            }
        }
        // A timeout after 4 s or an exception gives an empty list. It is not cached, so the next
        // call fetches again.
        val songs = try {
            withTimeoutOrNull(4000) { account.likedSongs() }
        } catch (e: Exception) {
            null
        }.orEmpty()
        if (songs.isNotEmpty()) {
            cachedLiked = SystemClock.elapsedRealtime() to songs
            cachedLikedCookie = cookie
            songs.forEach { songCache[it.videoId] = it }
            // Everything in the liked playlist counts as liked.
            com.music.bitchord.data.LikeState.seedLiked(songs.mapTo(HashSet()) { it.videoId })
        }
        return songs
    }

    companion object {
        val AUDIO_ATTRIBUTES: AudioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
            .build()
    }
}
