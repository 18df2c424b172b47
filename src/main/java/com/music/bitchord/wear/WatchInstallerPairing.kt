package com.music.bitchord.wear


import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.music.bitchord.data.lyrics.LyricsTranslation
import com.music.bitchord.data.sources.AddonSource
import com.music.bitchord.data.sources.MusicSource
import com.music.bitchord.data.sources.SourceConfig
import com.music.bitchord.data.sources.SourceHealth
import com.music.bitchord.data.sources.SourceRegistry

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext


/**
 * Traduit les lots via [runDownload], par paires en parallèle. Renvoie null si la langue
 * cible est vide ou l'anglais, ou si un seul lot a échoué.
 */
internal suspend fun translateBatches(
    lang: String,
    code: String,
    batches: List<LyricsTranslation.Batch>,
): List<String>? {
    val target = LyricsTranslation.canonicalLanguage(lang)
    if (target.isBlank() || target == "en") return null
    val answers = mutableListOf<LyricsTranslation.BatchAnswer?>()
    coroutineScope {
        // At most two batches run at once. Each slice is awaited before the next, so answers keep
        // batch order. For example, five batches run as slices of 2, 2 and 1.
        for (slice in batches.chunked(2)) {
            answers += slice.map { batch -> async { runDownload(batch, target, code) } }.awaitAll()
        }
    }
    // Any failed batch discards the whole result rather than returning a partial list.
    if (answers.any { it == null }) return null
    return answers.filterNotNull().flatMap { it.translations }
}

private suspend fun runDownload(batch: LyricsTranslation.Batch, lang: String, code: String) : LyricsTranslation.BatchAnswer? {
    // Un lot raté donne null plutôt qu'une exception.
    return runCatching { LyricsTranslation.translateBatch(batch, lang) }.getOrNull()
}

internal suspend fun refreshSources(
    sources: MutableState<List<SourceConfig>>,
    labels: SnapshotStateMap<String, SourceHealth>,
) {
    // Only complete server-backed sources not awaiting lossless output are refreshed, one at a
    // time.
    sources.value.filter { it.kind.needsServer && it.isComplete && !it.awaitsLosslessOutput }.forEach { config ->
        val source = SourceRegistry.instances[config.id] ?: return@forEach
        labels[config.id] = withContext(Dispatchers.IO) { fetchLabel(source) }
        // The registry is updated only when the addon's label differs from the stored one.
        if (source is AddonSource) {
            withContext(Dispatchers.IO) { fetchAddonLabel(source) }
                ?.takeIf { it != config.label }
                ?.let { SourceRegistry.config(config.id)?.let { c -> SourceRegistry.update(c.copy(label = it)) } }
        }
    }
}

/** The health probe of [source]; a failed probe reports it unreachable with its message. */
private suspend fun fetchLabel(source: MusicSource): SourceHealth =
    try {
        source.health()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        SourceHealth.Unreachable(e.message ?: "Failed")
    }

/** The addon's name from its manifest; null when the manifest can't be read. */
private suspend fun fetchAddonLabel(source: AddonSource): String? =
    try {
        source.manifestName()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        null
    }
