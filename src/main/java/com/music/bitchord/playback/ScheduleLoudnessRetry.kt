package com.music.bitchord.playback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ScheduleLoudnessRetry(
    private val service: PlaybackService,
    private val id: String,
) {
    suspend fun publishLoudnessAfterDelay() {
        delay(6000L)
        // Publishes only if the same item is still current after the six-second wait, so a track
        // skipped meanwhile gets nothing.
        if (service.player?.currentMediaItem?.mediaId == id) {
            PlaybackService.publishLoudnessFor(id)
        }
    }

    // Polls on the main thread until a positive length in milliseconds is known, then rounds it to seconds.
    suspend fun loudnessSeconds(): Int {
        while (true) {
            val stored =
                withContext(Dispatchers.Main) {
                    service.player
                        ?.takeIf { it.currentMediaItem?.mediaId == id }
                        ?.duration ?: 0L
                }
            // Adding 500 rounds to the nearest second: 2499 ms gives 2, 2500 ms gives 3.
            if (stored > 0) return ((stored + 500) / 1000).toInt()
            delay(200)
        }
    }

    suspend fun refreshSpotifyTracks() = service.spotifyPlaylistTracks(id)
}
