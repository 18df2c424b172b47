/*
 * Runs a panel playlist sync with the service's application context, ignoring any exception it
 * throws.
 */
package com.music.bitchord.playback

import com.music.bitchord.data.stats.PanelPlaylistSync

class PlaybackServicePanelSync(private val service: PlaybackService) {
    suspend fun execute() {
        runCatching {
            PanelPlaylistSync.sync(service.applicationContext, true)
        }
    }
}
