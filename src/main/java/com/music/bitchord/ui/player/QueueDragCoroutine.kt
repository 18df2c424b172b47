/*
 * Suspending helpers for the player that scroll the queue while a track is held and scrobble a
 * song after its remaining wait.
 */
package com.music.bitchord.ui.player

import androidx.compose.foundation.lazy.LazyListState
import com.music.bitchord.data.model.Song
import kotlinx.coroutines.delay

suspend fun scrollQueueHeld(listState: LazyListState, drag: QueueDrag, delta: Int) {
  if (delta != 0) listState.scroll(block = queueScrollBlock(drag, delta))
}

suspend fun scrobbleAfterDelay(manager: com.music.bitchord.data.scrobbling.ScrobbleManager, song: Song, songDurationMs: Int) {
    val remainingMs = manager.scrobbleRemainingMillis
    delay(remainingMs)
    manager.scrobbleSong(song, songDurationMs)
    // Runs only after the scrobble call returns; a cancelled delay skips both lines.
    manager.scrobbleJob = null
}
