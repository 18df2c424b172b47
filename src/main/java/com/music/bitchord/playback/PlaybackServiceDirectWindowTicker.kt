/*
 * Calls the service's driveDirectWindow, then waits 500 ms, repeating until the passed scope is no
 * longer active.
 */
package com.music.bitchord.playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PlaybackServiceDirectWindowTicker(private val service: PlaybackService) {
    suspend fun execute(scope: CoroutineScope) {
        while (scope.isActive) {
        service.driveDirectWindow()
        delay(500)
    }
    }
}
