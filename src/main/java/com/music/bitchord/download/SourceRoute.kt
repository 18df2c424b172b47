@file:JvmName("Downloads")
@file:JvmMultifileClass

package com.music.bitchord.download

import com.music.bitchord.data.sources.SourceStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Builds a writer that copies [stream] (its URL with its own headers) into the
 *  given output on [Dispatchers.IO], passing progress on to the callback. */
fun sourceRoute(
    stream: SourceStream,
): suspend (OutputStream, (Long, Long) -> Unit) -> Unit = { out, onProgress ->
    withContext(Dispatchers.IO) {
        // The copy runs on Dispatchers.IO whatever context invokes the writer, so callers need not
        // switch threads themselves.
        Downloader.pipe(stream.url, stream.headers, out, onProgress)
    }
}
