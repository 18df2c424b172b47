package com.music.bitchord.data.lyrics

import android.content.Context
import android.net.Uri
import java.io.DataInputStream
import java.io.EOFException

/**
 * Lyrics stored in a downloaded file: the MP4 `©lyr` item (`moov/udta/meta/ilst/©lyr/data`),
 * LRC or plain text.
 */
object EmbeddedLyrics {
    private val CONTAINERS = setOf("moov", "udta", "ilst", "©lyr")

    /** The file's lyrics as lines, background vocals split out; null when it holds none. */
    fun read(context: Context, localUri: String): List<LyricLine>? {
        val text = read(context, Uri.parse(localUri)) ?: return null
        val lines = lrcLines(text) ?: plainLines(text) ?: return null
        return withBackgroundVocals(lines)
    }

    /** The file's lyrics text, or null. */
    fun read(context: Context, uri: Uri): String? {
        val input = context.contentResolver.openInputStream(uri) ?: return null
        return DataInputStream(input.buffered()).use { find(it, Long.MAX_VALUE) }?.takeIf { it.isNotBlank() }
    }

    /** Walks the boxes in the next [length] bytes, into containers, to the lyrics data box. */
    private fun find(input: DataInputStream, length: Long, insideLyrics: Boolean = false): String? {
        var left = length
        while (left >= 8) {
            val size = try { input.readInt().toLong() and 0xFFFFFFFFL } catch (_: EOFException) { return null }
            val type = ByteArray(4).also { input.readFully(it) }.toString(Charsets.ISO_8859_1)
            var header = 8L
            val boxSize = if (size == 1L) input.readLong().also { header = 16L } else size
            if (boxSize < header) return null
            var body = boxSize - header
            left -= boxSize
            when {
                insideLyrics && type == "data" -> {
                    input.skipFully(8) // type indicator and locale
                    val bytes = ByteArray((body - 8).toInt()).also { input.readFully(it) }
                    return String(bytes, Charsets.UTF_8)
                }
                type == "meta" -> {
                    input.skipFully(4) // version and flags
                    body -= 4
                    find(input, body)?.let { return it }
                }
                type in CONTAINERS -> find(input, body, type == "©lyr")?.let { return it }
                else -> input.skipFully(body)
            }
        }
        return null
    }

    private fun DataInputStream.skipFully(count: Long) {
        var left = count
        while (left > 0) {
            val skipped = skip(left)
            if (skipped <= 0) {
                if (read() < 0) throw EOFException()
                left--
            } else {
                left -= skipped
            }
        }
    }
}
