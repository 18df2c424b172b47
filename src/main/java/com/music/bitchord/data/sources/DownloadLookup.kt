package com.music.bitchord.data.sources

import com.music.bitchord.data.TrackLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.jvm.internal.Ref

/**
 * Picks a stream to download in place of YouTube's AAC; null means YouTube should be used.
 */
internal suspend fun CoroutineScope.downloadLookup(
    budgetMs: Long,
    target: TrackMatcher.Target,
    request: StreamRequest,
    keep: () -> Boolean,
): SourceStream? {
    val title = target.title
    if (title.isBlank()) return null
    val lossless = when (request) {
        is StreamRequest.Lossless -> true
        is StreamRequest.Best -> false
        is StreamRequest.Capped -> return null
    }
    // Absolute deadline in nanoseconds, shared by every direct search; 3000 ms gives 3,000,000,000
    // ns.
    val deadline = System.nanoTime() + budgetMs * 1_000_000
    // Only the sources ranked ahead of the YouTube source are asked here.
    val ahead = SourceRegistry.activeForDownload().let {
        val youtubeId = it.firstOrNull { source -> source.kind == SourceKind.YOUTUBE }?.configId ?: ""
        val youtube = it.indexOfFirst { source -> source.configId == youtubeId }
        // With no YouTube source active, every active source is asked.
        if (youtube < 0) it else it.take(youtube)
    }
    val checkDuration = target.durationSec != null
    // Only a lossless request searches the sources that can serve lossless directly.
    val lossless_sources = if (lossless) ahead.filter {
        it.kind.canServeLossless
    } else emptyList()
    // The remaining sources ahead of YouTube.
    val elsewhereSources = if (lossless) ahead.filter {
        it !in lossless_sources
    } else ahead.toList()
    // Filled in by the lookup over the remaining sources.
    val elsewhereKept = Ref.ObjectRef<Pair<MusicSource, SourceStream>?>()
    // Best stream the direct searches offered that was neither lossless nor Dolby.
    val bestSeen = Ref.ObjectRef<Pair<MusicSource, SourceStream>>()
    // Runs alongside the direct searches.
    val elsewhere = async {
        elsewhereBest(
            elsewhere = elsewhereSources,
            target = target,
            strictLength = checkDuration,
            budgetMs = budgetMs,
            keep = { source, stream -> if (keep()) elsewhereKept.element = source to stream },
            wantsLossless = lossless,
            losslessOverBudget = elsewhereKept,
        )
    }
    // Every lossless-capable source is asked at the same time.
    val searches = lossless_sources.map {
        it to async { sourceLookup(it, target, request, checkDuration) { keep() } }
    }
    var found: SourceStream? = null
    // The finally block also cancels the searches when this coroutine is cancelled or a search
    // throws.
    try {
        for ((source, search) in searches) {
            val stream = if (search.isCompleted) search.await()
            // A search still running gets only what is left of the budget.
            else withTimeoutOrNull(
                ((deadline - System.nanoTime()) / 1_000_000).coerceAtLeast(0)
            ) { search.await() }
            // A null from a search that is still running means it timed out, not that it found
            // nothing.
            if (stream == null && !search.isCompleted) {
                TrackLog.w("BitChord", "${source.displayName} ran out of download lookup time")
            }
            if (stream == null) continue
            val quality = stream.format
            // isLossless is nullable, so an unknown value is not treated as lossless; the first
            // such stream in list order wins.
            if (quality.isLossless == true || quality.isDolbyAtmos) {
                TrackLog.d(
                    "BitChord",
                    "download: '$title' from ${source.displayName} at ${quality.summary}"
                )
                // The other lookup's answer is not needed once a lossless or Dolby stream is
                // found.
                elsewhere.cancel()
                found = stream
                break
            }
            TrackLog.d(
                "BitChord",
                "${source.displayName} offered ${quality.summary} to download; not lossless or Dolby"
            )
            val best = bestSeen.element
            if (SourceResolver.isBetter(quality, best?.second?.format)) {
                bestSeen.element = source to stream
            }
        }
    } finally {
        // Lookups still running have lost; their answers are not read.
        for ((_, search) in searches) search.cancel()
    }
    if (found != null) {
        return found
    }
    // This wait is not bounded by the deadline above.
    val fromElsewhere = elsewhere.await()
    if (fromElsewhere != null
        && SourceResolver.isBetter(fromElsewhere.second.format, bestSeen.element?.second?.format)
    ) {
        bestSeen.element = fromElsewhere.first to fromElsewhere.second
    }
    // Only a stream above 256 kbps is taken over YouTube's AAC.
    val better = bestSeen.element?.takeIf { (it.second.format.kbps ?: 0) > 256 }
    if (better == null) {
        // The stream kept by the other lookup is used only when nothing above 256 kbps was found.
        val chosen = elsewhereKept.element
        if (chosen != null) {
            TrackLog.d(
                "BitChord",
                "download: nothing lossy for '$title' beats YouTube's AAC; keeping ${chosen.first.displayName}'s ${chosen.second.format.summary} instead"
            )
            return chosen.second
        }
    }
    if (better != null) {
        TrackLog.d(
            "BitChord",
            "download: '$title' from ${better.first.displayName} at ${better.second.format.summary}, over YouTube's AAC"
        )
        return better.second
    }
    val best = bestSeen.element
    if (best != null) TrackLog.d(
        "BitChord",
        "best offered for '$title' is ${best.first.displayName}'s ${best.second.format.summary}; taking YouTube's AAC over that"
    )
    // null means YouTube
    return null
}
