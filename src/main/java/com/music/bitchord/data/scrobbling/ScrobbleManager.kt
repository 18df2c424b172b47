package com.music.bitchord.data.scrobbling

import android.util.Log
import com.music.bitchord.data.model.Song
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Last.fm scrobble timing for the playing song: now playing on start, then one scrobble once the
 * song has played for [scrobbleDelayPercent] of its length or [scrobbleDelaySeconds], whichever
 * comes first. Pauses stop the timer and keep the time still to go.
 */
class ScrobbleManager(private val scope: CoroutineScope) {
    /** Songs shorter than this many seconds are not scrobbled. */
    var minSongDuration: Int = 30
    var scrobbleDelayPercent: Float = 0.5f
    var scrobbleDelaySeconds: Int = 240
    var useNowPlaying: Boolean = true
    var usePrimaryArtistOnly: Boolean = false

    var scrobbleJob: Job? = null
    var scrobbleRemainingMillis: Long = 0L
    var scrobbleTimerStartedAt: Long = 0L
    /** Wall-clock start of the current song in ms; 0 when none. */
    var songStartedAt: Long = 0L
    var songStarted: Boolean = false

    private var currentSong: Song? = null
    private var currentDurationMs: Long? = null

    fun onPlayerStateChanged(isPlaying: Boolean, currentSong: Song?, playerDuration: Long?) {
        if (isPlaying) {
            if (!songStarted || currentSong?.videoId != this.currentSong?.videoId) {
                onSongStart(currentSong, playerDuration)
            } else if (scrobbleJob == null && scrobbleRemainingMillis > 0L) {
                startTimer()
            }
        } else {
            pauseTimer()
        }
    }

    fun onSongStart(song: Song?, durationMs: Long?) {
        scrobbleJob?.cancel()
        scrobbleJob = null
        scrobbleRemainingMillis = 0L
        currentSong = song
        currentDurationMs = durationMs
        if (song == null) {
            songStarted = false
            return
        }
        songStarted = true
        songStartedAt = System.currentTimeMillis()
        val sessionKey = LastFM.sessionKey ?: return
        if (useNowPlaying) {
            scope.launch {
                LastFM.updateNowPlaying(sessionKey, song.title, artistOf(song), song.albumName, durationMs?.let { (it / 1000).toInt() })
                    .onFailure { if (it is CancellationException) throw it; Log.w("BitChord", "Now playing failed: ${it.message}") }
            }
        }
        // An unknown length, or one under the minimum, is never scrobbled.
        if (durationMs == null || durationMs < minSongDuration * 1000L) return
        scrobbleRemainingMillis = minOf((durationMs * scrobbleDelayPercent).toLong(), scrobbleDelaySeconds * 1000L)
        startTimer()
    }

    private fun startTimer() {
        val song = currentSong ?: return
        val durationMs = currentDurationMs ?: return
        scrobbleTimerStartedAt = System.currentTimeMillis()
        scrobbleJob = scope.launch {
            delay(scrobbleRemainingMillis)
            scrobbleSong(song, durationMs.toInt())
            scrobbleJob = null
        }
    }

    private fun pauseTimer() {
        val job = scrobbleJob ?: return
        // Once the delay has run out, the scrobble is already being sent; let it finish.
        if (scrobbleRemainingMillis == 0L) return
        job.cancel()
        scrobbleJob = null
        val ran = System.currentTimeMillis() - scrobbleTimerStartedAt
        scrobbleRemainingMillis = (scrobbleRemainingMillis - ran).coerceAtLeast(0L)
    }

    private fun artistOf(song: Song): String =
        if (usePrimaryArtistOnly) ListenBrainz.primaryArtist(song.artist) else song.artist

    /** Scrobbles [song] with the time it started; a song is scrobbled once per start. */
    suspend fun scrobbleSong(song: Song, songDurationMs: Int) {
        scrobbleRemainingMillis = 0L
        val sessionKey = LastFM.sessionKey ?: return
        val timestampSec = (songStartedAt / 1000).toInt()
        LastFM.scrobble(sessionKey, song.title, artistOf(song), song.albumName, timestampSec)
            .onSuccess { Log.d("BitChord", "Scrobbled: ${song.title} by ${song.artist}") }
            .onFailure { cause ->
                if (cause is CancellationException) throw cause
                Log.w("BitChord", "Scrobble failed: ${cause.message}")
            }
    }
}
