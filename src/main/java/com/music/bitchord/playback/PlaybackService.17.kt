package com.music.bitchord.playback

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.ResolvingDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import com.music.bitchord.MainActivity
import com.music.bitchord.auth.AuthStore
import com.music.bitchord.data.Http
import com.music.bitchord.data.NerdStats
import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.model.QueueTier
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.playback.audio.bitperfect.BitPerfectOutput
import com.music.bitchord.playback.audio.bitperfect.usb.UsbDirectDevices
import com.music.bitchord.playback.cast.CastController
import com.music.bitchord.playback.cast.CastPlayback
import com.music.bitchord.ui.AppUi
import com.music.bitchord.wear.WearBridge
import com.music.bitchord.widget.MediaWidget
import com.music.bitchord.widget.MediaWidgetSnapshot
import com.turboflix.music.R
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Media library service that owns two ExoPlayers, `player` and `spare`, each with its own
 * processor chain (the A set for `player`, the B set for `spare`), plus queue restore, output
 * routing and cast handoff.
 */
class PlaybackService : MediaLibraryService() {
    var boundedContextRequest: BoundedContextRequests.Request? = null
    var boundedContextSource: QueueSource? = null
    var boundedContextToken: String? = null
    var boundedContextWindow: QueueWindow? = null
    var boundedContinuationJob: Job? = null
    var configuredFloatOutput: Boolean = false
    lateinit var crossfade: CrossfadeController
    var lastRepeatMode: Int = 0
    lateinit var mediaSession: MediaLibrarySession
    lateinit var mediaSourceFactory: DefaultMediaSourceFactory
    var partySync: PartySync? = null
    var persistedQueueStart: Int = 0
    lateinit var player: ExoPlayer
    lateinit var spare: ExoPlayer
    lateinit var streamResolver: (DataSpec) -> DataSpec
    val outputDeviceCallback = object : AudioDeviceCallback() {
        override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) {
            applyOutputRoute()
        }

        override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) {
            applyOutputRoute()
        }
    }
    /**
     * Each processor instance is handed to exactly one player in buildPlayer, so the A and B sets
     * must not be swapped or shared.
     */
    val spatialAudioProcessorA = SpatialAudioProcessor()
    val spatialAudioProcessorB = SpatialAudioProcessor()
    val equalizerProcessorA = EqualizerProcessor()
    val equalizerProcessorB = EqualizerProcessor()
    val transitionFilterA = TransitionFilterProcessor()
    val transitionFilterB = TransitionFilterProcessor()
    val loudnessA = LoudnessProcessor()
    val loudnessB = LoudnessProcessor()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val boundedContextRegistry = ContextRegistry()
    var boundedEditState: BoundedQueueEditState = BoundedQueueEditState(0)
    val localBitrateCache = ConcurrentHashMap<String, Int>()
    val measuredBitrateCache = ConcurrentHashMap<String, Int>()
    val castPlayback = CastPlayback(this)
    val playbackListener = object : Player.Listener {}
    val formatListener = object : AnalyticsListener {}

    override fun onCreate() {
        super.onCreate()
        // A cookie already set in memory is kept; the stored one is only a fallback.
        if (Innertube.cookie == null) {
            Innertube.setCookie(AuthStore(this).prefs.getString("cookie", null))
        }
        // Per-session stats, bitrate caches and quality-upgrade bookkeeping start empty on each
        // service start.
        NerdStats.forgetLastSession()
        localBitrateCache.clear()
        measuredBitrateCache.clear()
        (QualityUpgrade.pending.keys + QualityUpgrade.followUps.keys +
            QualityUpgrade.forced.keys + QualityUpgrade.shelved.keys +
            QualityUpgrade.auditioning)
            .forEach { QualityUpgrade.forget(it) }
        QualityUpgrade.asked.clear()
        QualityUpgrade.refused.clear()

        val notificationProvider = DefaultMediaNotificationProvider.Builder(this)
            .setChannelId("bitchord_playback")
            .setChannelName(R.string.playback_channel_name)
            .build()
        notificationProvider.setSmallIcon(R.drawable.ic_notification_logo)
        setMediaNotificationProvider(notificationProvider)

        scope.launch { watchCookie() }
        scope.launch { watchStreamQuality() }
        scope.launch { watchAudioFocus() }
        scope.launch { watchSkipSilence() }
        scope.launch { watchPlaybackSpeed() }
        scope.launch { watchVolumeNormalization() }
        scope.launch { watchOutputDevice() }
        getBluetoothTracker().start()
        scope.launch { watchBluetoothRoute() }
        scope.launch { watchBluetoothCodec() }

        // stream urls are resolved per request before the network or cache layers see them
        val resolver: (DataSpec) -> DataSpec = { dataSpec -> resolveStream(dataSpec) }
        streamResolver = resolver
        // Chain, from innermost outward: OkHttp, then URL resolution, then DefaultDataSource
        // (which also handles local and content URIs). The outer wrappers create a fresh source on
        // each call.
        val httpFactory = OkHttpDataSource.Factory(Http.client)
        val networkFactory = DataSource.Factory { httpFactory.createDataSource() }
        val resolvingFactory = ResolvingDataSource.Factory(networkFactory, resolver)
        val defaultFactory = DefaultDataSource.Factory(this, resolvingFactory)
        val upstreamFactory = DataSource.Factory { defaultFactory.createDataSource() }
        // The same upstream is shared with the audio cache and with the Wear bridge, so all of
        // them see resolved URLs.
        AudioCache.upstreamFactory = upstreamFactory
        val streamFactory = DataSource.Factory { upstreamFactory.createDataSource() }
        val mediaDataSourceFactory = DataSource.Factory { streamFactory.createDataSource() }
        val factory = DefaultMediaSourceFactory(mediaDataSourceFactory, DefaultExtractorsFactory())
        factory.setLoadErrorHandlingPolicy(PermanentAwareLoadErrorPolicy())
        mediaSourceFactory = factory
        WearBridge.streams = DataSource.Factory { upstreamFactory.createDataSource() }

        // This is read once here and used when the players are built.
        configuredFloatOutput = shouldEnableFloatOutput()
        val p = buildPlayer(spatialAudioProcessorA, equalizerProcessorA, transitionFilterA, loudnessA, true)
        val b = buildPlayer(spatialAudioProcessorB, equalizerProcessorB, transitionFilterB, loudnessB, false)
        player = p
        spare = b
        // The spare player shares the main player's audio session, so session-wide effects and the
        // published id cover both players.
        b.setAudioSessionId(p.audioSessionId)

        getAudioManager()?.registerAudioDeviceCallback(outputDeviceCallback, null)
        // The route is applied once now for the devices that are already present.
        applyOutputRoute()

        AppSettings.audioSessionId.value = p.audioSessionId
        applySettings(p); applySettings(b)

        scope.launch { watchSpatialSettings() }
        scope.launch { watchEqualizerSettings() }
        scope.launch { watchTransitionSettings() }
        scope.launch { watchLoudnessSettings() }
        scope.launch { watchFloatOutput() }

        val usbDacIntegration = UsbDirectDevices
        // Registration happens once per process and uses applicationContext, so it outlives this
        // service. The lock covers concurrent service instances.
        synchronized(usbDacIntegration) {
            if (usbDacIntegration.appContext == null) {
                val context = applicationContext
                usbDacIntegration.appContext = context
                usbDacIntegration.permissionAction =
                    context.packageName + ".USB_AUDIO_PERMISSION"
                val filters = IntentFilter(usbDacIntegration.permissionAction).apply {
                    addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
                    addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
                }
                // From API 33 on, registerReceiver needs an export flag. NOT_EXPORTED keeps other
                // apps from sending these actions to the receiver.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(
                        usbDacIntegration.receiver,
                        filters,
                        Context.RECEIVER_NOT_EXPORTED
                    )
                } else {
                    context.registerReceiver(usbDacIntegration.receiver, filters)
                }
            }
        }
        synchronized(BitPerfectOutput) {
            // The `watching` flag makes this a one-time, process-wide registration. refreshReady
            // is also run once right away for the current devices.
            if (!BitPerfectOutput.watching) {
                BitPerfectOutput.watching = true
                val context = applicationContext
                context.getSystemService(AudioManager::class.java)?.registerAudioDeviceCallback(
                    object : AudioDeviceCallback() {
                        override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) {
                            BitPerfectOutput.refreshReady(context)
                        }

                        override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) {
                            BitPerfectOutput.refreshReady(context)
                        }
                    },
                    Handler(Looper.getMainLooper())
                )
                BitPerfectOutput.refreshReady(context)
            }
        }
        scope.launch { watchBitPerfect() }
        // Each new service instance replaces this hook with one bound to itself.
        UsbDirectDevices.onChanged = {
            applyOutputRoute()
        }
        scope.launch { watchUsbDevices() }
        scope.launch { watchUsbPipeline() }
        scope.launch { watchQueueShuffle() }
        scope.launch { watchRepeatMode() }
        scope.launch { watchQualityUpgrades() }
        scope.launch { watchQualityDemotions() }
        scope.launch { watchMusicOnly() }
        scope.launch { watchAutoplay() }
        scope.launch { watchWidget() }
        scope.launch { watchWear() }
        scope.launch { watchCache() }
        scope.launch { watchCustomLayout() }
        scope.launch { watchSleepTimer() }
        scope.launch { watchLyrics() }
        scope.launch { watchCastState() }
        scope.launch { watchNerdStats() }

        // a stashed personal queue from a party session wins over any saved context
        val restored = if (PartyPersonalQueueStash.prefs?.contains("stashed_queue") == true) {
            val snapshot = PartyPersonalQueueStash.load()
            // The stash is removed synchronously whether or not it loads, so it is applied at most
            // once. A null or empty stash falls back to the last queue.
            PartyPersonalQueueStash.prefs?.edit()?.remove("stashed_queue")?.commit()
            if (snapshot != null && snapshot.songs.isNotEmpty()) {
                persistedQueueStart = 0
                p.setMediaItems(snapshot.songs.map { it.toMediaItem() }, snapshot.index, snapshot.positionMs)
                true
            } else {
                restoreLastQueue(p)
            }
        } else run restoreContext@{
            // State, current entry id and position are read under one lock so they come from the
            // same save. A prefs read failure counts as no saved state.
            val saved: BoundedContextPersistence.State? = synchronized(BoundedContextPersistence) {
                val encoded = runCatching {
                    BoundedContextPersistence.prefs.getString("state", null)
                }.getOrNull()
                val decoded = encoded?.let { BoundedContextPersistence.decode(it) }
                when {
                    decoded == null -> null
                    // the saved position only belongs to the saved entry
                    decoded.entries[decoded.currentIndex].song.queueEntryId != runCatching {
                        BoundedContextPersistence.prefs.getString("current_entry_id", null)
                    }.getOrNull() -> decoded
                    else -> {
                        val position = runCatching {
                            BoundedContextPersistence.prefs.getLong("position", decoded.positionMs)
                        }.getOrNull()
                        // Negative saved positions are clamped to 0.
                        if (position != null) decoded.copy(positionMs = position.coerceAtLeast(0L)) else decoded
                    }
                }
            }
            if (saved != null) {
                val wrapAround = p.repeatMode == Player.REPEAT_MODE_ALL
                val context = saved.context
                val currentIndex = saved.currentIndex
                val entries = saved.entries
                val window = BoundedContextPersistence.validateState(saved)
                val state = if (window == null) null else run rebuild@{
                    val current = entries[currentIndex]
                    // Only the last 25 entries before the current one are kept as history.
                    val history = entries.subList(0, currentIndex).takeLast(25)
                    // User-queued and autoplay entries are carried over as saved. Context entries
                    // are regenerated from the window below.
                    val userQueued = entries.subList(currentIndex + 1, entries.size)
                        .filter { it.song.queueTier == QueueTier.USER_QUEUE }
                    val autoplay = entries.subList(currentIndex + 1, entries.size)
                        .filter { it.song.queueTier == QueueTier.AUTOPLAY }
                    // Saved entry ids are reused by (canonicalIndex, cycleId), so upcoming context
                    // items keep their ids across restore. If two entries share a key, associateBy
                    // keeps the last one.
                    val savedUpcoming = entries.drop(currentIndex + 1).asSequence()
                        .filter { it.canonicalIndex != null && it.cycleId != null }
                        .associateBy { Pair(it.canonicalIndex!!, it.cycleId!!) }
                    val upcoming = runCatching {
                        physicalUpcoming(
                            window,
                            wrapAround && (context.continuationState == ContinuationState.EXHAUSTED ||
                                context.continuationState == ContinuationState.BLOCKED)
                        )
                    }.getOrNull() ?: return@rebuild null
                    val usedIds = (history + current + userQueued + autoplay)
                        .mapTo(HashSet()) { it.song.queueEntryId!! }
                    val playedKeys = (history + current).mapNotNull { entry ->
                        val canonicalIndex = entry.canonicalIndex
                        val cycleId = entry.cycleId
                        if (canonicalIndex != null && cycleId != null) Pair(canonicalIndex, cycleId) else null
                    }.toSet()
                    // Window positions already played (in history or current) are dropped so they
                    // do not come back as upcoming.
                    val contextUpcoming = upcoming
                        .filter { Pair(it.canonicalIndex, it.cycleId) !in playedKeys }
                        .map { windowEntry ->
                            val canonicalIndex = windowEntry.canonicalIndex
                            val cycleId = windowEntry.cycleId
                            val song = context.songs[canonicalIndex]
                            val baseId = savedUpcoming[Pair(canonicalIndex, cycleId)]?.song?.queueEntryId
                                ?: "window:${context.contextToken}:$cycleId:$canonicalIndex"
                            // entry ids must stay unique across the rebuilt queue
                            var entryId = baseId
                            var attempt = 0
                            // Entry ids must not repeat. If "x" is already used, the loop tries
                            // "x:restored:1", then "x:restored:2", and so on until `usedIds.add`
                            // accepts one.
                            while (!usedIds.add(entryId)) {
                                attempt++
                                entryId = "$baseId:restored:$attempt"
                            }
                            BoundedContextPersistence.Entry(
                                song.copy(queueTier = QueueTier.CONTEXT, queueEntryId = entryId),
                                canonicalIndex,
                                cycleId
                            )
                        }
                    // Queue order is history, current, user queue, context, autoplay. The current
                    // index is therefore history.size.
                    val rebuilt = history + current + userQueued + contextUpcoming + autoplay
                    if (rebuilt.isEmpty()) return@rebuild null
                    val candidate = saved.copy(
                        window = window.snapshot(),
                        entries = rebuilt,
                        currentIndex = history.size
                    )
                    // The rebuilt state is validated again because ids, order and current index
                    // have all changed since the first check.
                    if (BoundedContextPersistence.validateState(candidate) == null) null else candidate
                }
                if (state != null) {
                    val restoredWindow = runCatching { AppUi.restore(state.window) }.getOrNull()
                    val activeIndex = restoredWindow?.currentIndex
                    if (restoredWindow != null && restoredWindow.canonicalCount == state.context.songs.size &&
                        activeIndex != null && state.currentIndex >= 0 && state.currentIndex < state.entries.size
                    ) {
                        val snapshot = runCatching { boundedContextRegistry.restore(state.context) }.getOrNull()
                        if (snapshot != null && snapshot.songs.isNotEmpty()) {
                            val contextToken = snapshot.contextToken
                            val canonical = snapshot.songs.mapIndexed { index, song ->
                                val tagged = song.copy(queueEntryId = "context:$contextToken:$index")
                                QueueShuffle.withQueueMetadata(tagged.toMediaItem(), tagged.queueEntryId, index, null)
                            }
                            QueueShuffle.setCanonicalContext(canonical)
                            val items = state.entries.map { entry ->
                                val canonicalIndex = entry.canonicalIndex
                                if (canonicalIndex == null) {
                                    entry.song.toMediaItem()
                                } else {
                                    boundedMediaItem(
                                        canonicalIndex,
                                        entry.cycleId ?: restoredWindow.activeCycleId,
                                        entry.song.copy(queueTier = QueueTier.CONTEXT)
                                    )
                                }
                            }
                            if (items.size == state.entries.size) {
                                boundedContextWindow = restoredWindow
                                boundedContextToken = contextToken
                                val source = saved.source
                                boundedContextSource = source
                                val request = BoundedContextRequests.Request(
                                    snapshot.songs,
                                    activeIndex,
                                    source,
                                    snapshot.continuationToken,
                                    restoredWindow.shuffled,
                                    null
                                )
                                // The request is published under the registry lock. The version
                                // rises by one each time, and the request gets a copied song list
                                // and a new random request id.
                                boundedContextRequest = synchronized(BoundedContextRequests) {
                                    val published = request.copy(
                                        songs = snapshot.songs.toList(),
                                        requestId = UUID.randomUUID().toString()
                                    )
                                    BoundedContextRequests.version += 1L
                                    val active = BoundedContextRequests.Snapshot(
                                        published,
                                        published.songs,
                                        published.continuationToken,
                                        BoundedContextRequests.version
                                    )
                                    BoundedContextRequests.active = active
                                    BoundedContextRequests._snapshot.value = active
                                    published
                                }
                                val editState = boundedEditState
                                // The generation only grows. This check stops it from wrapping at
                                // Long.MAX_VALUE.
                                check(editState.contextGeneration < Long.MAX_VALUE) { "context generation exhausted" }
                                boundedEditState = BoundedQueueEditState(editState.contextGeneration + 1L)
                                persistedQueueStart = 0
                                p.setMediaItems(items, state.currentIndex, state.positionMs)
                                // Any earlier continuation is cancelled before a new one starts,
                                // so only one job extends the context.
                                boundedContinuationJob?.cancel()
                                boundedContinuationJob = scope.launch { continueBoundedContext(contextToken) }
                                return@restoreContext true
                            }
                        }
                    }
                }
                // Every path that fails to rebuild or restore the context clears the persisted
                // state before falling back to the last plain queue.
                BoundedContextPersistence.clearImmediately()
            }
            restoreLastQueue(p)
        }
        if (restored) {
            publishWidgetState(null)
        } else {
            MediaWidget.save(this, MediaWidgetSnapshot.EMPTY)
            MediaWidget.refresh(this)
        }

        // This is captured after restore, so it reflects the restored player's repeat mode.
        lastRepeatMode = p.repeatMode
        p.addListener(playbackListener)
        // The lambda reads `player` each time it runs, so it follows the property if it is
        // reassigned later.
        val sync = PartySync(scope) { player }
        sync.start()
        partySync = sync
        scope.launch { watchPartyQueue() }
        scope.launch { watchPartyPlayback() }
        loadAutoplayForCurrentTrack()
        p.addAnalyticsListener(formatListener)
        scope.launch { reportProgress() }
        scope.launch { persistPlaybackPosition() }

        val controller = createCrossfadeController()
        crossfade = controller
        // This reads `crossfade` lazily. It is only called after the assignment above.
        QueueShuffle.isCrossfadeTransitioning = { crossfade.isTransitioning }
        controller.start()

        mediaSession = MediaLibrarySession.Builder(
            this,
            newSessionPlayer(p, controller),
            MediaLibraryCallback()
        )
            .setId("BitChordPlayback")
            .setSessionActivity(
                PendingIntent.getActivity(
                    this,
                    0,
                    Intent(this, MainActivity::class.java)
                        .setAction(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_LAUNCHER)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            .build()

        refreshCustomLayouts()

        // pick up a cast session that was already connected before the service started
        CastController.ensureStarted(this)
        CastController.playback = castPlayback
        CastController.castContext?.sessionManager?.currentCastSession
            ?.takeIf { it.isConnected }
            ?.let { session ->
                try {
                    // Any failure releases cast playback and tells the user, so a broken session
                    // cannot abort onCreate.
                    castPlayback.beginSession(session, true)
                } catch (_: Throwable) {
                    castPlayback.release()
                    castPlayback.say(R.string.cast_connect_failed)
                }
            }
    }
}
