package com.music.bitchord.wear

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.music.bitchord.data.lyrics.LyricsTranslation
import com.music.bitchord.data.sources.AddonSource
import com.music.bitchord.data.sources.SourceConfig
import com.music.bitchord.data.sources.SourceRegistry

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

import kotlin.io.copyTo

/**
 * Appaire la montre : connexion adb, téléversement de l'APK embarqué, lancement.
 */
internal suspend fun WatchInstaller.pairAndInstall(host: String, port: Int, code: String, context: Context, nodeId: String) {
    // Creation failure returns before the try block, so the finally below never touches an adb
    // that doesn't exist.
    val adb = try {
        WatchInstaller.Adb(context)
    } catch (e: Throwable) {
        _pairing.value = WatchPairingState.Failed(e.message ?: "adb")
        return
    }
    try {
        if (!adb.pair(host, port, code.trim())) throw IllegalStateException("pairing refused")
        // The connection uses a port found after pairing, not the pairing port. The search gives
        // up after 15 s.
        val watchPort = withTimeoutOrNull(15_000) { findWatchPort(host) }
            ?: throw IllegalStateException("watch not found after pairing")
        if (!adb.connect(host, watchPort)) throw IllegalStateException("connection refused")
        _pairing.value = WatchPairingState.Installing

        val apk = bundledApk(context)
        // `install -S` lit l'APK depuis le flux ; la réponse de la commande donne le statut.
        adb.openStream("exec:cmd package install -r -S ${apk.length()}").use { cmd ->
            val out = cmd.openOutputStream()
            // The byte count sent in the command is apk.length(), so the whole file must be
            // copied.
            apk.inputStream().use { it.copyTo(out, 64 * 1024) }
            out.flush()
            val reply = withTimeoutOrNull(120_000) { cmd.awaitInstallReply() }
                ?: throw IllegalStateException("the watch didn’t answer")
            // Without "Success", the trimmed reply becomes the error, or "install failed" if it is
            // empty.
            if (!reply.trim().contains("Success")) {
                throw IllegalStateException(reply.trim().ifEmpty { "install failed" })
            }
        }

        // Le lancement sur la montre est au mieux : un échec ici n'annule pas l'installation.
        runCatching {
            adb.openStream("exec:am start -n ${context.packageName}/com.music.bitchord.wear.WearActivity").use { start ->
                withTimeoutOrNull(10_000) { start.awaitLaunch() }
            }
        }
        installedAt[nodeId] = System.currentTimeMillis()
        _watches.update { watches ->
            watches?.map {
                if (it.nodeId == nodeId) it.copy(status = WatchAppStatus.UP_TO_DATE) else it
            }
        }
        _pairing.value = WatchPairingState.Installed
        stopPairing()
        delay(5_000)
        refresh(context)
    } catch (e: Exception) {
        _pairing.value = WatchPairingState.Failed(e.message ?: e.javaClass.simpleName)
    } finally {
        // Each cleanup step is wrapped separately so a failing disconnect still lets close run.
        runCatching { adb.disconnect() }
        runCatching { adb.close() }
    }
}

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
    return runCatching { LyricsTranslationClient.translate(lang, code, listOf(batch)) }
        .getOrNull()?.firstOrNull()
}

internal suspend fun refreshSources(
    sources: MutableState<List<SourceConfig>>,
    labels: SnapshotStateMap<String, String>,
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
