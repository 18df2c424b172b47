package com.music.bitchord.playback

import androidx.media3.common.Player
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
    // Gives 0 once the item is no longer current, or the player stopped buffering it without a length.
    suspend fun loudnessSeconds(): Int {
        while (true) {
            val stored =
                withContext(Dispatchers.Main) {
                    service.player
                        ?.takeIf { it.currentMediaItem?.mediaId == id }
                        ?.takeIf { it.duration > 0 || it.playbackState == Player.STATE_BUFFERING }
                        ?.duration
                } ?: return 0
            // Adding 500 rounds to the nearest second: 2499 ms gives 2, 2500 ms gives 3.
            if (stored > 0) return ((stored + 500) / 1000).toInt()
            delay(200)
        }
    }

    suspend fun refreshSpotifyTracks() = service.spotifyPlaylistTracks(id)
}
