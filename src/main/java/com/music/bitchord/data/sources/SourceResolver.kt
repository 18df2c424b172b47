package com.music.bitchord.data.sources

import android.net.Uri
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.searchSource
import com.music.bitchord.data.settings.AppSettings

/**
 * Finds a track's stream among the active sources: the pinned source of a source track, a
 * source ranked ahead of YouTube in place of YouTube's own stream, or YouTube itself.
 *
 * A `bitchord://` URI describes the track sought by the query parameters [TITLE], [ARTIST],
 * [DURATION] (seconds), [ALBUM], [EXPLICIT] and [VIDEO]; [targetIn] reads them.
 */
object SourceResolver {
    const val TITLE = "title"
    const val ARTIST = "artist"
    const val DURATION = "d"
    const val ALBUM = "album"
    const val EXPLICIT = "explicit"
    const val VIDEO = "m"

    /** Seconds a match's length may differ from the target's when the length is held strictly. */
    const val DRIFT_SEC = 3

    /** The track a URI describes. */
    fun targetIn(uri: Uri): TrackMatcher.Target = TrackMatcher.Target(
        title = uri.getQueryParameter(TITLE).orEmpty(),
        artist = uri.getQueryParameter(ARTIST).orEmpty(),
        durationSec = uri.getQueryParameter(DURATION)?.toIntOrNull(),
        album = uri.getQueryParameter(ALBUM),
        explicit = uri.getQueryParameter(EXPLICIT)?.toBooleanStrictOrNull(),
        isVideo = uri.getQueryParameter(VIDEO) == "1",
    )

    /** The request the quality setting makes now. */
    fun request(): StreamRequest = StreamRequest.of(AppSettings.effectiveAudioQuality)

    /**
     * Whether [a] is a better format than [b]: lossless beats lossy, then the deeper, the higher
     * sample rate and the higher bitrate win. Anything beats nothing; nothing beats nothing.
     */
    fun isBetter(a: StreamFormat?, b: StreamFormat?): Boolean {
        if (a == null) return false
        if (b == null) return true
        return rankOf(a) > rankOf(b)
    }

    private fun rankOf(f: StreamFormat): Long {
        val lossless = if (f.isLossless == true) 1L else 0L
        return (lossless shl 60) + ((f.depth ?: 0).toLong() shl 48) +
            ((f.sampleRateHz ?: 0).toLong() shl 24) + (f.kbps ?: 0).toLong()
    }

    /**
     * Searches [source] for [target] and streams the best match. With [strictLength] the match
     * must be within [driftSec] of the target's length; with [requireSharedArtist] it must share
     * an artist word. [lengthLater] hears of a source whose match had no length to check.
     */
    suspend fun matchAndStream(
        source: MusicSource,
        target: TrackMatcher.Target,
        request: StreamRequest,
        waitForAll: Boolean = false,
        strictLength: Boolean = false,
        requireSharedArtist: Boolean = false,
        driftSec: Int = DRIFT_SEC,
        lengthLater: ((MusicSource) -> Unit)? = null,
        checkFileLength: Boolean = false,
    ): SourceStream? {
        if (target.title.isBlank()) return null
        val query = (TrackMatcher.words(target.title) + TrackMatcher.words(target.artist)).joinToString(" ")
        val found = searchSource(source, query, true, request).filter { song ->
            val sec = TrackMatcher.secondsOf(song.durationText)
            val lengthOk = !strictLength || target.durationSec == null || sec == null ||
                kotlin.math.abs(sec - target.durationSec) <= driftSec
            val artistOk = !requireSharedArtist ||
                TrackMatcher.words(song.artist).any { it in TrackMatcher.words(target.artist) }
            lengthOk && artistOk
        }
        val match = TrackMatcher.best(target, found) ?: return null
        if (strictLength && TrackMatcher.secondsOf(match.durationText) == null) lengthLater?.invoke(source)
        val trackId = SourceRegistry.parseTrackKey(match.videoId)?.second ?: match.videoId
        return source.stream(trackId, request)
    }

    /** The best stream for [target] across [sources]; see [raceBestAcross]. */
    suspend fun bestAcross(
        sources: List<MusicSource>,
        target: TrackMatcher.Target,
        request: StreamRequest,
        strictLength: Boolean,
        requireSharedArtist: Boolean,
        refine: suspend (MusicSource, SourceStream) -> SourceStream? = { _, s -> s },
        timeoutMs: Long? = null,
        accept: (MusicSource, SourceStream) -> Boolean = { _, _ -> true },
        waitForAll: Boolean = false,
        driftSec: Int = DRIFT_SEC,
        lengthLater: ((MusicSource) -> Unit)? = null,
        checkFileLength: Boolean = false,
    ): Pair<MusicSource, SourceStream>? = raceBestAcross(
        timeoutMs, sources, accept, waitForAll, target, request, strictLength,
        requireSharedArtist, driftSec, lengthLater, checkFileLength, refine,
    )

    /** The active sources ranked ahead of YouTube, which stand in for its streams. */
    private fun substitutes(): List<MusicSource> {
        val active = SourceRegistry.activeForPlayback()
        val youtube = active.indexOfFirst { it.kind == SourceKind.YOUTUBE }
        return if (youtube > 0) active.take(youtube) else emptyList()
    }

    /** Whether YouTube is an active source but not the first one. */
    fun canSubstituteForYouTube(): Boolean = substitutes().isNotEmpty()

    /** The active addons, which can stream their own tracks directly. */
    fun directAddons(): List<AddonSource> = SourceRegistry.activeForPlayback().filterIsInstance<AddonSource>()

    /** A stream of [target] from a source ranked ahead of YouTube, or null. */
    suspend fun substituteForYouTube(target: TrackMatcher.Target): SourceStream? =
        bestAcross(substitutes(), target, request(), strictLength = true, requireSharedArtist = true)?.let { (source, stream) ->
            TrackLog.d("BitChord", "'${target.title}' from ${source.displayName} at ${stream.format.summary}")
            stream.copy(sourceName = stream.sourceName ?: source.displayName)
        }

    /** [substituteForYouTube] ahead of playing, when any source may substitute. */
    suspend fun prefetchSubstitute(target: TrackMatcher.Target): SourceStream? =
        if (canSubstituteForYouTube()) substituteForYouTube(target) else null

    /** YouTube's own stream of [target], matched through the YouTube source. */
    suspend fun youtubeFallback(target: TrackMatcher.Target): SourceStream? {
        val youtube = SourceRegistry.activeForPlayback().firstOrNull { it.kind == SourceKind.YOUTUBE } ?: return null
        return matchAndStream(youtube, target, request())
    }

    /**
     * The stream of track [trackId] of the source [sourceId]; [mix] "stereo" asks an addon for its
     * stereo mix. When the source is gone or has no stream, YouTube's match of [target] plays.
     */
    suspend fun resolve(sourceId: String, trackId: String, target: TrackMatcher.Target, mix: String?): SourceStream? {
        val pinned = SourceRegistry.instances[sourceId]
        val stream = pinned?.let {
            runCatching { resolveStream(it is AddonSource, it, trackId, request(), mix) }
                .onFailure { e -> TrackLog.w("BitChord", "${it.displayName}: stream failed — ${e.message}") }
                .getOrNull()
        }
        return stream ?: youtubeFallback(target)
    }
}

/** The stream of [source]'s match of [target], while [wanted] still holds. */
internal suspend fun sourceLookup(
    source: MusicSource,
    target: TrackMatcher.Target,
    request: StreamRequest,
    strictLength: Boolean,
    wanted: () -> Boolean,
): SourceStream? =
    if (!wanted()) null else SourceResolver.matchAndStream(source, target, request, strictLength = strictLength)
