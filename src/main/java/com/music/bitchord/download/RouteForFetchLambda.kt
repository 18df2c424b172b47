/*
 * Captures a song, its resolved stream, a quality and an m4a requirement, and hands them with a
 * caller's output stream and status callback to Downloader.fetch on the IO dispatcher.
 */
package com.music.bitchord.download

import com.music.bitchord.data.innertube.StreamResolver
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.DownloadQuality
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RouteForFetchLambda(
    val song: Song,
    val stream: StreamResolver.Stream,
    val quality: DownloadQuality,
    val requireM4a: Boolean,
) {
    suspend fun run(out: OutputStream, status: suspend (DownloadStatus, Float) -> Unit) {
        val videoId = song.videoId
        // Only the quality's kbps ceiling reaches the fetch, and run suspends until that fetch
        // returns.
        val maxKbps = quality.maxKbps
        withContext(Dispatchers.IO) { Downloader.fetch(stream, videoId, maxKbps, requireM4a, out, status) }
    }

}
