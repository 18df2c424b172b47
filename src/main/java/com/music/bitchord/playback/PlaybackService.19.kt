package com.music.bitchord.playback

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.net.Uri
import android.os.SystemClock
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaLibraryService
import com.music.bitchord.data.NerdStats
import com.music.bitchord.data.PlayedLog
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.innertube.PlaybackTracker
import com.music.bitchord.data.innertube.StreamResolver
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.model.QueueTier
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.scrobbling.ScrobbleManager
import com.music.bitchord.data.stats.ListeningRecorder
import com.music.bitchord.download.Downloads
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class PlaybackService : MediaLibraryService() {

    val scope = CoroutineScope(Dispatchers.Default)

    var scrobbleManager: ScrobbleManager? = null


    var listenBrainzSong: Song? = null
    var listenBrainzStartMs: Long = 0L
    var listenBrainzDurationMs: Long? = null

    var lastPositionSeconds: Long = 0L

    var player: ExoPlayer? = null

    var retryingMediaId: String? = null

    var trackSelectedAt: Long? = null

    var activeTrackIsDolbyAtmos = false

    var currentAudioInputFormat: Format? = null

    var audibleMediaId: String? = null

    var consecutiveErrorSkips = 0

    val recoveries = mutableMapOf<String, Any>()

    val localBitrateCache = ConcurrentHashMap<String, Int>()

    val measuredBitrateCache = ConcurrentHashMap<String, Int>()

    var boundedContextWindow: QueueWindow? = null

    var foreignCachePurgeJob: Job? = null

    var loudnessRetryJob: Job? = null

    fun onTrackBecameCurrent(
        item: MediaItem?,
        previousEnded: Boolean,
        reason: Int,
        crossfaded: Boolean,
    ) {
        val player = this.player ?: return
        // Sync the bounded context window only for context-tier items outside a listening party; a
        // null item or one from another tier leaves the window as is.
        boundedContextWindow?.let { window ->
            if (ListenTogether.state.value.inParty || item == null || item.queueTier != QueueTier.CONTEXT) {
                return@let
            }
            val canonicalIndex = QueueShuffle.getCanonicalIndex(item, QueueShuffle.ctx) ?: return@let
            val cycleId = item.contextCycleId
            // An item without a cycle id is not part of a shuffle cycle, so the window jumps
            // straight to its canonical index.
            if (cycleId == null) {
                if (window.currentIndex != canonicalIndex) window.jumpTo(canonicalIndex)
                return@let
            }
            // Skip when the window has no current position or the canonical index falls outside 0
            // until canonicalCount.
            if (window.currentIndex == null || canonicalIndex < 0 || canonicalIndex >= window.canonicalCount) {
                return@let
            }

            if (cycleId == window.activeCycleId) {
                // A negative inverse position means the index is not in this cycle's order, so the
                // window is left untouched.
                val logicalIndex = window.inversePositions[canonicalIndex]
                if (logicalIndex >= 0) window.moveWithinCycle(logicalIndex)
            } else if (window.activeCycleId != Long.MAX_VALUE && cycleId == window.activeCycleId + 1L) {
                val plannedOrder = window.plannedOrder(cycleId)
                val logicalIndex = plannedOrder.indexOf(canonicalIndex).takeIf { it >= 0 } ?: return@let
                // The old current item finished its cycle; retain it in
                // lastCycleFinal, then activate the observed one.
                window.lastCycleFinal = window.currentIndex
                window.activeCycleId = cycleId
                window.logicalOrder = plannedOrder
                window.plannedCycles.remove(cycleId)
                window.rebuildInverse()
                window.logicalCursor = logicalIndex
                window.currentIndex = window.logicalOrder[logicalIndex]
                // Everything up to and including the new cursor counts as consumed. A logical
                // index of 2 marks three entries.
                window.consumed.clear()
                for (index in 0..logicalIndex) window.consumed.add(window.logicalOrder[index])
            }
        }
        // Persist the bounded queue's position.
        if (boundedContextWindow != null && !ListenTogether.state.value.inParty) {
            saveBoundedContextSnapshot(player, false)
        }
        currentAudioInputFormat = null
        val statsMediaId = item?.mediaId
        NerdStats.generation.incrementAndGet()
        NerdStats.activeMediaId = statsMediaId
        NerdStats.current.value = null
        measuredBitrateCache.clear()
        // clear the per-track fields of the output status
        AudioOutputStatus.current.value = AudioOutputStatus.current.value.copy(
            measuredBitrate = null,
            decoderName = null,
        )
        item?.toSong()?.let { song ->
            val cacheUri = item.localConfiguration?.uri
            val videoId = song.videoId
            if (song.localUri == null && !videoId.isBlank()) {
                val playedIds = AudioCache.playedIds
                // The set is cleared whole rather than trimmed, so it never holds more than 257
                // ids.
                if (playedIds.size > 256) playedIds.clear()
                playedIds.add(videoId)
                AudioCache.noteSongs(listOf(song))
                if (AudioCache.cache != null && cacheUri?.scheme == "bitchord") {
                    AudioCache.scope.launch {
                        AudioCache.forTrack(
                            cacheUri,
                            null,
                        )
                    }
                }
            }

            // remember what played: drop an older entry of this song, then append it
            val playedId = song.videoId
            if (!playedId.isBlank()) {
                val sharedPreferences = getSharedPreferences("played_log", Context.MODE_PRIVATE)
                // At most 50 entries are stored, and this song appears only once.
                val others = PlayedLog.recent(this, 50).filter { it.videoId != playedId }
                val stored = PlayedLog.Stored(
                    (others + listOf(song)).take(50).map { LastPlayed.StoredTrack.from(it) }
                )
                // If encoding fails, the stored list keeps its previous value.
                val encoded = runCatching {
                    PlayedLog.json.encodeToString(PlayedLog.Stored.serializer(), stored)
                }.getOrNull()
                if (encoded != null) {
                    sharedPreferences.edit().putString("songs", encoded).apply()
                }
            }
        }
        // Restart the purge of stale cache entries on every track change.
        foreignCachePurgeJob?.cancel()
        foreignCachePurgeJob =
            scope.launch { com.music.bitchord.data.sources.StreamCache.purgeForeignStaleUris(this@PlaybackService) }
        // For a local file whose bitrate isn't known yet, measure it off the
        // main thread.
        if (item != null) {
            val id = item.mediaId
            if (isLocalPlayback(id, item) && !localBitrateCache.containsKey(id)
            ) {
                val uri =
                    (if (id.startsWith("content://") || id.startsWith("file://")) id
                    else if (id.startsWith("/")) "file://$id"
                    else null)?.let { Uri.parse(it) }
                    ?: item.localConfiguration?.uri?.takeIf {
                        it.scheme == "file" || it.scheme == "content"
                    }
                    ?: item.requestMetadata.mediaUri?.takeIf {
                        it.scheme == "file" || it.scheme == "content"
                    }
                    ?: item.mediaMetadata.extras?.getString("bitchord.localUri")
                        ?.takeIf { it.isNotBlank() }?.let { Uri.parse(it) }
                    ?: item.mediaMetadata.extras?.getString("bitchord.localPath")?.takeIf { it.isNotBlank() }
                        ?.let { Uri.fromFile(File(it)) }
                    ?: Downloads.verifiedSavedUri(id)?.let { Uri.parse(it) }
                if (uri != null) {
                    // The result is cached in localBitrateCache, so each id is measured only once.
                    scope.launch(Dispatchers.IO) {
                        com.music.bitchord.data.LocalBandwidth.fillIn(this@PlaybackService, uri, id)
                    }
                }
            }
        }
        val declaredFormat =
            NerdStats.declaredFormat(item?.mediaId)
        activeTrackIsDolbyAtmos = declaredFormat?.isDolbyAtmos ?: false
        applySpatialAudioEnabled()
        setupLoudness(item?.mediaId)
        val loudnessId = item?.mediaId?.ifBlank { null }
        // Cancel any retry left from the previous track. A new one starts only when loudness for
        // this id is still unknown, and a blank id starts none.
        loudnessRetryJob?.cancel()
        if (loudnessId != null &&
            StreamResolver.loudness[loudnessId] == null
        ) {
            loudnessRetryJob = scope.launch { scheduleLoudnessRetry(loudnessId, 0) }
        }

        // Keep only a short history tail behind the current item; with
        // repeat-all the older items are moved to the end instead of dropped.
        val below = (player.currentMediaItemIndex - 25).coerceAtLeast(0)
        if (below > 0) {
            // The bounded window always drops the items, even under repeat-all.
            if (boundedContextWindow != null) {
                player.removeMediaItems(0, below)
            } else if (player.repeatMode == Player.REPEAT_MODE_ALL) {
                player.moveMediaItems(0, below, player.mediaItemCount - below)
            } else {
                player.removeMediaItems(0, below)
            }
        }
        scheduleBoundedContextTopUp()
        // Only forget error-recovery state if this is a different track than
        // the one being retried.
        val selectedId = item?.mediaId
        // Keep the recovery state when the newly selected item is the one being retried.
        if (selectedId == null || selectedId != retryingMediaId) recoveries.clear()
        retryingMediaId = null
        // A crossfaded track is already audible, so there is nothing to time.
        trackSelectedAt = if (crossfaded) null else SystemClock.elapsedRealtime()
        if (crossfaded) {
            // the incoming track was already making sound during the overlap
            TrackLog.d(
                "BitChord",
                "TIMING first audio: 0ms, the crossfade covered it",
                item?.mediaId,
            )
            audibleMediaId = item?.mediaId
            consecutiveErrorSkips = 0
        }
        item?.mediaId?.let { id ->
            if (TrackLog.startedAt.size >= 32) TrackLog.startedAt.clear()
            TrackLog.startedAt[id] = System.currentTimeMillis()
        }
        // A track without a cache tag must have no stale upgrade entry.
        item?.mediaId?.let { id ->
            val cacheTag = item.localConfiguration?.uri?.let { QualityUpgrade.cacheTag(it) }
            if (cacheTag == null) QualityUpgrade.asked.remove(id)
        }
        TrackLog.d(
            "BitChord",
            "TIMING track selected: ${item?.mediaId} (reason=$reason)",
            item?.mediaId,
        )
        // Close the outgoing track's tracking session with the last known position.
        val lastPlayed = this.lastPositionSeconds
        run {
            val session = PlaybackTracker.session
                ?: return@run
            // Clear the session before launching, so a quick second track change cannot report it
            // again.
            PlaybackTracker.session = null
            PlaybackTracker.scope.launch(TrackLog.about(session.videoId)) {
                PlaybackTracker.report(
                    session,
                    lastPlayed,
                )
            }
        }
        this.lastPositionSeconds = 0L
        scrobbleManager?.let { scrobbleManager ->
            scrobbleManager.scrobbleJob?.cancel()
            scrobbleManager.scrobbleJob = null
            scrobbleManager.scrobbleRemainingMillis = 0L
            scrobbleManager.songStarted = false
        }
        // close out the outgoing track's listening span
        ListeningRecorder.onStopped()
        val song = item?.toSong()
        val duration = player.duration
        // A non-positive duration, which includes an unknown one, becomes null.
        val durationMs = duration.takeIf { it > 0L }
        if (player.isPlaying) {
            scrobbleManager?.onSongStart(song, durationMs)
        }
        // The finished listen is sent only if the previous item really ended.
        val last = listenBrainzSong
        // A start time of 0 means the track was not playing when it was selected, so no finished
        // listen is sent.
        if (last != null && previousEnded && listenBrainzStartMs > 0L) {
            submitListenBrainzFinished(last, listenBrainzStartMs, listenBrainzDurationMs)
        }
        listenBrainzSong = song
        listenBrainzStartMs = if (player.isPlaying) System.currentTimeMillis() else 0L
        listenBrainzDurationMs = durationMs
        if (song != null && player.isPlaying) {
            submitListenBrainzPlayingNow(song, 0L, durationMs)
        }
        NerdStats.current.value = null
        // Re-render Discord presence for the new track, but only while playing.
        if (player.isPlaying) pushDiscordPresence(player)

        // "Stop after this track"
        if (previousEnded && SleepTimer.afterTrack.value) {
            // Don't let the next item start — and don't arm another alarm.
            player.pause()
            SleepTimer.cancel()
        }
        if (player.isPlaying) registerCurrentPlay()
        savePlaybackState(player)
        convertVideosAround(player)
        prefetchAround(player)
        cancelStaleUpgradeJob()
        lookForBetterCopy(player)
        publishWidgetState(null)
        loadLyricsForCurrentTrack()
        if (player.isPlaying) startLyricsTicker()
    }

    // Returns the first connected USB output device, or null if none.
    fun preferredUsbDevice(): AudioDeviceInfo? {
        // Without an audio manager there is no device list, so the result is null.
        val devices = getAudioManager()?.getDevices(AudioManager.GET_DEVICES_OUTPUTS) ?: return null
        for (info in devices) {
            // Devices are checked in the order the system lists them, and the first USB type that
            // matches wins.
            if (info.type == AudioDeviceInfo.TYPE_USB_DEVICE ||
                info.type == AudioDeviceInfo.TYPE_USB_HEADSET ||
                info.type == AudioDeviceInfo.TYPE_USB_ACCESSORY
            ) {
                return info
            }
        }
        return null
    }

}
