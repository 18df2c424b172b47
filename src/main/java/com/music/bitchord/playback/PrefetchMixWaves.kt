package com.music.bitchord.playback

import android.os.SystemClock
import androidx.media3.common.MediaItem
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Decodes, on the IO dispatcher, the band waves of each deck that is not ready yet, outgoing first. Each result goes
 * straight into [outgoingWave] or [incomingWave] when it returns, its id leaves [pendingWaveIds], and the waves are
 * republished.
 */
internal suspend fun CrossfadeController.prefetchMixWaves(
    outReady: Boolean, outItem: MediaItem, outDurationMs: Long, outFrom: Double, outTo: Double,
    inReady: Boolean, inItem: MediaItem, inDurationMs: Long, inFrom: Double, inTo: Double,
) {
    val incomingId = inItem.mediaId
    val outgoingId = outItem.mediaId
    val pending = pendingWaveIds
    val failedAt = failedWaveAt
    // The decks are decoded one after the other, so the incoming one never starts before the
    // outgoing one finishes.
    if (!outReady) {
        outgoingWave = withContext(Dispatchers.IO) {
            SystemClock.elapsedRealtime()
            // about 40 bins per second of the span, clamped to 64..3000
            val bands = runCatching {
                // At 10 s of span this gives 400 bins, 1 s is raised to 64, and 100 s is capped at
                // 3000.
                mixWaveform(
                    outItem, outDurationMs, outFrom, outTo,
                    (((outTo - outFrom) * 40).toInt()).coerceIn(64, 3000),
                )
            }.getOrNull()
            String.format(Locale.ROOT, "%.1f-%.1fs", outFrom, outTo)
            SystemClock.elapsedRealtime()
            if (bands != null) CrossfadeController.DeckWave(outItem.mediaId, outFrom, outTo, bands) else null
        }
        // a wave that failed is remembered by its item id, with the time it failed
        if (outgoingWave == null) failedAt[outgoingId] = SystemClock.elapsedRealtime()
        // The id leaves the pending set whether the decode succeeded or failed, and the waves are
        // republished after each deck rather than once at the end.
        pending.remove(outgoingId); republishWaves()
    }
    if (!inReady) {
        incomingWave = withContext(Dispatchers.IO) {
            SystemClock.elapsedRealtime()
            val bands = runCatching {
                // The incoming span is sized the same way as the outgoing one.
                mixWaveform(
                    inItem, inDurationMs, inFrom, inTo, (((inTo - inFrom) * 40).toInt()).coerceIn(64, 3000),
                )
            }.getOrNull()
            String.format(Locale.ROOT, "%.1f-%.1fs", inFrom, inTo)
            SystemClock.elapsedRealtime()
            if (bands != null) CrossfadeController.DeckWave(inItem.mediaId, inFrom, inTo, bands) else null
        }
        if (incomingWave == null) failedAt[incomingId] = SystemClock.elapsedRealtime()
        pending.remove(incomingId); republishWaves()
    }
}
