package com.music.bitchord.playback

import android.net.Uri

/** Discards cached audio for [uri]; class id 0 discards only the rendition. */
class AdoptCachedTrackAction(private val uri: Uri, private val classId: Int) : suspend () -> Unit {
    override suspend fun invoke() {
        // Every class id other than 0 takes the full discard with false.
        when (classId) {
            0 -> AudioCache.discardRendition(uri)
            else -> AudioCache.discard(false, uri)
        }
    }
}
