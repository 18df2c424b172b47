/*
 * Gathers a source stream's URL and headers, the app cache directory and the builder's names, then
 * calls ManifestFile.write on the IO dispatcher to fill a caller's output stream while reporting
 * status.
 */
package com.music.bitchord.download

import android.content.Context
import com.music.bitchord.data.sources.SourceStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody

private class RouteForWriteLambda(
    val context: Context,
    val stream: SourceStream,
    val requireM4a: Boolean,
    val builder: FormBody.Builder,
) {
    suspend fun run(out: OutputStream, status: suspend (DownloadStatus, Float) -> Unit) {
        val cacheDir = context.cacheDir
        val url = stream.url
        val headers = stream.headers
        val names = builder.names as String
        // Every input is read before the dispatcher switch, and run suspends until the write
        // returns.
        withContext(Dispatchers.IO) {
            ManifestFile.write(
                url,
                requireM4a,
                status,
                cacheDir,
                names,
                out,
                headers
            )
        }
    }

}
