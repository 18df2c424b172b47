/*
 * While the player is playing, records progress every 5 seconds: updates the service's last
 * position, launches one-off and periodic tracking jobs for a matching PlaybackTracker session,
 * adds listening time to ListeningStats under a lock on ListeningRecorder, then saves state,
 * publishes nerd stats and looks for a better copy. A null or paused player skips the work, but
 * the delay still runs.
 */
package com.music.bitchord.playback

import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.innertube.PlaybackTracker
import com.music.bitchord.data.model.durationMillis
import com.music.bitchord.data.stats.ListeningRecorder
import com.music.bitchord.data.stats.ListeningStats
import com.music.bitchord.ui.MainViewModelFillIn
import com.music.bitchord.ui.MainViewModelLoadHome

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PlaybackServiceProgressLoop(private val service: PlaybackService) {
    suspend fun execute(scope: CoroutineScope) {
        while (scope.isActive) {
        service.player?.let { player ->
            if (player.isPlaying) {
                // Whole seconds, truncated: 12,999 ms gives 12.
                service.lastPositionSeconds = player.currentPosition / 1000
                player.currentMediaItem?.mediaId?.let { id ->
                    val position = service.lastPositionSeconds
                    val session = PlaybackTracker.session
                    // Nothing is reported unless the tracker's session belongs to the item now
                    // playing.
                    if (session != null && session.videoId == id) {
                        if (!session.atrSent) {
                            val tracking = session.tracking
                            if (position >= tracking.atrAfterSeconds) {
                                // Set before launching, so later ticks never re-fire, even when
                                // atrUrl is null.
                                session.atrSent = true
                                tracking.atrUrl?.let { atrUrl ->
                                    PlaybackTracker.scope.launch(TrackLog.about(id)) {
                                        MainViewModelFillIn(atrUrl, session, id).execute()
                                    }
                                }
                            }
                        }
                        // Report watch time once 30 seconds have passed since the later of the two marks.
                        if (position - maxOf(session.lastReportedAt, session.startedAt) >= 30L) {
                            // Example: started at 10, last reported at 40, position 70 gives 30,
                            // so a job launches.
                            PlaybackTracker.scope.launch(TrackLog.about(id)) {
                                MainViewModelLoadHome(session, position, id).execute()
                            }
                        }
                    }
                }
                player.currentMediaItem?.let { item ->
                    val song = item.toSong()
                    val duration = player.duration
                    // Guards the shared recorder fields against other code locking the same
                    // object.
                    synchronized(ListeningRecorder) {
                        val now = System.currentTimeMillis()
                        // A new video id only resets counters and the sample time, so a track's
                        // first tick records nothing.
                        if (song.videoId != ListeningRecorder.currentId) {
                            ListeningRecorder.currentId = song.videoId
                            ListeningRecorder.lastSampleAt = now
                            ListeningRecorder.playedThisTrack = 0L
                            ListeningRecorder.playCounted = false
                        } else {
                            // Samples are capped at 8 seconds so gaps between ticks don't inflate listening time.
                            val delta = (now - ListeningRecorder.lastSampleAt).coerceIn(0L, 8_000L)
                            ListeningRecorder.lastSampleAt = now
                            if (delta > 0L) {
                                ListeningRecorder.playedThisTrack += delta
                                // Falls back to the song's own duration when the player gives a
                                // non-positive duration.
                                val length = duration.takeIf { it > 0L } ?: song.durationMillis()
                                // A play counts after half the track (at most 4 minutes, at least 30 seconds).
                                var threshold = 30_000L
                                if (length > 0L) {
                                    // A 3-minute track gives 90,000 ms; 10 minutes caps at
                                    // 240,000; 40 seconds gives 20,000, so 30,000 stays.
                                    val half = minOf(length / 2, 240_000L)
                                    if (half >= 30_000L) threshold = half
                                }
                                // True on at most one tick per track, since playCounted stays set
                                // until the video id changes.
                                val counted = !ListeningRecorder.playCounted &&
                                    ListeningRecorder.playedThisTrack >= threshold
                                if (counted) ListeningRecorder.playCounted = true
                                ListeningStats.record(ListeningRecorder.enriched(song), delta, counted)
                                // Flushes on every sixth recorded sample, about each 30 seconds of
                                // steady play.
                                if (++ListeningRecorder.samplesSinceFlush >= 6) {
                                    ListeningRecorder.samplesSinceFlush = 0
                                    ListeningStats.flush()
                                }
                            }
                        }
                    }
                }
                service.savePlaybackState(player)
                service.publishNerdStats()
                service.lookForBetterCopy(player)
            }
        }
        delay(5_000)
    }
    }
}
