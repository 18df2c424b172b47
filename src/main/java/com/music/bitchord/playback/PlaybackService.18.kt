package com.music.bitchord.playback

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.media.AudioDeviceCallback
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.discord.DiscordRPC
import com.music.bitchord.data.innertube.PlaybackTracker
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.scrobbling.ListenBrainz
import com.music.bitchord.data.scrobbling.ScrobbleManager
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.stats.ListeningRecorder
import com.music.bitchord.playback.audio.bluetooth.BluetoothTelemetry
import com.music.bitchord.playback.cast.CastPlayback
import com.music.bitchord.playback.smart.TrackAnalyzer
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@UnstableApi
class PlaybackService : MediaLibraryService() {
    private var player: ExoPlayer? = null
    private var spare: ExoPlayer? = null
    private var crossfade: CrossfadeController? = null

    private var mediaSession: MediaLibrarySession? = null

    /** Whether this phone is hosting or following an active party session. */
    private var partySync: PartySync? = null

    private var lastPositionSeconds = 0L

    private var scrobbleManager: ScrobbleManager? = null

    /** Discord RPC client (null = not connected). */
    private var discordRpc: DiscordRPC? = null

    /** Whether a Discord presence is currently shown. */
    private var discordPresenceUp: Boolean = false

    /** The song currently being listened to, for ListenBrainz listen-submission. */
    private var listenBrainzSong: Song? = null

    /** When the current listen started (0 if none). */
    private var listenBrainzStartMs: Long = 0L

    /** Service-wide coroutine scope, cancelled in onDestroy. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private lateinit var trackAnalyzer: TrackAnalyzer

    private val localBitrateCache = ConcurrentHashMap<String, Int>()
    private val measuredBitrateCache = ConcurrentHashMap<String, Int>()
    private var lyricsTickerJob: Job? = null

    // Service-owned lyrics for the current track.
    private var serviceLyricsJob: Job? = null
    private var serviceLyrics: List<LyricLine>? = null
    private var loudnessRetryJob: Job? = null
    private lateinit var castPlayback: CastPlayback

    /** Audio output device callback; unregistered in onDestroy. */
    private lateinit var outputDeviceCallback: AudioDeviceCallback

    private lateinit var playbackListener: Player.Listener
    private lateinit var formatListener: AnalyticsListener

    override fun onDestroy() {
        // The phone service is going down: detach the watch link.
        com.music.bitchord.wear.WearBridge.streams = null
        (com.music.bitchord.wear.WearBridge.speaker?.takeIf { it.active })?.stop(fade = false)
        com.music.bitchord.wear.WearBridge.speaker = null
        // Only clear the shared cast slot if it still points at this service's instance, so a
        // newer owner is left in place.
        if (com.music.bitchord.playback.cast.CastController.playback === castPlayback) {
            com.music.bitchord.playback.cast.CastController.playback = null
        }
        castPlayback.release()

        closeAudioEffectSession()

        // Stop Bluetooth codec tracking and reset its telemetry.
        val tracker = bluetoothTracker
        if (tracker.isReceiverRegistered) {
            try {
                tracker.context.unregisterReceiver(tracker.receiver)
            } catch (e: Throwable) {
                // Receiver may already be gone.
            }
            // Reset so a repeated teardown does not try to unregister again.
            tracker.isReceiverRegistered = false
        }
        val a2dpProfile = tracker.a2dpProfile
        if (a2dpProfile != null) {
            try {
                BluetoothAdapter.getDefaultAdapter()?.closeProfileProxy(BluetoothProfile.A2DP, a2dpProfile)
            } catch (e: Throwable) {
                // Best-effort close of the profile proxy.
            }
            // Dropped so the same proxy is never closed twice.
            tracker.a2dpProfile = null
        }
        tracker._telemetry.value = BluetoothTelemetry()
        getAudioManager()?.unregisterAudioDeviceCallback(outputDeviceCallback)

        // Cancel any party sync jobs.
        val party = partySync
        if (party != null) {
            // Cancelled from a copy, then cleared so no finished jobs stay referenced.
            for (job in party.jobs.toList()) job.cancel()
            party.jobs.clear()
            party.publishJob?.cancel()
            party.startJob?.cancel()
        }
        partySync = null

        // Queue and position must be saved while the player still exists; it is released near the
        // end.
        player?.let {
            saveQueueSnapshot(it)
            savePlaybackState(it)
        }
        // Clear the home-screen widget so it doesn't linger on a dead play state.
        publishWidgetState(false)

        lyricsTickerJob?.cancel()
        lyricsTickerJob = null
        serviceLyricsJob?.cancel()
        serviceLyricsJob = null
        serviceLyrics = null
        cancelPrefetch()

        // shutdownNow also interrupts analysis tasks that are already running, not just queued
        // ones.
        trackAnalyzer.executor.shutdownNow()
        trackAnalyzer.sourceResolutionScope.cancel()
        trackAnalyzer.sourceAnalysisUris.clear()
        trackAnalyzer.sourceResolutions.clear()
        trackAnalyzer.sourceResolutionAttempted.clear()
        trackAnalyzer.headAttempts.clear()
        trackAnalyzer.headSkipLogged.clear()
        trackAnalyzer.provisional.clear()
        trackAnalyzer.restoreAttempted.clear()
        trackAnalyzer.shortDecodes.clear()
        trackAnalyzer.badRenditions.clear()
        trackAnalyzer.triedRenditions.clear()
        trackAnalyzer.discarded.clear()
        trackAnalyzer.tracker.release()
        trackAnalyzer.vocals.release()
        loudnessRetryJob?.cancel()

        // Close out the in-flight playback tracking session.
        val positionSeconds = player?.currentPosition?.div(1000) ?: lastPositionSeconds
        // The session is cleared before ending, so it is ended only once. It runs on the tracker's
        // own scope, which outlives the scope cancelled below.
        PlaybackTracker.session?.let { session ->
            PlaybackTracker.session = null
            PlaybackTracker.scope.launch(TrackLog.about(session.videoId)) {
                PlaybackTracker.endSession(session, positionSeconds)
            }
        }

        // Submit the in-flight listen to ListenBrainz (best-effort, no-op when opted out).
        val song = listenBrainzSong
        if (song != null && listenBrainzStartMs > 0L) {
            val enabled = AppSettings.scrobblingAvailable && AppSettings.listenBrainzEnabled.value
            val token = AppSettings.listenBrainzToken.value
            if (enabled && !token.isBlank()) {
                val startMs = listenBrainzStartMs
                // Non-positive durations, including the player's unset marker, become null instead
                // of being sent as a length.
                val durationMs = player?.duration?.takeIf { it > 0 }
                // A fresh IO scope is used because the service scope is cancelled before this
                // submission would finish. Token, start time and duration are copied first, since
                // the fields and player are cleared later.
                CoroutineScope(Dispatchers.IO).launch {
                    ListenBrainz.submitListen(token, song, startMs, durationMs)
                }
            }
        }

        // Stop the scrobble timer.
        scrobbleManager?.let { manager ->
            manager.scrobbleJob?.cancel()
            manager.scrobbleRemainingMillis = 0L
            manager.scrobbleTimerStartedAt = 0L
            manager.songStartedAt = 0L
            manager.songStarted = false
        }
        scrobbleManager = null

        ListeningRecorder.onStopped()

        // Clear the Discord presence off the main thread.
        discordRpc?.let { rpc ->
            discordRpc = null
            // Captured before reset so stop() runs only if a presence was actually shown; close()
            // always runs.
            val up = discordPresenceUp
            discordPresenceUp = false
            kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
                // NonCancellable keeps stop and close together once the coroutine starts.
                withContext(kotlinx.coroutines.NonCancellable) {
                    if (up) rpc.stop()
                    rpc.close()
                }
            }
        }

        // Cancelled only after the detached launches above have been handed to their own scopes.
        scope.cancel()
        QueueShuffle.isCrossfadeTransitioning = null
        crossfade?.release()
        crossfade = null
        mediaSession?.let {
            try {
                it.release()
            } catch (e: Exception) {
                // Session teardown is best-effort.
            }
        }
        mediaSession = null
        // Listeners are detached before release so teardown callbacks do not reach this service.
        player?.removeListener(playbackListener)
        player?.removeAnalyticsListener(formatListener)
        player?.release()
        player = null
        spare?.release()
        spare = null
        // Reset to an empty snapshot so observers see no active output.
        AudioOutputStatus.current.value = AudioOutputStatus.Snapshot()   // signal chain goes dormant
        // Don't carry the last session's stats into the next launch.
        com.music.bitchord.data.NerdStats.forgetLastSession()

        // Clear the bitrate caches.
        localBitrateCache.clear()
        measuredBitrateCache.clear()
        // The base teardown runs last, after all state owned here is released.
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Tearing down on task removal is opt-in. Otherwise playback continues without the task.
        if (AppSettings.stopOnTaskRemoved.value) {
            if (castPlayback.active) {
                com.music.bitchord.playback.cast.CastController.disconnect(stopSession = false)
            }
            player?.stop()
            spare?.stop()
            stopSelf()
        }
    }
}
