package com.music.bitchord.ui

import com.music.bitchord.data.lyrics.LyricsTranslation
import com.music.bitchord.data.sources.AddonSource

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Runs one search against every addon source in parallel and collects the per-addon result
 * lists in [addons] order, awaiting each one in turn.
 */
suspend fun searchAddons(addons: List<AddonSource>, query: String) = coroutineScope {
    // Every search starts before any is awaited. If one throws, coroutineScope cancels the rest
    // and rethrows, so no partial list is returned. An empty addons list gives an empty result.
    addons.map { source ->
        async {
            source.search(query)
        }
    }.map { it.await() }
}

/**
 * Romanizes [batches] two at a time: each pair is requested in parallel and awaited before the
 * next pair starts. Results are flattened in [batches] order.
 */
suspend fun romanizeAddonBatches(
    batches: List<LyricsTranslation.Batch>,
    lyricsLang: String,
) = coroutineScope {
    // Five batches run as [0,1], [2,3], [4], so at most two requests are in flight. A failure
    // cancels its pair and stops the later pairs.
    batches.chunked(2).flatMap { chunk ->
        chunk.map { batch ->
            async {
                LyricsTranslation.romanizeBatch(batch, lyricsLang)
            }
        }.awaitAll()
    }
}

/**
 * Translates [batches] two at a time: each pair is requested in parallel and awaited before the
 * next pair starts. Results are flattened in [batches] order.
 */
suspend fun translateAddonBatches(
    batches: List<LyricsTranslation.Batch>,
    lyricsLang: String,
) = coroutineScope {
    // Uses the same pairing: three batches run as [0,1], then [2].
    batches.chunked(2).flatMap { chunk ->
        chunk.map { batch ->
            async {
                LyricsTranslation.translateBatch(batch, lyricsLang)
            }
        }.awaitAll()
    }
}
