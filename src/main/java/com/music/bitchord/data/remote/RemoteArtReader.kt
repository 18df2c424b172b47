package com.music.bitchord.data.remote

import com.music.bitchord.data.Http
import okhttp3.Request

/** Reads the cover art embedded in remote audio files, fetching only the byte ranges it needs. */
object RemoteArtReader {

    /** A reader over an HTTP(S) URL that asks for each range with a `Range` request. */
    fun http(url: String): EmbeddedArt.Reader = object : EmbeddedArt.Reader {
        override fun read(length: Int, offset: Long): ByteArray {
            if (length <= 0) return ByteArray(0)
            val request = Request.Builder().url(url)
                .header("Range", "bytes=$offset-${offset + length - 1}")
                .build()
            return Http.client.newCall(request).execute().use { response ->
                check(response.isSuccessful) { "HTTP ${response.code}" }
                val source = response.body?.source() ?: return@use ByteArray(0)
                // A server that ignores Range answers 200 with the whole file: skip to the offset.
                if (response.code == 200 && offset > 0) source.skip(offset)
                val out = okio.Buffer()
                while (out.size < length && source.read(out, (length - out.size)) != -1L) Unit
                out.readByteArray()
            }
        }

        override fun close() = Unit
    }
}
