package com.music.bitchord.download

import com.music.bitchord.data.Http
import java.io.IOException
import java.io.OutputStream
import okhttp3.Request

/** Copies a stream's bytes from the network into a file being saved. */
object Downloader {

    /** Writes the body of [url], asked with [headers], to [out], reporting bytes written and the total. */
    fun pipe(url: String, headers: Map<String, String>, out: OutputStream, onProgress: (Long, Long) -> Unit) {
        val request = Request.Builder().url(url).apply { headers.forEach { (k, v) -> header(k, v) } }.build()
        Http.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} fetching the stream")
            val body = response.body ?: throw IOException("Empty stream")
            val total = body.contentLength()
            val buffer = ByteArray(64 * 1024)
            var written = 0L
            body.byteStream().use { input ->
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    out.write(buffer, 0, n)
                    written += n
                    onProgress(written, total)
                }
            }
            if (total >= 0 && written != total) throw IOException("Stream ended at $written of $total bytes")
        }
    }

    /** The body of [url] as bytes. */
    fun bytes(url: String, headers: Map<String, String> = emptyMap()): ByteArray {
        val request = Request.Builder().url(url).apply { headers.forEach { (k, v) -> header(k, v) } }.build()
        return Http.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            response.body?.bytes() ?: throw IOException("Empty body for $url")
        }
    }
}
