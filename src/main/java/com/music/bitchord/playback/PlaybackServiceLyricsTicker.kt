/*
 * Calls the service's updateLyricSubtitle every 500 ms until the passed scope is no longer active.
 */
package com.music.bitchord.playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PlaybackServiceLyricsTicker(private val service: PlaybackService) {
    suspend fun execute(scope: CoroutineScope) {
        while (scope.isActive) {
        service.updateLyricSubtitle()
        delay(500)
    }
    }
}
