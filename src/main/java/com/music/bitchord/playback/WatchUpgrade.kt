package com.music.bitchord.playback

import com.music.bitchord.data.NerdStats
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.sources.SourceRegistry
import com.music.bitchord.data.sources.StreamFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Reverts a quality upgrade to the previous stream unless the replacement is confirmed within
 * ten seconds.
 */
internal suspend fun PlaybackService.revertUpgrade(
    scope: kotlinx.coroutines.CoroutineScope,
    mediaId: String,
    previousDuration: Long,
    format: StreamFormat?,
    previousUri: String,
    position: Long,
) {
    // Timeout returns null, so only an explicit true keeps the upgrade; false or a timeout
    // reverts.
    val verdict = withTimeoutOrNull(10_000L) {
        QualityUpgrade.describes(mediaId, previousDuration, player)
    }
    if (verdict == true) return

    // Act only while the same track is still current.
    val p = player ?: return
    val current = p.currentMediaItem
    if (current == null || current.mediaId != mediaId) return

    val reported = p.duration
    val decoder = p.playbackState
    val buffered = p.bufferedPosition
    TrackLog.w("BitChord", "upgrade reverted: replacement reports ${reported}ms against ${previousDuration}ms " +
        "(state=$decoder, buffered=${buffered}ms)")
    QualityUpgrade.forget(mediaId)

    // Restore the previous stream's details in the stats panel.
    if (format != null) {
        // Without a configured source name, substitutes show as "Module" and everything else as
        // "YouTube".
        val sourceName = StreamChoice.of(mediaId)?.sourceConfigId
            ?.let { SourceRegistry.config(it)?.displayName }
            ?: if (StreamChoice.isSubstitute(mediaId)) "Module" else "YouTube"
        NerdStats.onSourceStream(mediaId, format, sourceName)
    } else NerdStats.clearDeclared(mediaId)

    swappingMediaId = mediaId
    // Captured before the swap, so the stall wait targets the upgraded URI.
    val unreachable = current.localConfiguration?.uri
    val slot = p.currentMediaItemIndex
    // Swap back to the previous URI and resume at the saved position.
    p.replaceMediaItem(
        slot,
        current.buildUpon().setUri(previousUri).setMimeType(null).build(),
    )
    p.seekTo(p.currentMediaItemIndex, position)
    p.prepare()

    // Launched on IO in the caller's scope; this function does not wait for it.
    unreachable?.let { uri ->
        scope.launch(Dispatchers.IO) { QualityUpgrade.awaitStall(uri) }
    }
}

/**
 * A better copy asked for while the last swap of the same track still ran: it is looked for once
 * the job before it, [previous], is done.
 */
internal suspend fun PlaybackService.raceUpgrade(previous: kotlinx.coroutines.Job?, player: androidx.media3.exoplayer.ExoPlayer) {
    previous?.join()
    kotlinx.coroutines.withContext(Dispatchers.Main) { lookForBetterCopy(player) }
}
