/*
 * Reloads the current item from the given MediaItem at the given position, but only if the player
 * exists and its current item still has the expected media id; otherwise does nothing.
 */
package com.music.bitchord.playback

import androidx.media3.common.MediaItem

class PlaybackServiceReplayAsManifestPlain(
    private val service: PlaybackService,
    private val mediaId: String,
    private val declared: MediaItem,
    private val position: Long,
) {
    suspend fun execute() {
        service.player?.let { player ->
        if (player.currentMediaItem?.mediaId == mediaId) {
            player.replaceMediaItem(player.currentMediaItemIndex, declared)
            player.seekTo(player.currentMediaItemIndex, position)
            player.prepare()
        }
    }
    }
}
