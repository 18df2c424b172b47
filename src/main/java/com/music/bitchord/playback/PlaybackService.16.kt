package com.music.bitchord.playback

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.SessionCommand
import com.music.bitchord.data.LikeState
import com.music.bitchord.data.OfflinePlaylists
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.listentogether.autoplaySupplierId
import com.music.bitchord.data.listentogether.partyQueueIndexOf
import com.music.bitchord.data.listentogether.partyUpcomingAfter
import com.music.bitchord.data.model.LikeStatus
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.spotify.LocalPlaylistStore
import com.music.bitchord.playback.audio.bluetooth.BluetoothAudioTracker
import com.music.bitchord.playback.cast.Speakers
import com.music.bitchord.playback.smart.VersionAudioAligner
import com.turboflix.music.R
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.ConcurrentHashMap

class PlaybackService : MediaLibraryService() {
    /**
     * SupervisorJob keeps one failed child job from cancelling the others.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    var player: ExoPlayer? = null
    var upgradeJob: Job? = null
    var upgradeFor: String? = null
    var autoplayLoadJob: Job? = null
    var autoplaySeed: String? = null
    var boundedContextWindow: QueueWindow? = null
    var boundedContextToken: String? = null
    val boundedContextRegistry = ContextRegistry()
    var serviceLyricsJob: Job? = null
    var serviceLyrics: List<LrcLyricLine>? = null
    var lyricsTickerJob: Job? = null
    val bluetoothTracker by lazy { BluetoothAudioTracker(this) }
    val versionAlignmentMeasurements = ConcurrentHashMap<Pair<String, String>, Deferred<Long?>>()

    fun lookForBetterCopy(player: ExoPlayer) {
        val mediaItem = player.currentMediaItem ?: return
        val videoId = mediaItem.mediaId
        val uri = mediaItem.localConfiguration?.uri
        val justDownloaded = videoId in QualityUpgrade.pending
        val found = QualityUpgrade.shelved[videoId]
        if (found != null || justDownloaded || QualityUpgrade.couldStillUpgrade(uri, videoId)) {
            // Only one upgrade attempt runs at a time; a running one for this same track is kept.
            if (upgradeJob?.isActive == true) {
                if (upgradeFor == videoId) return
                cancelStaleUpgradeJob()
            }
            upgradeFor = videoId
            if (justDownloaded) TrackLog.d("BitChord", "looking again for a better copy of $videoId", videoId)
            upgradeJob = scope.launch(TrackLog.about(videoId)) {
                QualityUpgrade.replaceIfBetter(videoId, uri, found)
            }
        }
    }

    fun loadAutoplayForCurrentTrack() {
        val player = player ?: return
        val state = ListenTogether.state.value
        if (!autoplayEnabled(state)) return
        if (player.repeatMode == Player.REPEAT_MODE_ALL) return
        // In a party only the member chosen as autoplay supplier loads suggestions, so other
        // members never add their own.
        if (state.inParty && state.autoplaySupplierId() != state.you?.memberId) return
        val window = boundedContextWindow
        if (window != null) {
            val snapshot = boundedContextRegistry.snapshot()
            // A missing snapshot or one with a different context token means the window no longer
            // matches the registry, so nothing is loaded.
            if (snapshot == null || snapshot.contextToken != boundedContextToken) return
            // The window is moved to the player's position first, so the upcoming check below
            // looks past the track actually playing.
            boundedContextAnchor(player)?.let { anchor ->
                if (window.currentIndex != anchor) window.jumpTo(anchor)
            }
            val continuationState = snapshot.continuationState
            val repeatingAll = player.repeatMode == Player.REPEAT_MODE_ALL
            // Autoplay only takes over once the bounded context has nothing left to play.
            if (repeatingAll || window.upcoming(1, false).isNotEmpty() ||
                continuationState != ContinuationState.EXHAUSTED && continuationState != ContinuationState.BLOCKED
            ) return
        }
        val current = player.currentMediaItem ?: return
        val currentSong = current.toSong()
        val currentId = currentSong.videoId
        if (AppSettings.dontRepeatSuggestions.value) sessionSongHistory.add(currentSong)
        // In a party the count comes from the shared room queue, but only when the current track
        // is found in it; otherwise the local player queue after the current item is counted.
        val autoplayInRoom = if (state.inParty && partyQueueIndexOf(state.queue, state.playback, currentId) >= 0)
            partyUpcomingAfter(state.queue, state.playback, currentId).count { it.fromAutoplay }
        else null
        val ranAutoplay = autoplayInRoom ?: run {
            var count = 0
            for (i in player.currentMediaItemIndex + 1 until player.mediaItemCount) {
                if (player.getMediaItemAt(i).fromAutoplay) count++
            }
            count
        }
        // Tops up to 10 autoplay items ahead of the current track; with 3 already queued, 7 are
        // requested, and 10 or more requests nothing.
        val needed = 10 - ranAutoplay
        // Loading is keyed to the current track, so repeated calls for the same track never start
        // a second load.
        if (needed <= 0 || autoplaySeed == currentId) return
        autoplaySeed = currentId
        autoplayLoadJob = scope.launch {
            autoplayLoadBody(needed, currentSong)
        }
    }

    fun loadLyricsForCurrentTrack() {
        val current = player?.currentMediaItem
        if (current != null) {
            val song = current.toSong()
            if (AppSettings.syncedLyrics.value) {
                // A duration that is zero or negative (unknown) is passed as 0; a song duration
                // that is not positive is passed as null.
                val playerMs = player?.let { it.duration.takeIf { d -> d > 0 } } ?: 0L
                serviceLyricsJob?.cancel()
                serviceLyricsJob = scope.launch(Dispatchers.IO) {
                    val lrc = serviceLyricsFetcher.get(song.title, song.artist, song.durationMs.takeIf { it > 0 }, playerMs)
                    withContext(Dispatchers.Main) {
                        // The fetch can finish after a skip, so lyrics are applied only if the
                        // same track is still current.
                        if (player?.currentMediaItem?.mediaId == song.videoId) {
                            serviceLyrics = lrc
                            setupLyricTicker()
                        }
                    }
                }
                return
            }
        }
        // With no current track or synced lyrics off, lyrics and their ticker are cleared so the
        // subtitle stops showing old lines.
        serviceLyrics = null
        lyricsTickerJob?.cancel()
        lyricsTickerJob = null
        updateLyricSubtitle()
    }

    suspend fun fetchPlaylistCards(): List<MediaItem> {
        return try {
            // Gives up after 3 seconds; a timeout or any exception yields an empty list.
            withTimeoutOrNull(3000L) { AudioCache.playlistCards() } ?: emptyList()
        } catch (_: Exception) {
            emptyList()
        }
    }

    // Removes autoplay items after the current one and returns them in queue order.
    fun dropAutoplayTracksFromQueue(): List<MediaItem> {
        val player = player ?: return emptyList()
        val removed = ArrayList<MediaItem>()
        // Walks from the end down to the first item after the current one, so removing an item
        // never shifts the indices still to be visited; the list is then reversed back into queue
        // order.
        var i = player.mediaItemCount - 1
        val floor = player.currentMediaItemIndex + 1
        while (i >= floor) {
            val item = player.getMediaItemAt(i)
            if (item.fromAutoplay) {
                removed.add(item)
                player.removeMediaItem(i)
            }
            i--
        }
        return removed.reversed()
    }

    // Cached offsets are returned at once; otherwise one measurement per pair is shared.
    fun measureVersionAlignmentAsync(playing: Song, candidate: Song): Deferred<Long?> {
        val pair = playing.videoId to candidate.videoId
        VersionAudioAligner.getCachedOffsetMs(playing.videoId, candidate.videoId)?.let { cached ->
            return CompletableDeferred<Long?>(cached.toLong())
        }
        versionAlignmentMeasurements[pair]?.let { return it }
        // Dispatchers.Main posts the body, so on the main thread the map entry is stored below
        // before the finally block can remove it.
        val promise = scope.async(Dispatchers.Main) {
            try {
                VersionAudioAligner.measureOffsetMs(playing, candidate)
            } finally {
                // Once finished, the entry is dropped so later calls get a fresh measurement or
                // the aligner's cached value.
                versionAlignmentMeasurements.remove(pair)
            }
        }
        versionAlignmentMeasurements[pair] = promise
        return promise
    }

    val audioManager by lazy { getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    val speakers by lazy { Speakers(this@PlaybackService) }
    val sessionSongHistory = ArrayList<Song>()

    fun newSessionPlayer(player: Player, controller: CrossfadeController): SessionPlayer {
        return SessionPlayer(
            player,
            controller,
            { skipToNextTrack() },
            { skipToPreviousTrack() },
            { index: Int -> playQueueIndex(index) },
            speakers,
            { stopPlayback() },
        )
    }

    val favoriteCommand = SessionCommand("Favorite", Bundle())
    val shuffleCommand = SessionCommand("Shuffle", Bundle())

    fun notificationButtons(): List<CommandButton> {
        val mediaItem = player?.currentMediaItem
        var currentLiked = false
        if (mediaItem != null) {
            val song = mediaItem.toSong()
            val videoId = song.videoId
            val localUri = song.localUri
            // Local files are checked against the offline liked set by URI; streamed tracks by the
            // store or a LIKE override.
            currentLiked = if (localUri != null) {
                localUri in OfflinePlaylists._liked.value
            } else {
                LocalPlaylistStore.isLiked(videoId) || LikeState.overrides.value[videoId] == LikeStatus.LIKE
            }
        }
        val hasMedia = player?.currentMediaItem != null
        // Icon codes are Media3 CommandButton icon constants.
        val likeBtn = if (hasMedia) CommandButton.Builder(
            if (currentLiked) 1042488 else 59448
        ).setCustomIconResId(
            if (currentLiked) R.drawable.ic_notification_heart_filled else R.drawable.ic_notification_heart
        ).setSessionCommand(favoriteCommand).setDisplayName("Favorite").build() else null
        val shuffleOn = QueueShuffle.enabled.value
        val shuffleBtn = CommandButton.Builder(
            if (shuffleOn) 57411 else 1040452
        ).setSessionCommand(shuffleCommand).setDisplayName(if (shuffleOn) "Shuffle off" else "Shuffle on").build()
        return listOfNotNull(likeBtn, shuffleBtn)
    }
}
