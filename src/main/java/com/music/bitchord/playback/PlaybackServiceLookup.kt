/*
 * Asks SourceResolver for a YouTube substitute for the target, returning null if it takes over 20
 * seconds.
 */
package com.music.bitchord.playback

import com.music.bitchord.data.sources.SourceResolver
import com.music.bitchord.data.sources.TrackMatcher

import kotlinx.coroutines.withTimeoutOrNull

class PlaybackServiceLookup(private val target: TrackMatcher.Target) {
    suspend fun execute() = withTimeoutOrNull(20_000L) { SourceResolver.substituteForYouTube(target) }
}
