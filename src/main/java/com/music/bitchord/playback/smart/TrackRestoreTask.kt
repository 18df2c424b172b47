package com.music.bitchord.playback.smart

/** Puts the analysis kept from an earlier run of [mediaId] back among the analyzer's results. */
class TrackRestoreTask(private val analyzer: TrackAnalyzer, private val mediaId: String) : Runnable {
    override fun run() {
        val stored = runCatching { analyzer.stored(mediaId) }.getOrNull() ?: return
        // A result measured meanwhile is newer than the kept one.
        analyzer.results.putIfAbsent(mediaId, stored)
    }
}
