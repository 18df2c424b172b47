package com.music.bitchord.data.sources

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Finds the best stream across several sources. Every source is matched and,
 * when it yields a stream, passed through [refine], all concurrently. Streams
 * rejected by [accept] are skipped. The better stream format wins; on a tie,
 * the source listed earlier wins. Stops after the first round that has a pick
 * unless [waitForAll] is set, and gives up waiting once [timeoutMs] has passed.
 * Sources still running at the end are cancelled.
 */
internal suspend fun SourceResolver.raceBestAcross(
    timeoutMs: Long?,
    sources: List<MusicSource>,
    accept: (MusicSource, SourceStream) -> Boolean,
    waitForAll: Boolean,
    target: TrackMatcher.Target,
    request: StreamRequest,
    strictLength: Boolean,
    requireSharedArtist: Boolean,
    driftSec: Int,
    lengthLater: ((MusicSource) -> Unit)?,
    checkFileLength: Boolean,
    refine: suspend (MusicSource, SourceStream) -> SourceStream?,
): Pair<MusicSource, SourceStream>? = coroutineScope {
    // Nanoseconds, e.g. 1500 ms gives nanoTime plus 1_500_000_000. A null timeout means no limit.
    val deadline = timeoutMs?.let { System.nanoTime() + it * 1_000_000 }
    // Rank used to break format ties. If a source is listed twice, its last position is the one
    // kept.
    val indexOf = sources.withIndex().associate { (i, s) -> s to i }
    val pending = sources.map { source ->
        async {
            val stream = matchAndStream(
                source, target, request, waitForAll,
                strictLength, requireSharedArtist, driftSec, lengthLater, checkFileLength
            )
            source to (if (stream != null) refine(source, stream) else null)
        }
    }.toMutableList()
    var best: Pair<MusicSource, SourceStream>? = null
    try {
        afterAny@ while (pending.isNotEmpty()) {
            val done = if (deadline == null) {
                select<Deferred<Pair<MusicSource, SourceStream?>>> {
                    pending.forEach { d -> d.onAwait { d } }
                }
            } else {
                // Clamped at zero so an expired deadline makes withTimeoutOrNull return null at
                // once, ending the wait with the best pick so far.
                val remaining = ((deadline - System.nanoTime()) / 1_000_000).coerceAtLeast(0)
                withTimeoutOrNull(remaining) {
                    select<Deferred<Pair<MusicSource, SourceStream?>>> {
                        pending.forEach { d -> d.onAwait { d } }
                    }
                } ?: break@afterAny
            }
            // Take everything that has already finished along with the one just picked.
            val finished = pending.filter { it !== done && it.isCompleted } + done
            pending.removeAll(finished.toSet())
            for (deferred in finished) {
                // Already completed, so this does not suspend; a failed source rethrows here.
                val (source, stream) = deferred.await()
                if (stream == null) continue
                if (!accept(source, stream)) continue
                // A stream replaces the pick when its format is better, or when neither format
                // beats the other and its source is listed earlier.
                if (best == null ||
                    isBetter(stream.format, best.second.format) ||
                    (!isBetter(best.second.format, stream.format) &&
                        (indexOf.getValue(source) < indexOf.getValue(best.first)))
                ) {
                    best = source to stream
                }
            }
            // With waitForAll, rounds continue until every source finishes or the deadline passes.
            if (best != null && !waitForAll) break
        }
        // Cancel the rest, or coroutineScope would wait for every remaining source before
        // returning.
        pending.forEach { it.cancel() }
        best
    } catch (t: Throwable) {
        pending.forEach { it.cancel() }
        throw t
    }
}

/**
 * Best stream across the [elsewhere] sources within [budgetMs], handing each
 * matched stream to [keep].
 */
internal suspend fun CoroutineScope.elsewhereBest(
    elsewhere: List<MusicSource>,
    target: TrackMatcher.Target,
    strictLength: Boolean,
    budgetMs: Long?,
    keep: suspend (MusicSource, SourceStream) -> Unit,
    wantsLossless: Boolean,
    losslessOverBudget: Ref.ObjectRef<Pair<MusicSource, SourceStream>?>,
) = SourceResolver.bestAcross(
    elsewhere, target, StreamRequest.Best, strictLength, false,
    refine = { source, stream ->
        keep(source, stream)
        stream
    },
    timeoutMs = budgetMs,
    accept = { _, _ -> !wantsLossless || losslessOverBudget.element == null },
)
