package com.music.bitchord.ui

import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.innertube.PlaybackTracker

/** Sends the ATR ping of [session] ([atrUrl]) once the song played long enough; a failure is only logged. */
class MainViewModelFillIn(
    private val atrUrl: String,
    private val session: PlaybackTracker.Session,
    private val videoId: String,
) {
    suspend fun execute() {
        runCatching { PlaybackTracker.ping(atrUrl, session) {} }
            .onFailure { TrackLog.w("BitChord", "atr ping failed for $videoId: ${it.message}") }
    }
}
