package com.music.bitchord.playback

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import com.music.bitchord.data.LikeState
import com.music.bitchord.data.NerdStats
import com.music.bitchord.data.OfflinePlaylists
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.discord.DiscordRPC
import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.innertube.PlaybackTracker
import com.music.bitchord.data.model.LikeStatus
import com.music.bitchord.data.model.QueueTier
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.sources.TrackMatcher
import com.music.bitchord.data.spotify.LocalPlaylistStore
import com.music.bitchord.wear.WearBridge
import com.music.bitchord.widget.MediaWidget
import com.music.bitchord.widget.MediaWidgetSnapshot
import com.turboflix.music.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PlaybackService : MediaLibraryService() {

    @OptIn(androidx.media3.common.util.UnstableApi::class)
    private var player: ExoPlayer? = null

    private var mediaSession: MediaLibrarySession? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val boundedContextRegistry = ContextRegistry()

    /** The frozen context of the bounded window on the player. Null when not bounded-driven. */
    private var boundedContextToken: String? = null

    private var discordRpc: DiscordRPC? = null
    /** The Discord presence coroutine (see [pushDiscordPresence]). */
    private var discordUpdateJob: Job? = null
    private var discordPresenceUp = false

    @OptIn(androidx.media3.common.util.UnstableApi::class)
    private lateinit var startStationCommand: SessionCommand

    @OptIn(androidx.media3.common.util.UnstableApi::class)
    private lateinit var revertToOriginalCommand: SessionCommand

    private var preferredPrefetchRequest: List<String>? = null

    private val carControllers = LinkedHashSet<MediaSession.ControllerInfo>()

    @OptIn(androidx.media3.common.util.UnstableApi::class)
    fun prefetchAround(p: ExoPlayer) {
        // A direct source drives its own window; a pending queue request is dropped.
        if (DirectSourceGate.isActive()) {
            driveDirectWindow()
            if (preferredPrefetchRequest != null) {
                cancelPrefetch()
            }
            return
        }
        val nextIndex = p.nextMediaItemIndex
        val requestedSongs = if (nextIndex != C.INDEX_UNSET) {
            // At most two items are prefetched: the next one and the one after it. With the next
            // index at 4 and five items, stop is 4, so only one is requested.
            val stop = (nextIndex + 1).coerceAtMost(p.mediaItemCount - 1)
            (nextIndex..stop)
                .map { p.getMediaItemAt(it) }
                .filterNot { MusicOnlyPlayback.wants(it) }
                .map { it.toSong() }
        } else {
            // With no next item the request is empty. If it differs from the last one, an empty
            // prefetch is still sent.
            emptyList()
        }
        AudioCache.noteSongs(requestedSongs)
        val requested = requestedSongs.map { it.videoId }
        // The prefetch is reissued only when the list of ids changes. The songs above are still
        // noted on every call.
        if (requested == preferredPrefetchRequest) return

        preferredPrefetchRequest = requested
        AudioCache.prefetchQueue(
            requestedSongs.map { AudioCache.Upcoming(it.videoId, TrackMatcher.targetOf(it)) },
        )
    }

    /** Pushes the current playback state to the home-screen widget and the watch. */
    @OptIn(androidx.media3.common.util.UnstableApi::class)
    fun publishWidgetState(isPlayingOverride: Boolean? = null) {
        val p = player ?: return
        val item = p.currentMediaItem ?: return
        val song = item.toSong()
        val lidVid = song.videoId
        val lidKey = song.localUri
        // A local file is looked up by its uri in the offline playlists. A streamed track is
        // looked up by video id.
        val isLiked = if (lidKey != null) {
            OfflinePlaylists.isLiked(lidKey)
        } else {
            LocalPlaylistStore.isLiked(lidVid)
        } || run {
            // A pending like override wins; otherwise keep what the widget last showed for this track.
            val override = LikeState.overrides.value[lidVid]
            if (override != null) {
                override == LikeStatus.LIKE
            } else {
                // The last widget state is reused only when it belongs to this same track.
                MediaWidgetSnapshot.load(this).takeIf { it.mediaId == lidVid }?.isLiked ?: false
            }
        }
        // The session's player may differ from the ExoPlayer, and play-when-ready is read from the
        // session's player.
        val sessionPlayer: Player = mediaSession?.player ?: p
        val state =
            com.music.bitchord.widget.MediaWidgetSnapshot(
                mediaId = song.videoId,
                title = song.title,
                artist = song.artist,
                artwork = song.thumbnailUrl,
                isPlaying = isPlayingOverride ?: sessionPlayer.playWhenReady,
                hasPrevious = p.hasPreviousMediaItem(),
                hasNext = p.hasNextMediaItem(),
                isLiked = isLiked,
                hasMedia = p.currentMediaItem != null,
                isShuffle = QueueShuffle.enabled.value,
            )
        MediaWidgetSnapshot.save(this, state)
        MediaWidget.refresh(this)
        // The watch gets the same state the widget shows.
        WearBridge.publish(this, state, sessionPlayer, isPlayingOverride)
    }

    /**
     * Updates the Discord presence for the current track. The RPC work runs off the
     * main thread; a newer update cancels a pending one.
     */
    @OptIn(androidx.media3.common.util.UnstableApi::class)
    fun pushDiscordPresence(p: ExoPlayer) {
        val rpc = discordRpc ?: return
        val item = p.currentMediaItem ?: return
        val song = item.toSong()
        // Player values are read here, before the IO job starts, and the job only sees these
        // copies.
        val position = p.currentPosition.coerceAtLeast(0L)
        // An unknown duration is negative, so it is sent as 0.
        val duration = p.duration.takeIf { it > 0 } ?: 0L
        val speed = AppSettings.playbackSpeed.value
        val qualityLine = discordAudioQualityLine(NerdStats.current.value)
        val sourceLabel = qualityLine.takeIf { AppSettings.discordShowAudioQuality.value }
        // A newer update replaces a pending one rather than queuing behind it.
        discordUpdateJob?.cancel()
        discordPresenceUp = true
        discordUpdateJob =
            scope.launch(Dispatchers.IO) {
                rpc.updateSong(
                    song = song,
                    currentPlaybackTimeMs = position,
                    totalPlaybackDurationMs = duration,
                    playbackSpeed = speed,
                    sourceLabel = sourceLabel,
                )
            }
    }

    /** Rebuilds the session's custom buttons for the current track. */
    @OptIn(androidx.media3.common.util.UnstableApi::class)
    fun refreshCustomLayouts() {
        val session = mediaSession ?: return
        val song = player?.currentMediaItem?.toSong()
        val stationButton = song?.takeIf { canStartStation(it) }?.let {
            CommandButton.Builder(58654)
                .setSessionCommand(startStationCommand)
                .setDisplayName(getString(R.string.start_radio))
                .build()
        }
        // Offered only for a streamed track that has a YouTube original and isn't pinned to it.
        val revertButton = song?.takeIf {
            it.hasYouTubeOriginal() && it.localUri == null && !OriginalVersion.isPinned(it.videoId)
        }?.let {
            CommandButton.Builder(58919)
                .setSessionCommand(revertToOriginalCommand)
                .setDisplayName(getString(R.string.revert_to_original))
                .build()
        }
        // The station button comes first, then the revert button, then the notification buttons.
        val layout = listOfNotNull(stationButton, revertButton) + notificationButtons()
        // This layout applies to all controllers, and the notification controller is overridden
        // below.
        session.setCustomLayout(layout)
        // Without a car controller the notification keeps only its standard buttons.
        session.mediaNotificationControllerInfo?.let { controller ->
            session.setCustomLayout(controller, if (carControllers.isEmpty()) notificationButtons() else layout)
        }
    }

    /** Opens a playback-tracking session for the current track if none is open or opening. */
    @OptIn(androidx.media3.common.util.UnstableApi::class)
    fun registerCurrentPlay() {
        val mediaId = player?.currentMediaItem?.mediaId ?: return
        // Tracking needs a matching video id, a cookie and a known metered-connection setting.
        // Otherwise nothing is opened.
        if (!PlaybackTracker.VIDEO_ID.matches(mediaId) || Innertube.cookie == null ||
            AppSettings.meteredConnection.value == null
        ) {
            return
        }
        if (PlaybackTracker.session?.videoId == mediaId || PlaybackTracker.opening == mediaId) return
        // Marked before the launch, so calls arriving while the session opens don't start a second
        // one.
        PlaybackTracker.opening = mediaId
        PlaybackTracker.scope.launch(TrackLog.about(mediaId)) {
            PlaybackTracker.open(mediaId)
        }
    }

    /**
     * Replaces the context entries after the current item with the bounded window's
     * upcoming entries, keeping autoplay items first and user-queued items last.
     */
    @OptIn(androidx.media3.common.util.UnstableApi::class)
    fun replaceBoundedUpcoming(p: ExoPlayer, window: QueueWindow) {
        val snapshot = boundedContextRegistry.snapshot() ?: return
        val songs = snapshot.songs
        // The registry holds a different context than the one this window was frozen from, so its
        // songs must not be applied.
        if (snapshot.contextToken != boundedContextToken) return
        // The window is sized to the snapshot's song count before its upcoming entries are read.
        window.extendTo(songs.size)
        val from = p.currentMediaItemIndex + 1
        if (from < 0) return
        val upcoming = (from until p.mediaItemCount).map { p.getMediaItemAt(it) }
        val userQueued = upcoming.filter { it.queueTier == QueueTier.USER_QUEUE }
        val autoplay = upcoming.filter { it.queueTier == QueueTier.AUTOPLAY }
        val contextItems = upcoming.filter { it.queueTier == QueueTier.CONTEXT }
        // Items with no canonical index are keyed at -1. Items with no cycle id are treated as
        // part of the active cycle.
        val byEntry = contextItems.associateBy {
            QueueWindowEntry(it.canonicalIndex ?: -1, it.contextCycleId ?: window.activeCycleId)
        }
        // Under repeat-all, a context that can't continue wraps around.
        val wrap = p.repeatMode == Player.REPEAT_MODE_ALL &&
            (snapshot.continuationState == ContinuationState.EXHAUSTED ||
                snapshot.continuationState == ContinuationState.BLOCKED)
        // An existing player item for the same entry is reused, and a new one is built only for
        // entries the player doesn't hold yet.
        val windowItems = physicalUpcoming(window, wrap).map { entry ->
            byEntry[entry] ?: boundedMediaItem(entry.canonicalIndex, entry.cycleId, songs[entry.canonicalIndex])
        }
        // Everything after the current item is rewritten in tier order: autoplay, then the bounded
        // window, then user-queued items.
        QueueShuffle.replaceChanged(p, from, p.mediaItemCount, autoplay + (windowItems + userQueued))
    }
}
