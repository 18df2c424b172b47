package com.music.bitchord.playback

import android.net.Uri
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaLibraryService
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.sources.SourceRegistry
import com.music.bitchord.data.sources.SourceStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PlaybackService : MediaLibraryService() {

    var player: ExoPlayer? = null

    private suspend fun swapIn(mediaId: String, stream: SourceStream) {
        // Drop the upgrade if the current quality ceiling no longer permits its source.
        val sourceConfigId = stream.sourceConfigId
        val quality = AppSettings.effectiveAudioQuality
        // Drops only when the config and its kind are found; an unknown source is let through.
        if (sourceConfigId != null &&
            SourceRegistry.config(sourceConfigId)?.kind?.let { kind -> quality.permits(kind) } == false
        ) {
            TrackLog.d(
                "BitChord",
                "upgrade dropped: the quality ceiling no longer allows its source",
                mediaId,
            )
            return
        }

        // Player is read on the main thread.
        val point = withContext(Dispatchers.Main) { swapPointFor(mediaId) } ?: return
        // Too close to the end to be worth swapping.
        if (point.duration > 0 && point.duration - point.position < 20000L) {
            // Unknown durations are negative in ExoPlayer, so they skip this check.
            TrackLog.d("BitChord", "upgrade abandoned: only ${point.duration - point.position}ms of the track left")
            return
        }
        // Value of the q parameter, or null when it is absent, blank or "original";
        // "...&q=hifi-2&x=1" gives "hifi-2".
        val pinned = point.uri.substringAfter("&q=", "").substringBefore('&').ifBlank { null }
            ?.takeUnless { it == "original" }
        // Climb one rung above the one the current URI asks for.
        val climbed = pinned?.removePrefix("hifi-")?.toIntOrNull() ?: 1
        val nextRung = if (pinned == null) "hifi" else "hifi-${climbed + 1}"

        // The current URI without its quality and direct-YouTube parameters, asking for the next rung.
        val newUri = point.uri.substringBefore("&q=")
            .replace("&direct_youtube=1", "") + "&q=$nextRung"

        // Whether the forced stream for the new URI is the very stream being swapped in.
        val forced = QualityUpgrade.forcedStream(Uri.parse(newUri))?.url == stream.url

        // Registered before the audition; every failed path below removes it again with forget.
        QualityUpgrade.forced[mediaId] = stream

        // The audition's result counts only while the ceiling still permits the source.
        val started = auditionUpgrade(mediaId, point, newUri, stream, forced)?.takeIf {
            // Read again because the setting may have changed while the audition was suspended.
            val currentQuality = AppSettings.effectiveAudioQuality
            sourceConfigId == null ||
                SourceRegistry.config(sourceConfigId)?.kind?.let { kind -> currentQuality.permits(kind) } != false
        }
        if (started == null) {
            QualityUpgrade.forget(mediaId)
            withContext(Dispatchers.IO) { QualityUpgrade.dropAudition(newUri) }
            return
        }

        // Wait up to 20 s while a transition is in progress.
        var waited = 0L
        // A null answer counts as no transition. After 20 s, 80 polls, the upgrade goes ahead
        // anyway.
        while (withContext(Dispatchers.Main) { transitionInProgress() } == true && waited < 20000L) {
            delay(250L)
            waited += 250L
        }

        // A transition that ended less than five seconds ago is given the rest of that time.
        val sinceTransition = withContext(Dispatchers.Main) { msSinceTransitionEnded() }
        if (sinceTransition != null && sinceTransition < 5000L) {
            // A transition that ended 1200 ms ago gives a 3800 ms hold.
            val hold = 5000L - sinceTransition
            TrackLog.d(
                "BitChord",
                "upgrade for $mediaId holding ${hold}ms; a transition just ended",
            )
            delay(hold)
        }

        withContext(Dispatchers.Main) { applyUpgrade(mediaId, stream, newUri, started) }
    }

    /**
     * Where to swap [mediaId] in: only while it is the current item, its URI is not
     * already on a numbered hifi rung and it is not pinned to the original.
     */
    private fun swapPointFor(mediaId: String): PlaybackService.SwapPoint? {
        val p = player ?: return null
        val item = p.currentMediaItem ?: return null
        if (item.mediaId != mediaId) return null
        val uri = item.localConfiguration?.uri?.toString() ?: return null
        if (uri.contains("q=hifi-")) return null
        // The user pinned this track to its original version.
        if (OriginalVersion.isPinned(mediaId)) {
            TrackLog.d("BitChord", "no swap for $mediaId: it is held on the original", mediaId)
            return null
        }
        return PlaybackService.SwapPoint(p.currentPosition, p.duration, item, uri)
    }
}
