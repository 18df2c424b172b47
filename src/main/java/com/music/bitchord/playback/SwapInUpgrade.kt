package com.music.bitchord.playback

import android.net.Uri
import android.os.Bundle
import android.os.SystemClock

import com.music.bitchord.data.NerdStats
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.sources.SourceRegistry
import com.music.bitchord.data.sources.SourceStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Swaps the proved upgrade [stream] in for [mediaId] at [upgradedUri], resuming where the old
 * stream was cut; [warmedThrough] is the position the new stream was warmed to. Runs on the main
 * thread.
 */
internal fun PlaybackService.applyUpgrade(
    mediaId: String,
    stream: SourceStream,
    upgradedUri: String,
    warmedThrough: Long,
) {
    val service = this
    val uri = upgradedUri
    val startedAt = warmedThrough
    val tracking = service.scope
    val playing = service.swapPointFor(mediaId)
    // A running crossfade would fight the swap; shelve the upgrade for later.
    val ramping = service.crossfade
    if (ramping?.isTransitioning() == true) {
        QualityUpgrade.shelved[mediaId] = stream
        QualityUpgrade.asked.remove(mediaId)
        TrackLog.d("BitChord", "upgrade for $mediaId shelved: a crossfade was still running")
        return
    }
    if (playing == null) {
        // The track this upgrade was for is no longer playing; shelve it.
        QualityUpgrade.shelved[mediaId] = stream
        QualityUpgrade.asked.remove(mediaId)
        TrackLog.d("BitChord", "upgrade for $mediaId proved but the queue moved on; shelved")
        return
    }
    val current = playing.item
    val carried = current.mediaMetadata
    val position = playing.position
    val player = service.player ?: return
    // Not worth restarting inside the last stretch of the track.
    if (playing.duration > 0 && playing.duration - position < 20_000L) {
        TrackLog.d("BitChord", "upgrade abandoned: only ${playing.duration - position}ms of the track left")
        QualityUpgrade.forget(mediaId)
        return
    }
    // The stream may have been dropped while the upgrade was being proved.
    if (QualityUpgrade.forcedStream(Uri.parse(uri)) == null) {
        TrackLog.d("BitChord", "upgrade abandoned: its stream was dropped while it was being proved")
        return
    }
    // Landing past the warmed point is only logged, and the swap still goes ahead.
    if (position > startedAt) {
        TrackLog.d("BitChord", "upgrade landing at ${position}ms, past the ${startedAt}ms warmed for it")
    }
    val lineage = NerdStats.declaredFormat(mediaId)
    // Mark the swap in progress and when it was cut.
    service.swappingMediaId = mediaId
    // Elapsed realtime keeps counting through sleep and ignores wall-clock changes.
    val carriedAt = SystemClock.elapsedRealtime()
    service.swapCutAt = carriedAt
    val duration = carried.buildUpon().run {
        // The extras are copied into a new Bundle, or an empty one when null, before the flag is
        // added.
        setExtras(Bundle(carried.extras ?: Bundle()).apply {
            putBoolean("bitchord.qualityUpgraded", true)
        })
        build()
    }
    val index = player.currentMediaItemIndex
    val replaced = current.buildUpon().apply {
        setUri(uri)
        setMediaMetadata(duration)
        // Carry the manifest MIME type hint when the URL names one.
        val mime = StreamContainer.manifestMimeOf(stream.url)
        if (mime != null) setMimeType(mime)
    }.build()
    player.replaceMediaItem(index, replaced)
    val swapConfigId = stream.sourceConfigId
    val swapLabel = swapConfigId
        ?.let { SourceRegistry.config(it)?.displayName } ?: "Upgrade"
    NerdStats.onSourceStream(mediaId, stream.format, swapLabel)
    NerdStats.recordSource(mediaId, swapLabel)
    // The position was read before the item was replaced, so the new stream resumes where the old
    // one was cut.
    player.seekTo(player.currentMediaItemIndex, position)
    player.prepare()
    QualityUpgrade.shelved.remove(mediaId)
    TrackLog.d("BitChord", "upgraded to ${stream.format.summary} at ${position}ms ($swapLabel)")
    // Watch how the swapped-in stream plays out against the one it replaced.
    val cut = mediaId to Triple(playing.uri, position, playing.duration)
    // The watch needs a known length, so it only starts when the replaced stream's duration is
    // positive.
    if (cut.second.third > 0) {
        tracking.launch(TrackLog.about(cut.first)) {
            service.revertUpgrade(this, cut.first, cut.second.third, lineage, cut.second.first, cut.second.second)
        }
    }
    // Removing the follow-up means it is taken at most once. The current upgrade job is handed to
    // the race.
    val queued = QualityUpgrade.followUps.remove(mediaId)
    if (queued != null) {
        // A follow-up queued during the race becomes the next pending upgrade.
        QualityUpgrade.pending[mediaId] = queued
        QualityUpgrade.asked.remove(mediaId)
        NerdStats.onLosslessRaceStart(mediaId)
        val previous = service.upgradeJob
        tracking.launch { service.raceUpgrade(previous, player) }
    }
    // Not while in a Listen Together party.
    if (!ListenTogether.state.value.inParty) {
        tracking.launch(Dispatchers.IO) {
            QualityUpgrade.pinterpHandler(uri)
        }
    }
}
