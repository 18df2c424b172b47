/*
 * Turns a track's DataSpec into a SourceStream, bounded at two minutes, where overrunning throws
 * rather than returning null. Direct YouTube requests use the YouTube fallback for the URI's
 * target, and the rest resolve from query parameters.
 */
package com.music.bitchord.playback

import androidx.media3.datasource.DataSpec

import com.music.bitchord.data.sources.SourceResolver
import com.music.bitchord.data.sources.SourceStream

import kotlinx.coroutines.withTimeout

/**
 * Upper bound on source resolution for one track.
 */
private const val RESOLVE_TIMEOUT_MS = 120_000L

/**
 * Resolves the stream for [dataSpec], failing once [RESOLVE_TIMEOUT_MS] has passed.
 */
internal suspend fun resolveStreamWithTimeout(directYouTube: Boolean, dataSpec: DataSpec): SourceStream? =
    withTimeout(RESOLVE_TIMEOUT_MS) { resolveStream(directYouTube, dataSpec) }

private suspend fun resolveStream(directYouTube: Boolean, dataSpec: DataSpec): SourceStream? {
    val uri = dataSpec.uri
    if (directYouTube) {
        val target = SourceResolver.targetIn(uri)
        return SourceResolver.youtubeFallback(target)
    }
    // A missing s or t parameter yields null rather than an error, while mix is optional and
    // passed as null when absent.
    val song = uri.getQueryParameter("s") ?: return null
    val title = uri.getQueryParameter("t") ?: return null
    return SourceResolver.resolve(song, title, SourceResolver.targetIn(uri), uri.getQueryParameter("mix"))
}
