/*
 * Decides for each media item whether to start smart track analysis, and on which audio, and
 * leaves all shared state in `trackAnalyzer`'s sets and maps so that repeated calls stay
 * idempotent. Work is skipped in three cases: the id is blank, analysis is stopped, or analysis
 * for the id is already running. A call may queue a restore of stored results, resolve a source
 * URI in the background, pick cached renditions or a long enough cached head, and then either
 * queue a `TrackAnalysisTask` or ask `AudioCache` for an analysis head. Items left waiting are
 * reconsidered on a later call.
 */
package com.music.bitchord.playback

import androidx.media3.common.MediaItem
import com.music.bitchord.data.sources.SourceResolver
import com.music.bitchord.playback.smart.TrackAnalysisTask
import com.music.bitchord.playback.smart.TrackAnalyzer
import com.music.bitchord.playback.smart.TrackRestoreTask
import kotlinx.coroutines.launch
import java.util.Locale

// PlaybackServiceItemHandler: media item handlers of PlaybackService.
internal fun PlaybackService.resolveItemInternal(item: MediaItem, durationMs: Long) {
        val trackAnalyzer = trackAnalyzer
        val uri = item.localConfiguration?.uri ?: return
        val mediaId = item.mediaId
        val durationSec = durationMs.toDouble() / 1000.0
        if (mediaId.isBlank() || TrackAnalyzer.stopped || mediaId in trackAnalyzer.running) return
        // Initializes the lazy thermal watch before its status is read
        trackAnalyzer.thermalWatch
        // At thermal status 3 or above no analysis starts. Only a one-time restore is queued,
        // because `restoreAttempted.add` returns false for an id it has already seen.
        if (trackAnalyzer.thermalStatus >= 3) {
            if (!trackAnalyzer.results.containsKey(mediaId) && trackAnalyzer.restoreAttempted.add(mediaId)) {
                trackAnalyzer.executor.execute(TrackRestoreTask(trackAnalyzer, mediaId))
            }
            return
        }
        // A URI with authority "source" and no "v" parameter must first be mapped to a playable
        // URI. Until `sourceAnalysisUris` holds one, this expression yields null and the call
        // returns.
        val needsSource = uri.getQueryParameter("v") == null && uri.authority == "source"
        val sourceAnalysisUri = if (needsSource) {
            // Mix URIs are never analyzed; the null falls through to the return below.
            if (uri.getQueryParameter("mix") != null) {
                null
            } else {
                trackAnalyzer.sourceAnalysisUris[mediaId]
                    ?: run {
                        // Resolution is launched at most once per id, because the id must be
                        // absent from `sourceResolutionAttempted` and newly added to
                        // `sourceResolutions`.
                        if (mediaId !in trackAnalyzer.sourceResolutionAttempted &&
                            trackAnalyzer.sourceResolutions.add(mediaId)
                        ) {
                            val target = SourceResolver.targetIn(uri)
                            trackAnalyzer.sourceResolutionScope.launch {
                                trackAnalyzer.resolveSourcePlayback(target, mediaId)
                            }
                        }
                        null
                    }
            }
        } else {
            uri
        } ?: return
        // The restore is queued once per id, before deciding on fresh analysis, and does not stop
        // the analysis path.
        if (!trackAnalyzer.results.containsKey(mediaId) && trackAnalyzer.restoreAttempted.add(mediaId)) {
            trackAnalyzer.executor.execute(TrackRestoreTask(trackAnalyzer, mediaId))
        }
        val cacheScheme = sourceAnalysisUri.scheme?.lowercase(Locale.ROOT)
        // Local file and content URIs are read directly, so cache renditions are not consulted.
        val renditions = if (cacheScheme == "file" || cacheScheme == "content") {
            emptyList()
        } else {
            AudioCache.renditionsOf(sourceAnalysisUri)
                // A "v" hint on the URI limits the renditions to that cache key
                .filter {
                    val hint = sourceAnalysisUri.getQueryParameter("v")
                    hint == null || it.key == hint
                }
                // Streams known to be unplayable are skipped
                .filter { it.isComplete && it.key !in trackAnalyzer.badRenditions }
        }
        // Usable = a rendition that will actually play: complete AND not proven bad
        val hasRendition = cacheScheme == "file" || cacheScheme == "content" || renditions.isNotEmpty()
        val existing = trackAnalyzer.results[mediaId]
        val untriedRendition = if (cacheScheme == "file" || cacheScheme == "content") {
            // Local files have a single source URI
            uri.toString() !in trackAnalyzer.triedRenditions
        } else {
            renditions.any { it.key !in trackAnalyzer.triedRenditions }
        }
        // Analysis starts when there is no result yet. For a provisional result it starts only
        // once a usable rendition exists. For a final result that is not usable it starts only
        // while some rendition remains untried.
        if (
            existing == null ||
            (if (mediaId in trackAnalyzer.provisional) hasRendition else !existing.isUsable() && untriedRendition)
        ) {
            if (existing != null && !existing.isUsable()) trackAnalyzer.shortDecodes.remove(mediaId)
            val target = if (hasRendition) {
                null
            } else {
                // Longest-buffered head wins; a rendition already tried only comes back once its
                // cached prefix has doubled
                val previousHead = trackAnalyzer.headAttempts
                val neededPayload = AudioCache.renditionsOf(sourceAnalysisUri)
                    .filter {
                        val hint = sourceAnalysisUri.getQueryParameter("v")
                        hint == null || it.key == hint
                    }
                    .filter { it.cachedPrefix > 0 && it.key !in trackAnalyzer.badRenditions }
                    .filter {
                        val baseline = previousHead[it.key]
                        // For example, a rendition last tried with a 300,000-byte prefix is
                        // eligible again once 600,000 bytes are cached.
                        baseline == null || it.cachedPrefix >= baseline * 2
                    }
                    .maxByOrNull { TrackAnalyzer.headSecondsOf(it, durationSec) }
                val headTarget = if (neededPayload != null) {
                    val key = neededPayload.key
                    val cachedPrefix = neededPayload.cachedPrefix
                    // Head = 12 s of audio at the track's average byte rate with a 1.35 margin,
                    // floor 256 KB, capped at the content length
                    val fullTarget = if (
                        durationSec.isFinite() && durationSec > 12.0 && neededPayload.contentLength > 0L
                    ) {
                        (
                            neededPayload.contentLength / durationSec * 12.0 * 1.35
                            )
                            .toLong()
                            .coerceAtLeast(262_144L)
                            .coerceAtMost(neededPayload.contentLength)
                    } else {
                        262_144L
                    }
                    // A prefix that meets the target becomes the new doubling baseline. For
                    // example, 6,000,000 bytes over 240 s gives 25,000 B/s × 12 × 1.35 = 405,000
                    // bytes.
                    if (cachedPrefix >= fullTarget) {
                        previousHead[key] = cachedPrefix
                        neededPayload
                    } else {
                        // A head that is still too short yields no target, and the id@key pair is
                        // recorded in `headSkipLogged`.
                        trackAnalyzer.headSkipLogged.add("$mediaId@$key")
                        null
                    }
                } else {
                    null
                }
                headTarget
            }
            if (!hasRendition && target == null) {
                // Nothing to analyze yet: ask the cache for an analysis head
                AudioCache.requestAnalysisHead(sourceAnalysisUri)
            } else if (trackAnalyzer.running.add(mediaId)) {
                trackAnalyzer.executor.execute(
                    TrackAnalysisTask(
                        trackAnalyzer, mediaId, hasRendition, sourceAnalysisUri, durationSec, target
                    )
                )
            }
            return
        }
        if (mediaId in trackAnalyzer.provisional && !hasRendition) {
            // A provisional result without a rendition keeps requesting the analysis head
            AudioCache.requestAnalysisHead(sourceAnalysisUri)
        }
    }

/**
 * Writes to `loudnessB` when `activeFilter` is `transitionFilterA`, and to `loudnessA` otherwise.
 * The chosen filter is tagged with the finished item's id and the id that follows it.
 */
internal fun PlaybackService.removeFinishedItemInternal(item: MediaItem, nextMediaId: String?) {
        val filter = if (activeFilter === transitionFilterA) loudnessB else loudnessA
        filter.mediaId = item.mediaId
        filter.nextMediaId = nextMediaId
    }
