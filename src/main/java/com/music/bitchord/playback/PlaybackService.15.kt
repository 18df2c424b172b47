package com.music.bitchord.playback

import android.content.Intent
import android.media.audiofx.AudioEffect
import android.os.SystemClock
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaLibraryService
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.sources.SourceRegistry
import com.music.bitchord.data.sources.SourceResolver
import com.music.bitchord.data.sources.TrackMatcher
import com.music.bitchord.download.Downloads
import java.util.UUID
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PlaybackService : MediaLibraryService() {

    var advertisedAudioEffectSessionId = 0
    var boundedCanonicalJob: Job? = null
    var boundedContextRequest: BoundedContextRequests.Request? = null
    var boundedContextSource: QueueSource? = null
    var boundedContextToken: String? = null
    var boundedContextWindow: QueueWindow? = null
    var boundedContinuationJob: Job? = null
    var boundedTopUpJob: Job? = null
    var crossfade: CrossfadeController? = null
    var lastSeekAt = 0L
    var lengthCheckedUri: String? = null
    var player: ExoPlayer? = null
    var preferredPrefetchRequest: ArrayList<Song>? = null
    var spare: ExoPlayer? = null
    var upgradeFor: String? = null
    var upgradeJob: Job? = null
    var versionSwapJob: Job? = null
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val boundedContextRegistry = ContextRegistry()
    var boundedEditState = BoundedQueueEditState(contextGeneration = 0L)
    val musicOnlyLookups = HashMap<String, Job>()

    fun cancelPrefetch() {
        preferredPrefetchRequest = null
        AudioCache.pendingQueue = emptyList()
        AudioCache.job?.cancel()
        AudioCache.job = null
    }

    fun cancelStaleUpgradeJob() {
        // An upgrade that is still being auditioned keeps its job.
        val upgradeFor = upgradeFor
        if (upgradeFor != null && upgradeFor in QualityUpgrade.auditioning) return
        upgradeJob?.cancel()
    }

    fun clearBoundedContext() {
        val generation = boundedEditState.contextGeneration
        // The generation is bumped first so work tied to the old context can tell it is stale. The
        // check stops the counter from wrapping to a value already used.
        check(generation < Long.MAX_VALUE) { "context generation exhausted" }
        boundedEditState = BoundedQueueEditState(contextGeneration = generation + 1L)
        boundedContextRequest?.handoffToken?.let { BoundedContextRequests.discard(it) }
        boundedCanonicalJob?.cancel()
        boundedCanonicalJob = null
        boundedContinuationJob?.cancel()
        boundedContinuationJob = null
        boundedTopUpJob?.cancel()
        boundedTopUpJob = null
        // A fresh random key on every call keeps each cleared context distinct from earlier ones.
        boundedContextRegistry.register("cleared:${UUID.randomUUID()}", "cleared", null, emptyList(), null)
        BoundedContextPersistence.clearImmediately()
        boundedContextWindow = null
        boundedContextToken = null
        boundedContextSource = null
        boundedContextRequest = null
        QueueShuffle.ctx = null
    }

    fun closeAudioEffectSession() {
        val sessionId = advertisedAudioEffectSessionId
        // Zero means no session is advertised. The id is reset before broadcasting so the close is
        // sent only once.
        if (sessionId == 0) return
        advertisedAudioEffectSessionId = 0
        val closed = Intent(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION)
        closed.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, sessionId)
        closed.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, packageName)
        sendBroadcast(closed)
    }

    fun convertVideosAround(player: ExoPlayer) {
        if (!MusicOnlyPlayback.isActive()) return
        // No conversion while a crossfade or version swap is in progress, so the two swaps don't
        // overlap.
        if (crossfade?.isTransitioning() == true) return
        if (versionSwapJob?.isActive == true) return
        // nextMediaItemIndex can be C.INDEX_UNSET, so out-of-range values are dropped. distinct()
        // keeps an item that is both current and next from being handled twice.
        val indices = listOf(player.currentMediaItemIndex, player.nextMediaItemIndex)
            .filter { it >= 0 && it < player.mediaItemCount }
            .distinct()
        val ids = indices.map { player.getMediaItemAt(it).mediaId }.toSet()
        // Only items still around the playhead stay settled.
        MusicOnlyPlayback.settled.update { it intersect ids }
        for (index in indices) {
            val mediaItem = player.getMediaItemAt(index)
            if (!MusicOnlyPlayback.wants(mediaItem)) continue
            val song = mediaItem.toSong()
            val videoId = song.videoId
            val audio = YtMusicRepository.cachedAudioVersion(videoId)
            if (audio == null) {
                val lookup = musicOnlyLookups[videoId]
                // Only one audio-version lookup runs per video id at a time.
                if (lookup != null && lookup.isActive) continue
                musicOnlyLookups[videoId] = scope.launch { resolveAudioVersion(song) }
                continue
            }
            val audioId = audio.videoId
            if (audioId != videoId && !audio.isVideo) {
                TrackLog.d("BitChord", "music-only: playing '${audio.title}' ($audioId)", videoId)
                YtMusicRepository.videoVersionCache.put(audioId, song)
                val item = QueueShuffle.withQueueMetadata(
                    audio.copy(
                        queueTier = song.queueTier,
                        queueEntryId = song.queueEntryId,
                        radioName = song.radioName,
                        playbackSource = song.playbackSource,
                        playbackSourceType = song.playbackSourceType,
                        playbackSourceId = song.playbackSourceId,
                    ).toMediaItem(),
                    null,
                    mediaItem.canonicalIndex,
                    mediaItem.contextCycleId,
                )
                val isCurrent = index == player.currentMediaItemIndex
                // A track that is playing is swapped smoothly. Any other item is replaced in
                // place.
                if (isCurrent && player.isPlaying) {
                    smoothSwapCurrentTrackVersion(item)
                } else {
                    // Only the current item keeps its position. Items that aren't current start
                    // from zero.
                    var position = if (isCurrent) player.currentPosition else 0L
                    player.replaceMediaItem(index, item)
                    if (position > 0L) {
                        // Carry the position over to the audio version's timeline.
                        YtMusicRepository.versionTimeMap(videoId, audioId)?.let { position = it.map(position) }
                        // A mapped position can come out negative, so it is clamped to zero.
                        player.seekTo(player.currentMediaItemIndex, if (position >= 0L) position else 0L)
                    }
                }
                // Replacing an item changes the timeline, so this starts again from fresh indices
                // instead of continuing with stale ones.
                convertVideosAround(player)
                return
            }
            // There is nothing to swap here, either the same id or a video-only version, so the
            // item is marked settled.
            MusicOnlyPlayback.settled.update { it + videoId }
        }
    }

    fun createCrossfadeController(): CrossfadeController = CrossfadeController(
        scope,
        { player },
        { spare },
        ::adoptPlayer,
        { spare = it },
        { cancelStaleUpgradeJob() },
        MediaLibraryCallback(this),
        { convertVideosAround(it) },
        { cancelPrefetch() },
        { lastSeekAt = SystemClock.elapsedRealtime() },
        { driveDirectWindow() },
        { closeAudioEffectSession() },
        { MusicOnlyPlayback.isActive() },
        { upgradeFor },
        { upgradeFor = it },
        { lengthCheckedUri = null },
        ::loopMixLyrics,
        ::loudnessGainFor,
        { versionSwapJob?.cancel() },
    )

    fun driveDirectWindow() {
        val player = this.player ?: return
        val current = player.currentMediaItem
        // A bitchord copy whose decoded length disagrees with the listed length is replaced by YouTube.
        run {
            val uri = current?.localConfiguration?.uri ?: return@run
            if (uri.scheme != "bitchord" || uri.authority == "source") return@run
            if (QualityUpgrade.cacheTag(uri) != null) return@run
            val uriString = uri.toString()
            // The length is judged once per URI, and only when READY, so the decoded duration is
            // known.
            if (uriString == lengthCheckedUri || player.playbackState != Player.STATE_READY) return@run
            val decodedMs = player.duration.takeIf { it != C.TIME_UNSET && it > 0L } ?: return@run
            // This is recorded before the id and length lookups, so a URI lacking them is checked
            // only once rather than on every call.
            lengthCheckedUri = uriString
            val videoId = uri.getQueryParameter("v") ?: return@run
            val listedSec = SourceResolver.targetIn(uri).durationSec
                ?: synchronized(DirectSourceGate.lengths) { DirectSourceGate.lengths.get(videoId) }
                ?: return@run
            val listedMs = listedSec * 1000L
            val substitute = StreamChoice.isSubstitute(videoId)
            val unknownOrigin = StreamChoice.of(videoId) == null && SourceResolver.canSubstituteForYouTube()
            val wrongLength = if (substitute) {
                // An addon copy may differ from the listed length by the slack plus one second.
                // With 3000 ms of slack, anything more than 4000 ms off counts as wrong.
                abs(decodedMs - listedMs) > getUpgradeLengthSlackMs() + 1000L
            } else {
                // A copy of unknown origin is only rejected when it is badly truncated. With 240 s
                // listed, it must decode to under 120000 ms.
                unknownOrigin && decodedMs < listedMs / 2
            }
            if (wrongLength) {
                val copy = if (substitute) "an addon copy" else "a cached copy of unknown origin"
                TrackLog.w(
                    "BitChord",
                    "'${current.mediaMetadata.title}' decodes to ${decodedMs}ms against ${listedSec}s listed " +
                        "(tolerance \u00b1${AppSettings.upgradeLengthSlackSeconds.value}s) on $copy",
                    current.mediaId,
                )
                replaceWithYouTube(current, uri, 0L, false, "is the wrong length on the copy it started on")
            }
        }

        val mediaIds = buildSet {
            player.currentMediaItem?.mediaId?.let { add(it) }
            // During a crossfade, the spare player's item also counts as playing.
            if (crossfade?.isTransitioning() == true) {
                spare?.currentMediaItem?.mediaId?.let { add(it) }
            }
        }
        val open = DirectSourceGate.open
        val state = open.value
        if (state.playing != mediaIds) {
            // A pending next id survives only if it has become one of the playing items.
            val next = state.next?.takeIf { it in mediaIds }
            open.value = DirectSourceGate.Open(next, mediaIds)
            AudioCache.directJob?.cancel()
            AudioCache.directJob = null
        }

        // Open the direct window for the next track once its transition is near.
        if (!DirectSourceGate.isActive() || !player.isPlaying ||
            SystemClock.elapsedRealtime() - lastSeekAt < 2000L
        ) return
        val playing = player.currentMediaItem ?: return
        val nextIndex = player.nextMediaItemIndex
        if (nextIndex == C.INDEX_UNSET) return
        val nextItem = player.getMediaItemAt(nextIndex)
        val nextId = nextItem.mediaId
        if (MusicOnlyPlayback.wants(nextItem)) return
        var duration = player.duration
        if (duration == C.TIME_UNSET || duration <= 0L) return
        // A planned crossfade transition shortens the effective duration of the playing item.
        crossfade?.plannedTransition?.takeIf { it.first == playing.mediaId }?.second?.let { duration = it }
        // The speed floor prevents division by zero. Remaining time is in wall-clock ms, so 30000
        // ms left at 2x gives 15000 ms.
        val speed = player.playbackParameters.speed.coerceAtLeast(0.25f)
        val remainingMs = ((duration - player.currentPosition) / speed).toLong()
        if (remainingMs > 25_000L) return
        val gate = open.value
        // The window opens once per next id.
        if (gate.next == nextId || nextId in gate.playing) return
        open.value = DirectSourceGate.Open(nextId, gate.playing)
        TrackLog.d("BitChord", "direct window open: $nextId with ${remainingMs}ms to the transition", nextId)
        val song = nextItem.toSong()
        AudioCache.noteSongs(listOf(song))
        val videoId = song.videoId
        val upcoming = AudioCache.Upcoming(videoId, TrackMatcher.targetOf(song))
        AudioCache.directJob?.cancel()
        // Only plain track ids that are neither saved nor pinned are resolved directly.
        if (SourceRegistry.parseTrackKey(videoId) == null &&
            videoId !in Downloads.saved.value &&
            !OriginalVersion.isPinned(videoId)
        ) {
            AudioCache.directJob = AudioCache.scope.launch(TrackLog.about(videoId)) {
                AudioCache.resolveDirect(videoId, upcoming)
            }
        } else {
            AudioCache.directJob = null
        }
    }
}
