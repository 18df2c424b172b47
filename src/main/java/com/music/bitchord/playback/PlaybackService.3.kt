package com.music.bitchord.playback

import android.net.Uri
import android.os.SystemClock
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import com.music.bitchord.data.NerdStats
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.model.HomeFeed
import com.music.bitchord.data.sources.SourceResolver
import com.music.bitchord.data.sources.StreamFormat
import com.music.bitchord.data.sources.TrackMatcher
import com.music.bitchord.download.Downloads
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

@OptIn(UnstableApi::class)
class PlaybackService : MediaLibraryService() {

    private var player: ExoPlayer? = null
    private var spare: ExoPlayer? = null
    private var spareFilter: TransitionFilterProcessor? = null
    private var activeFilter: TransitionFilterProcessor? = null
    private val playbackListener = object : Player.Listener {}
    private val formatListener = object : AnalyticsListener {}
    private var crossfade: CrossfadeController? = null
    private var audioFormatFor: String? = null
    private var mediaSession: MediaLibrarySession? = null

    // The mediaId being swapped onto the other player; null when no swap is running.
    private var swappingMediaId: String? = null
    private var autoplaySeed: String? = null
    private var repeatAllStash: List<MediaItem>? = null
    private var repeatAllStashSeed: String? = null
    private val sessionSongHistory = ArrayList<String>()
    private var persistedQueueStart = 0

    /**
     * In-flight autoplay (radio fill) load, cancelled when a new radio queue begins.
     */
    private var autoplayLoadJob: Job? = null

    /** Home feed with the elapsed-realtime it was loaded at. */
    private var cachedHome: Pair<Long, HomeFeed>? = null

    /** Mood list with the elapsed-realtime it was loaded at. */
    private var cachedMoods: Pair<Long, List<Any>>? = null

    /**
     * Serialises home-feed loads so concurrent callers don't both miss the cache
     * and fetch in parallel.
     */
    private val homeMutex = Mutex()
    private val moodsMutex = Mutex()

    /**
     * 30 × 60 × 1000 = 1,800,000 ms, or 30 minutes.
     */
    private val HOME_CACHE_TTL_MS = 30 * 60 * 1000L
    private val HOME_NETWORK_TIMEOUT_MS = 4_000L

    /**
     * Checks a track playing from the cache: returns true when it was queued for a
     * quality upgrade, false when it is downloaded, already lossless/Atmos, untitled
     * or otherwise not upgradable.
     */
    private suspend fun adoptCachedTrack(mediaId: String, uri: Uri, playingSec: Int?): Boolean {
        // ExoPlayer must be read on its application thread, hence Main. Returns null, and so
        // false, once the player has moved to another item.
        val format = withContext(Dispatchers.Main) {
            player?.takeIf { it.currentMediaItem?.mediaId == mediaId }?.audioFormat
        } ?: return false
        val mime = format.sampleMimeType ?: return false
        val videoId = uri.getQueryParameter("v") ?: return false
        // A downloaded copy is not a cache rendition.
        if (withContext(Dispatchers.IO) { Downloads.fileFor(this@PlaybackService, videoId) } != null) {
            return false
        }
        val target = SourceResolver.targetIn(uri)
        val catalogueSec = target.durationSec
        // A rendition whose length is far from the catalogue's is evicted, but this run still
        // measures and may queue the upgrade.
        if (TrackMatcher.isSevereMismatch(catalogueSec, playingSec)) {
            TrackLog.w(
                "BitChord",
                "cached rendition duration mismatch: playing ${playingSec}s vs catalogue ${catalogueSec}s for $videoId; discarding cache rendition",
                mediaId
            )
            withContext(Dispatchers.IO) { AudioCache.evict(uri) }
        }
        val measured: StreamFormat? = withContext(Dispatchers.IO) {
            StreamFormat.measure(this@PlaybackService, uri, format, playingSec)
        }
        val title = target.title
        // Checked before the asked-marking below, so a track that can no longer upgrade is not
        // marked here.
        if (!QualityUpgrade.couldStillUpgrade(uri, mediaId)) return false
        if (NerdStats.isLosslessMime(mime) || NerdStats.isDolbyAtmosMime(mime)) {
            // Marked as asked so that later checks skip this track.
            QualityUpgrade.asked.add(mediaId)
            TrackLog.d("BitChord", "'$title' is already playing $mime from cache; no second look needed", mediaId)
            return false
        }
        if (title.isBlank()) {
            QualityUpgrade.asked.add(mediaId)
            return false
        }
        // Only the target and the measured format are known at this point; the other slots start
        // null.
        QualityUpgrade.pending[mediaId] = QualityUpgrade.Pending(target, null, measured, null)
        NerdStats.onLosslessRaceStart(mediaId)
        TrackLog.d(
            "BitChord",
            "'$title' is playing ${if (measured != null) measured.summary else "an unmeasured stream"} from cache and was never resolved; looking for a better copy",
            mediaId
        )
        return true
    }

    /**
     * Makes [player] the active player after a version swap and demotes the
     * previously active one to [spare].
     */
    private fun adoptPlayerForVersionSwap(spare: ExoPlayer, player: ExoPlayer) {
        // Only one player may handle audio focus and becoming-noisy, so the spare gives them up
        // before the new active player takes them.
        spare.setAudioAttributes(AUDIO_ATTRIBUTES, false)
        spare.setHandleAudioBecomingNoisy(false)
        player.setAudioAttributes(AUDIO_ATTRIBUTES, true)
        player.setHandleAudioBecomingNoisy(true)
        // Listeners follow the active player so that events from the spare never reach playback or
        // format tracking.
        spare.removeListener(playbackListener)
        spare.removeAnalyticsListener(formatListener)
        this.player = player
        this.spare = spare
        // The filters trade places with the players so that activeFilter always belongs to the
        // active player.
        val previousActive = activeFilter
        activeFilter = spareFilter
        spareFilter = previousActive
        player.addListener(playbackListener)
        player.addAnalyticsListener(formatListener)
        if (player.audioFormat != null) {
            audioFormatFor = player.currentMediaItem?.mediaId
        }
        // Throws if crossfade has not been set, since the session player needs it.
        mediaSession?.setPlayer(newSessionPlayer(player, requireNotNull(crossfade)))
        player.volume = 1.0f
        // The spare is emptied and reset to full volume so that the next swap or crossfade starts
        // from silence and an empty queue.
        spare.stop()
        spare.clearMediaItems()
        spare.volume = 1.0f
        // Cleared only after the swap is done, so checks that read it during the swap still see it
        // running.
        swappingMediaId = null
        refreshCustomLayouts()
        onTrackBecameCurrent(player.currentMediaItem, false, 3, true)
    }

    /** Drops autoplay, repeat-all and history state before a new radio queue starts. */
    private fun beginRadioQueue() {
        crossfade?.onSkipRequested()
        clearBoundedContext()
        autoplayLoadJob?.cancel()
        autoplayLoadJob = null
        autoplaySeed = null
        repeatAllStash = emptyList()
        repeatAllStashSeed = null
        sessionSongHistory.clear()
        persistedQueueStart = 0
        // Cleared at once rather than deferred, so a restore cannot bring back the old queue.
        LastPlayed.clearImmediately()
    }

    /** The home feed, from the cache while it is fresh; null when loading fails or times out. */
    private suspend fun cachedHomeFeed(): HomeFeed? {
        homeMutex.withLock {
            cachedHome?.let { (loadedAt, feed) ->
                if (SystemClock.elapsedRealtime() - loadedAt < HOME_CACHE_TTL_MS) return feed
            }
            // Failures and timeouts are not cached, so the next call tries the network again.
            val feed = try {
                withTimeoutOrNull(HOME_NETWORK_TIMEOUT_MS) { HomeFeed.load() }
            } catch (e: Exception) {
                null
            } ?: return null
            cachedHome = Pair(SystemClock.elapsedRealtime(), feed)
            return feed
        }
    }

    /** The mood list, from the cache while it is fresh and non-empty; empty when loading fails. */
    private suspend fun cachedMoods(): List<Any> {
        moodsMutex.withLock {
            cachedMoods?.let { (loadedAt, moods) ->
                if (moods.isNotEmpty() && isFresh(loadedAt, 1_800_000L)) return moods
            }
            val moods = try {
                withTimeoutOrNull(4_000L) { HomeFeed.loadMoods() }
            } catch (e: Exception) {
                null
            } ?: emptyList()
            // Empty results are not stored, so a failed load does not block retries for 30
            // minutes.
            if (moods.isNotEmpty()) {
                cachedMoods = Pair(SystemClock.elapsedRealtime(), moods)
            }
            return moods
        }
    }

    companion object {
        val AUDIO_ATTRIBUTES: AudioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
            .build()
    }
}
