package com.music.bitchord.playback

import android.media.AudioFormat
import androidx.core.content.edit
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaLibraryService
import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.lyrics.LyricLine
import com.music.bitchord.data.model.PlaylistCard
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.OutputPcmMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@OptIn(UnstableApi::class)
class PlaybackService : MediaLibraryService() {

    private lateinit var scope: CoroutineScope
    private var player: ExoPlayer? = null
    private var crossfade: CrossfadeController? = null
    private var serviceLyrics: List<LyricLine>? = null
    private var lyricsTickerJob: Job? = null
    private lateinit var transitionFilterA: TransitionFilterProcessor
    private lateinit var loudnessA: LoudnessProcessor
    private lateinit var loudnessB: LoudnessProcessor
    private var activeFilter: TransitionFilterProcessor? = null
    private var lastPublishedSubtitle: String? = null
    // Index of the first player item in the persisted last-played queue.
    private var persistedQueueStart = 0
    // Cached liked songs and playlist cards, valid only for the cookie they were loaded with.
    private var cachedLikedCookie: String? = null
    private var cachedLiked: Pair<List<Song>, List<Song>>? = null
    private var cachedPlaylistCookie: String? = null
    private var cachedPlaylistCards: Pair<List<PlaylistCard>, List<PlaylistCard>>? = null

    fun savePlaybackState(player: ExoPlayer) {
        // With an empty player, saved state stays untouched.
        if (player.mediaItemCount == 0) return
        boundedContextWindow?.let {
            if (!ListenTogether.state.value.inParty) {
                val mediaId = player.currentMediaItem?.queueEntryId
                val position = player.currentPosition
                synchronized(BoundedContextPersistence) {
                    // Only update the stored position while the saved context still points at this entry.
                    if (!mediaId.isNullOrBlank() && BoundedContextPersistence.prefs.contains("state") &&
                        runCatching { BoundedContextPersistence.prefs.getString("current_entry_id", null) }.getOrNull() == mediaId
                    ) {
                        BoundedContextPersistence.prefs.edit { putLong("position", position.coerceAtLeast(0L)) }
                    }
                }
            }
        }
        if (LastPlayed.prefs.contains("queue")) {
            LastPlayed.prefs.edit {
                // The stored index counts from persistedQueueStart, not from the player's start.
                // For example, current item 12 with start 10 stores 2. The clamp stores 0 when the
                // current item lies before the saved window.
                putInt("index", player.currentMediaItemIndex.minus(persistedQueueStart).coerceAtLeast(0))
                putLong("position", player.currentPosition.coerceAtLeast(0L))
            }
        }
    }

    fun saveQueueSnapshot(player: ExoPlayer) {
        if (ListenTogether.state.value.inParty) return
        if (player.mediaItemCount == 0) {
            persistedQueueStart = 0
            LastPlayed.prefs.edit(commit = false) { clear() }
            synchronized(BoundedContextPersistence) {
                // Bumping generation, clearing pending and clearing prefs all happen under one
                // lock, so readers never see one without the others.
                BoundedContextPersistence.generation += 1
                BoundedContextPersistence.pending = null
                BoundedContextPersistence.prefs.edit(commit = false) { clear() }
            }
            return
        }
        val window = LastPlayed.window(player.mediaItemCount, player.currentMediaItemIndex)
        // An empty window leaves both prefs and persistedQueueStart unchanged.
        if (window.isEmpty()) return
        persistedQueueStart = window.first
        val queue = (window).map { idx -> player.getMediaItemAt(idx).toSong() }
        val currentInQueue = (player.currentMediaItemIndex - window.first)
        if (queue.isEmpty()) {
            LastPlayed.prefs.edit(commit = false) { clear() }
        } else {
            // The clamp keeps the index inside the window even if the current item falls outside
            // it. The list is then windowed again, and the stored index is counted from that
            // second window's start.
            val storedCurrentIndex = (currentInQueue).coerceIn(queue.indices)
            val storedWindow = LastPlayed.window(queue.size, storedCurrentIndex)
            val storedRelativeIndex = storedCurrentIndex - storedWindow.first
            val storedQueue = LastPlayed.StoredQueue(
                queue.subList(storedWindow.first, storedWindow.last + 1).map { LastPlayed.StoredTrack.from(it) }
            )
            val boundedQueue = runCatching {
                LastPlayed.json.encodeToString(LastPlayed.StoredQueue.serializer(), storedQueue)
            }.getOrNull()
            // If encoding fails, the previously stored queue and index are left as they were.
            if (boundedQueue != null) {
                LastPlayed.prefs.edit(commit = false) {
                    putString("queue", boundedQueue)
                    putInt("index", storedRelativeIndex)
                }
            }
        }
        // These run after the queue edit because savePlaybackState writes the position only when a
        // "queue" key exists.
        saveBoundedContextSnapshot(player, false)
        savePlaybackState(player)
    }

    // Job that extends the bounded context window.
    private var boundedTopUpJob: kotlinx.coroutines.Job? = null
    private var boundedEditState = BoundedQueueEditState()
    private var boundedContextToken: String? = null
    private var boundedContextWindow: QueueWindow? = null

    fun scheduleBoundedContextTopUp() {
        if (boundedContextWindow == null || boundedContextToken == null) return
        val state = boundedEditState
        val generation = state.contextGeneration
        boundedEditState = if (state.contextGeneration == generation) state.copy(topUpPending = true) else state
        // Only one top-up job runs at a time. A request made while one is active only sets
        // topUpPending.
        if (boundedTopUpJob?.isActive != true) boundedTopUpJob = scope.launch { topUpBlock() }
    }

    fun setupLoudness(mediaId: String?) {
        val p = player ?: return
        // Each loudness processor is paired with a filter: loudnessA when transitionFilterA is
        // active, otherwise loudnessB.
        val proc = if (activeFilter === transitionFilterA) loudnessA else loudnessB
        val nextId = nextMediaIdOf(p)
        proc.mediaId = mediaId
        proc.nextMediaId = nextId
        publishLoudnessFor(mediaId)
    }

    fun shouldEnableFloatOutput(): Boolean {
        val dev = resolveActiveOutputDevice()
        val kind = resolveActiveRouteKind(dev)
        val deviceFloat = dev?.encodings?.contains(AudioFormat.ENCODING_PCM_FLOAT) == true
        // This probes direct output at 48 kHz stereo. Without an audioManager the probe counts as
        // unsupported.
        val directFloat = audioManager?.let { probeDirectSupport(it, 48000, 2).supportsFloat } ?: false
        val requestedMode = AppSettings.outputPcmMode.value
        val floatCapable = deviceFloat || directFloat
        // Bit depth only counts when the Bluetooth telemetry is live and authoritative.
        val bluetoothBitDepth = if (kind == AudioRouting.Kind.BLUETOOTH) {
            val telemetry = bluetoothTracker.telemetry.value
            if (telemetry.isConnected && telemetry.isAuthoritative) telemetry.bitDepth else null
        } else {
            null
        }
        if (kind == AudioRouting.Kind.PHONE) return false
        // Route checks run in order. A phone route never uses float. Authoritative Bluetooth
        // telemetry above 16 bits forces float whatever the requested mode, and missing telemetry
        // counts as 0. Otherwise float needs both the FLOAT_32 setting and device or direct
        // support.
        if (kind == AudioRouting.Kind.BLUETOOTH && (bluetoothBitDepth ?: 0) > 16) return true
        return requestedMode == OutputPcmMode.FLOAT_32 && floatCapable
    }

    fun snapshotLiked(): List<Song> =
        Innertube.cookie?.takeIf { it == cachedLikedCookie }?.let { cachedLiked?.second } ?: emptyList()

    fun snapshotPlaylistCards(): List<PlaylistCard> =
        Innertube.cookie?.takeIf { it == cachedPlaylistCookie }?.let { cachedPlaylistCards?.second } ?: emptyList()

    /**
     * Starts the once-per-second lyric subtitle refresh on the main thread.
     */
    fun startLyricsTicker() {
        // Calling this again while the ticker runs does nothing.
        if (lyricsTickerJob?.isActive == true) return
        lyricsTickerJob = scope.launch(Dispatchers.Main) {
            while (isActive) {
                updateLyricSubtitle()
                delay(1_000L)
            }
        }
    }

    fun submitListenBrainzFinished(song: Song, playedMs: Long, durationMs: Long?) {
        val enabled = com.music.bitchord.data.settings.AppSettings.scrobblingAvailable &&
            com.music.bitchord.data.settings.AppSettings.listenBrainzEnabled.value
        val token = com.music.bitchord.data.settings.AppSettings.listenBrainzToken.value
        if (!enabled || token.isBlank()) return
        // The timestamp is taken before launching, so it marks when the track finished, not when
        // the request runs.
        val listenedAt = System.currentTimeMillis()
        scope.launch {
            com.music.bitchord.data.scrobbling.ListenBrainzClient.submitFinished(
                userToken = token,
                artistName = song.artist.ifBlank { return@launch },
                trackName = song.title.ifBlank { return@launch },
                playedDurationSec = (playedMs / 1000L).toInt(),
                trackDurationSec = durationMs?.let { (it / 1000L).toInt() },
                listenedAtMillis = listenedAt,
                releaseName = null,
            )
        }
    }

    fun submitListenBrainzPlayingNow(song: Song, playedMs: Long, durationMs: Long?) {
        val enabled = com.music.bitchord.data.settings.AppSettings.scrobblingAvailable &&
            com.music.bitchord.data.settings.AppSettings.listenBrainzEnabled.value
        val token = com.music.bitchord.data.settings.AppSettings.listenBrainzToken.value
        if (!enabled || token.isBlank()) return
        scope.launch {
            com.music.bitchord.data.scrobbling.ListenBrainzClient.submitPlayingNow(token, song, (playedMs / 1000L).toInt(), durationMs)
        }
    }

    fun updateLyricSubtitle() {
        val p = player ?: return
        val current = p.currentMediaItem ?: return
        val song = current.toSong()
        val lyrics = serviceLyrics
        // While a crossfade controller exists, its loop position replaces the player position.
        val position = crossfade?.loopPositionMs() ?: p.currentPosition
        val line = if (lyrics.isNullOrEmpty() || !com.music.bitchord.data.settings.AppSettings.syncedLyrics.value) {
            song.artist
        } else {
            // This is -1 when playback is before the first line. getOrNull then yields null and
            // the artist is shown. Gap and blank lines also fall back to the artist.
            val i = lyrics.indexOfLast { it.timeMs <= position }
            lyrics.getOrNull(i)?.let { if (it.isGap || it.text.isBlank()) song.artist else "♪ ${it.text}" } ?: song.artist
        }
        // The metadata is published only when the text changes, not on every tick.
        if (line == lastPublishedSubtitle) return
        lastPublishedSubtitle = line
        p.playlistMetadata = p.mediaMetadata.buildUpon().setSubtitle(line).build()
    }

}
