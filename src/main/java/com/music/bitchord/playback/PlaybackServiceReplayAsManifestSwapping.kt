/*
 * If the player's current item still has the given media id, sets the service's swappingMediaId to
 * it, then replaces that item with the given one, seeks to the given position and prepares.
 */
package com.music.bitchord.playback

import androidx.media3.common.MediaItem

class PlaybackServiceReplayAsManifestSwapping(
    private val service: PlaybackService,
    private val mediaId: String,
    private val declared: MediaItem,
    private val position: Long,
) {
    suspend fun execute() {
        service.player?.let { player ->
        if (player.currentMediaItem?.mediaId == mediaId) {
            service.swappingMediaId = mediaId
            player.replaceMediaItem(player.currentMediaItemIndex, declared)
            player.seekTo(player.currentMediaItemIndex, position)
            player.prepare()
        }
    }
    }
}
