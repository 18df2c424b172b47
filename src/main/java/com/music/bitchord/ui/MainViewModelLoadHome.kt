package com.music.bitchord.ui

import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.innertube.PlaybackTracker

/** Reports the watch time of [session] up to [position] seconds, span left open; a failure is only logged. */
class MainViewModelLoadHome(
    private val session: PlaybackTracker.Session,
    private val position: Long,
    private val videoId: String,
) {
    suspend fun execute() {
        runCatching { PlaybackTracker.flush(session, position, false) }
            .onFailure { TrackLog.w("BitChord", "watchtime ping failed for $videoId: ${it.message}") }
    }
}
