/*
 * Two handlers react to settings values. The first restarts autoplay when the local host makes a
 * change to a shared queue. The second either configures Last.fm and creates or updates the
 * service's scrobble manager, or tears the manager down when scrobbling cannot run.
 */
package com.music.bitchord.playback

import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.scrobbling.LastFM
import com.music.bitchord.data.scrobbling.ScrobbleManager
import com.music.bitchord.data.settings.AppSettings

/**
 * Collect-block handlers used by onCreate.
 */
suspend fun onCreate13TripleHandler(
    service: PlaybackService,
    loadingState: Triple<String?, Boolean, String?>
) {
    val sharedQueueKey = loadingState.first
    val isHost = loadingState.second
    val originMemberId = loadingState.third
    // Acts only while a shared queue key is set and this device is the host; otherwise the call
    // does nothing.
    if (sharedQueueKey != null && isHost) {
        val localMemberId = ListenTogether.state.value.you?.memberId
        // Both sides are nullable, so a missing local member id matches only a null origin id.
        if (originMemberId == localMemberId) {
            // The change came from this member: restart autoplay
            // from the current track instead of the earlier seed.
            service.autoplayLoadJob?.cancel()
            service.autoplayLoadJob = null
            service.autoplaySeed = null
            service.loadAutoplayForCurrentTrack()
        }
    }
}

suspend fun onCreate13ScrobblingHandler(
    service: PlaybackService,
    scrobblingSettings: ScrobblingSnapshot
) {
    // Scrobbling runs only if it is available globally, both toggles are on and all three
    // credentials are non-blank; whitespace-only values count as blank.
    val enabled = AppSettings.scrobblingAvailable &&
        scrobblingSettings.lastfmEnabled &&
        scrobblingSettings.scrobbleEnabled &&
        scrobblingSettings.sessionKey.isNotBlank() &&
        scrobblingSettings.apiKey.isNotBlank() &&
        scrobblingSettings.secret.isNotBlank()
    if (enabled) {
        // A blank endpoint falls back to the official Last.fm endpoint.
        LastFM.configure(
            scrobblingSettings.endpoint.ifBlank { "https://ws.audioscrobbler.com/2.0/" },
            scrobblingSettings.apiKey,
            scrobblingSettings.secret,
            scrobblingSettings.sessionKey
        )
        // Reuses an existing manager so repeated emissions keep its state; a new one is created on
        // the service scope only when none is held.
        val manager = service.scrobbleManager
            ?: ScrobbleManager(service.scope).also { service.scrobbleManager = it }
        manager.minSongDuration = scrobblingSettings.minDuration
        manager.scrobbleDelayPercent = scrobblingSettings.delayPercent
        manager.scrobbleDelaySeconds = scrobblingSettings.delaySeconds
        manager.useNowPlaying = scrobblingSettings.nowPlaying
        manager.usePrimaryArtistOnly = scrobblingSettings.primaryArtistOnly
        // Report an already-playing song to the manager right away.
        val startupPlayer = service.player
        if (startupPlayer != null && startupPlayer.isPlaying) {
            val startupSong = startupPlayer.currentMediaItem?.toSong()
            // Non-positive durations become null, so an unknown duration reported as a negative
            // value reaches the manager as null.
            val durationMillis = startupPlayer.duration
                .takeIf { it > 0 }
            manager.onPlayerStateChanged(
                isPlaying = true,
                currentSong = startupSong,
                playerDuration = durationMillis
            )
        }
    } else {
        // Disabled or not configured: stop any pending scrobble, reset
        // the manager's timing state and drop the manager.
        service.scrobbleManager?.let { manager ->
            manager.scrobbleJob?.cancel()
            manager.scrobbleRemainingMillis = 0L
            manager.scrobbleTimerStartedAt = 0L
            manager.songStartedAt = 0L
            manager.songStarted = false
        }
        // Dropping the reference makes the next enabled emission build a new manager.
        service.scrobbleManager = null
    }
}
