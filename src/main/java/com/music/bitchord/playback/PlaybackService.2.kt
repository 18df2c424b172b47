package com.music.bitchord.playback

import android.os.Bundle
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.ResolvingDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import com.music.bitchord.data.discord.DiscordRPC
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.scrobbling.ScrobbleManager
import com.music.bitchord.playback.cast.CastPlayback
import com.music.bitchord.playback.smart.TrackAnalyzer
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Needed because Media3 APIs used here, such as ResolvingDataSource and the ExoPlayer analytics
 * types, are marked unstable and do not compile without the opt-in.
 */
@OptIn(UnstableApi::class)
class PlaybackService : MediaLibraryService() {
    private var activeTrackIsDolbyAtmos: Boolean = false
    /**
     * 0 equals C.AUDIO_SESSION_ID_UNSET, meaning no session ID has been advertised yet.
     */
    private var advertisedAudioEffectSessionId: Int = 0
    private var audibleMediaId: String? = null
    private var audioFormatFor: String? = null
    private var autoplayAheadSeen: Int = 0
    private var autoplayLoadJob: kotlinx.coroutines.Job? = null
    private var autoplaySeed: String? = null
    private var boundedCanonicalJob: kotlinx.coroutines.Job? = null
    private var boundedContextRequest: BoundedContextRequests.Request? = null
    private var boundedContextSource: QueueSource? = null
    private var boundedContextToken: String? = null
    private var boundedContextWindow: QueueWindow? = null
    private var boundedContinuationJob: kotlinx.coroutines.Job? = null
    private var boundedTopUpJob: kotlinx.coroutines.Job? = null
    /**
     * Each cache pairs a Long with its list, and the matching *_TTL_MS constants below are in
     * milliseconds.
     */
    private var cachedHome: Pair<Long, List<MediaItem>>? = null
    private var cachedLiked: Pair<Long, List<Song>>? = null
    private var cachedLikedCookie: String? = null
    private var cachedMoods: Pair<Long, List<MediaItem>>? = null
    private var cachedPlaylistCards: Pair<Long, List<MediaItem>>? = null
    private var cachedPlaylistCookie: String? = null
    private var cachedQuickPicks: Pair<Long, List<Song>>? = null
    private var cachedRecents: Pair<Long, List<Song>>? = null
    private var cachedSpotifyPlaylists: Pair<Long, List<MediaItem>>? = null
    private var configuredFloatOutput: Boolean = false
    private var consecutiveErrorSkips: Int = 0
    private var crossfade: CrossfadeController? = null
    private var currentAudioInputFormat: Format? = null
    private var discordPresenceUp: Boolean = false
    private var discordRpc: DiscordRPC? = null
    private var discordUpdateJob: kotlinx.coroutines.Job? = null
    private var favoriteActionJob: kotlinx.coroutines.Job? = null
    private var foreignCachePurgeJob: kotlinx.coroutines.Job? = null
    private var lastPositionSeconds: Long = 0L
    private var lastPublishedSubtitle: String? = null
    /**
     * 0 equals Player.REPEAT_MODE_OFF.
     */
    private var lastRepeatMode: Int = 0
    private var lastSeekAt: Long = 0L
    private var lengthCheckedUri: String? = null
    private var listenBrainzDurationMs: Long? = null
    private var listenBrainzSong: Song? = null
    private var listenBrainzStartMs: Long = 0L
    private var loudnessRetryJob: kotlinx.coroutines.Job? = null
    private var lyricsTickerJob: kotlinx.coroutines.Job? = null
    private var mediaSession: MediaLibraryService.MediaLibrarySession? = null
    private var mediaSourceFactory: DefaultMediaSourceFactory? = null
    private var outputReconfigureJob: kotlinx.coroutines.Job? = null
    private var partySync: PartySync? = null
    private var persistedQueueStart: Int = 0
    private var player: ExoPlayer? = null
    private var preferredPrefetchRequest: ArrayList<String>? = null
    private var repeatAllStashSeed: String? = null
    private var retryingMediaId: String? = null
    private var scrobbleManager: ScrobbleManager? = null
    private var serviceLyrics: List<*>? = null
    private var serviceLyricsJob: kotlinx.coroutines.Job? = null
    private var spare: ExoPlayer? = null
    private var stationActionJob: kotlinx.coroutines.Job? = null
    private var streamResolver: ResolvingDataSource.Resolver? = null
    private var swapCutAt: Long? = null
    private var swappingMediaId: String? = null
    private var trackSelectedAt: Long? = null
    private var upgradeFor: String? = null
    private var upgradeJob: kotlinx.coroutines.Job? = null
    private var versionSwapGeneration: Int = 0
    private var versionSwapJob: kotlinx.coroutines.Job? = null

    /**
     * Keyed lookups that coroutines and callbacks may touch concurrently, so these use
     * ConcurrentHashMap rather than plain maps.
     */
    private val searchResults = ConcurrentHashMap<String, List<Song>>()
    private val searchBrowseResults = ConcurrentHashMap<String, List<MediaItem>>()
    private val songCache = ConcurrentHashMap<String, Song?>()
    private val recentsMutex = kotlinx.coroutines.sync.Mutex()
    /**
     * Recents expire after 30 s, faster than the 60 s used by the other caches.
     */
    private val RECENTS_CACHE_TTL_MS = 30_000L
    private val AUTO_RECENTS_LIMIT = 30
    private val quickPicksMutex = kotlinx.coroutines.sync.Mutex()
    private val QUICK_PICKS_CACHE_TTL_MS = 60_000L
    private val likedMutex = kotlinx.coroutines.sync.Mutex()
    private val LIKED_CACHE_TTL_MS = 60_000L
    private val homeMutex = kotlinx.coroutines.sync.Mutex()
    private val HOME_CACHE_TTL_MS = 60_000L
    private val HOME_NETWORK_TIMEOUT_MS = 2_500L
    private val playlistsMutex = kotlinx.coroutines.sync.Mutex()
    private val PLAYLISTS_CACHE_TTL_MS = 60_000L
    private val spotifyPlaylistsMutex = kotlinx.coroutines.sync.Mutex()
    private val SPOTIFY_CACHE_TTL_MS = 60_000L
    private val spotifyTracks = ConcurrentHashMap<String, Pair<Long, List<Song>>>()
    private val spotifyTracksMutex = kotlinx.coroutines.sync.Mutex()
    private val spotifyMatches = ConcurrentHashMap<String, MediaItem>()
    private val spotifyPlaylistNames = ConcurrentHashMap<String, String>()
    private val moodsMutex = kotlinx.coroutines.sync.Mutex()
    private val moodTargets = ConcurrentHashMap<String, String>()
    private val moodArtwork = ConcurrentHashMap<String, String>()
    /**
     * Lazy because a service has no base context while its properties initialise, and
     * getSystemService would fail if called from the constructor.
     */
    private val audioManager by lazy { getSystemService(android.media.AudioManager::class.java) }
    /**
     * Lazy for the same reason: applicationContext is not available until the service is attached.
     */
    private val bluetoothTracker by lazy { BluetoothTracker.get(applicationContext) }
    private val outputDeviceCallback = object : android.media.AudioDeviceCallback() {
        override fun onAudioDevicesAdded(addedDevices: Array<out android.media.AudioDeviceInfo>?) {
            // The "== true" treats a null array as "no Bluetooth device added". Only A2DP and SCO
            // outputs are tracked; wired, USB and other devices are ignored.
            if (addedDevices?.any {
                    it.type == android.media.AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ||
                        it.type == android.media.AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                } == true
            ) bluetoothTracker.markConnected(System.currentTimeMillis())
        }
        override fun onAudioDevicesRemoved(removedDevices: Array<out android.media.AudioDeviceInfo>?) {
            // Mirrors the add check. Any Bluetooth A2DP or SCO removal marks the tracker
            // disconnected, even if another Bluetooth output is still attached.
            if (removedDevices?.any {
                    it.type == android.media.AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ||
                        it.type == android.media.AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                } == true
            ) bluetoothTracker.markDisconnected()
        }
    }
    /**
     * Each audio processor exists twice, A and B, so two pipelines never share processor state.
     * Keep the A and B fields in step when adding a new processor.
     */
    private val spatialAudioProcessorA = SpatialAudioProcessor()
    private val spatialAudioProcessorB = SpatialAudioProcessor()
    private val equalizerProcessorA = EqualizerProcessor()
    private val equalizerProcessorB = EqualizerProcessor()
    private val transitionFilterA = TransitionFilterProcessor()
    private val transitionFilterB = TransitionFilterProcessor()
    /**
     * Both loudness instances read their gain through the same service callback, so a gain change
     * applies to whichever pipeline is playing.
     */
    private val loudnessA = LoudnessProcessor().apply { gainFor = this@PlaybackService::loudnessGainFor }
    private val loudnessB = LoudnessProcessor().apply { gainFor = this@PlaybackService::loudnessGainFor }
    /**
     * activeFilter and spareFilter must always point at different instances. Swapping them means
     * exchanging both references together.
     */
    private var activeFilter: TransitionFilterProcessor = transitionFilterA
    private var spareFilter: TransitionFilterProcessor = transitionFilterB
    private val trackAnalyzer = TrackAnalyzer(this)
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope and every other
     * job. Work launched here runs on the main thread unless it switches dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val boundedContextRegistry = ContextRegistry(::queueSourceCommand)
    private var boundedEditState = BoundedQueueEditState()
    private val localBitrateCache = ConcurrentHashMap<String, Long?>()
    private val measuredBitrateCache = ConcurrentHashMap<String, Long?>()
    private val measuringBitrate = ConcurrentHashMap.newKeySet<String>()
    /**
     * The player is passed as a lambda so cast code reads the current, possibly replaced or null,
     * player at each call. Starting to cast pauses local playback, but stopping does not resume
     * it.
     */
    private val castPlayback = CastPlayback(
        scope,
        { player },
        ::resolveForCast,
        { casting: Boolean -> if (casting) player?.pause() },
    )
    private val watchSpeaker by lazy { WatchSpeaker(this) }
    private val speakers by lazy { SpeakerDiscovery(this, scope) }
    /**
     * Controllers match these custom actions by their exact strings, so renaming one breaks any
     * controller that sends it. None of them carries default extras.
     */
    private val boundedContextCommand =
        SessionCommand("com.music.bitchord.action.START_BOUNDED_CONTEXT", Bundle.EMPTY)
    private val clearBoundedContextCommand =
        SessionCommand("com.music.bitchord.action.CLEAR_BOUNDED_CONTEXT", Bundle.EMPTY)
    private val favoriteCommand = SessionCommand("com.music.bitchord.action.TOGGLE_FAVORITE", Bundle.EMPTY)
    private val autoplayCommand = SessionCommand("com.music.bitchord.action.TOGGLE_AUTOPLAY", Bundle.EMPTY)
    private val shuffleCommand = SessionCommand("com.music.bitchord.action.TOGGLE_SHUFFLE", Bundle.EMPTY)
    private val startStationCommand = SessionCommand("com.music.bitchord.action.START_STATION", Bundle.EMPTY)
    private val revertToOriginalCommand =
        SessionCommand("com.music.bitchord.action.REVERT_TO_ORIGINAL", Bundle.EMPTY)
    private val swapToVersionCommand = SessionCommand("com.music.bitchord.action.SWAP_TO_VERSION", Bundle.EMPTY)
    private val beginRadioQueueCommand =
        SessionCommand("com.music.bitchord.action.BEGIN_RADIO_QUEUE", Bundle.EMPTY)
    private val commitRadioQueueCommand =
        SessionCommand("com.music.bitchord.action.COMMIT_RADIO_QUEUE", Bundle.EMPTY)
    private val upgradeQualityCommand = SessionCommand("com.music.bitchord.action.UPGRADE_QUALITY", Bundle.EMPTY)
    private val swapVersionCommand = SessionCommand("com.music.bitchord.action.SWAP_VERSION", Bundle.EMPTY)
    private val queueDragCommand = SessionCommand("com.music.bitchord.action.QUEUE_DRAG", Bundle.EMPTY)
    private val manualUpgradeThrottle = UpgradeThrottle()
    private var repeatAllStash: List<Song> = emptyList()
    private val sessionSongHistory = ArrayList<Song>()
    private val playbackListener = object : Player.Listener {}
    private val formatListener = object : AnalyticsListener {}
    /**
     * Insertion order is kept and each controller is held at most once.
     */
    private val carControllers = LinkedHashSet<MediaSession.ControllerInfo>()
    private val versionAlignmentMeasurements = ConcurrentHashMap<String, Long>()
    private val partyAutoplayLock = kotlinx.coroutines.sync.Mutex()
    /**
     * Iteration follows insertion order, oldest key first.
     */
    private val recoveries = LinkedHashMap<String, Int>()
    private val musicOnlyLookups = HashMap<String, String?>()

    /** Playlist keys of the account shelf items, each both as-is and without the "VL" prefix. */
    private fun accountPlaylistKeys(items: List<ShelfItem>): Set<String> =
        items.mapNotNull { it.browseId ?: it.videoId }
            .flatMap { listOf(it, it.removePrefix("VL")) }
            .toSet()

    companion object {
        private val ROOT_TABS = listOf("home", "recents", "explore", "library")

        // Shared music and media attributes, so audio focus and routing treat playback as media.
        val AUDIO_ATTRIBUTES: AudioAttributes = AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
            .setUsage(C.USAGE_MEDIA)
            .build()
    }
}
