package com.music.bitchord.data.remote

import com.hierynomus.msdtyp.AccessMask
import com.hierynomus.mssmb2.SMB2CreateDisposition
import com.hierynomus.mssmb2.SMB2ShareAccess
import com.music.bitchord.data.Http
import com.music.bitchord.data.smb.SmbConfig
import com.music.bitchord.data.smb.SmbConnection
import java.io.IOException
import java.util.EnumSet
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

    /** A reader over an `smb://` URL on the configured share, reading each range from the open file. */
    fun smb(url: String): EmbeddedArt.Reader {
        val relative = SmbConfig.relativePath(url, SmbConfig.share) ?: throw IOException("Not an SMB file: $url")
        val file = SmbConnection.withShare { share ->
            share.openFile(
                relative,
                EnumSet.of(AccessMask.GENERIC_READ),
                null,
                SMB2ShareAccess.ALL,
                SMB2CreateDisposition.FILE_OPEN,
                null,
            )
        }
        return object : EmbeddedArt.Reader {
            override fun read(length: Int, offset: Long): ByteArray {
                val out = ByteArray(maxOf(length, 0))
                var done = 0
                while (done < out.size) {
                    val n = file.read(out, offset + done, done, out.size - done)
                    if (n <= 0) break
                    done += n
                }
                return if (done == out.size) out else out.copyOf(done)
            }

            override fun close() = file.close()
        }
    }

    /** The first cover picture embedded in the file [reader] reads: ID3v2 (MP3), FLAC or MP4 tags; null when there is none. */
    fun extract(reader: EmbeddedArt.Reader): EmbeddedArt.Picture? {
        val head = reader.read(12, 0)
        if (head.size < 8) return null
        return when {
            String(head, 0, 3, Charsets.ISO_8859_1) == "ID3" -> id3Picture(reader, head)
            String(head, 0, 4, Charsets.ISO_8859_1) == "fLaC" -> flacPicture(reader)
            String(head, 4, 4, Charsets.ISO_8859_1) == "ftyp" -> mp4Picture(reader)
            else -> null
        }
    }

    private fun u32(b: ByteArray, o: Int): Long =
        ((b[o].toLong() and 0xFF) shl 24) or ((b[o + 1].toLong() and 0xFF) shl 16) or
            ((b[o + 2].toLong() and 0xFF) shl 8) or (b[o + 3].toLong() and 0xFF)

    private fun syncsafe(b: ByteArray, o: Int): Int =
        ((b[o].toInt() and 0x7F) shl 21) or ((b[o + 1].toInt() and 0x7F) shl 14) or
            ((b[o + 2].toInt() and 0x7F) shl 7) or (b[o + 3].toInt() and 0x7F)

    /** The index after the text that starts at [from] and ends with its terminator (two zero bytes for UTF-16). */
    private fun afterText(b: ByteArray, from: Int, wide: Boolean): Int {
        var i = from
        if (wide) {
            while (i + 1 < b.size && (b[i].toInt() != 0 || b[i + 1].toInt() != 0)) i += 2
            return i + 2
        }
        while (i < b.size && b[i].toInt() != 0) i++
        return i + 1
    }

    /** The APIC (PIC in ID3v2.2) frame of an ID3v2 tag. */
    private fun id3Picture(reader: EmbeddedArt.Reader, head: ByteArray): EmbeddedArt.Picture? {
        val version = head[3].toInt()
        val tag = reader.read(syncsafe(head, 6), 10)
        val headerSize = if (version == 2) 6 else 10
        var i = 0
        while (i + headerSize <= tag.size && tag[i].toInt() != 0) {
            val id = String(tag, i, if (version == 2) 3 else 4, Charsets.ISO_8859_1)
            val size = when (version) {
                2 -> ((tag[i + 3].toInt() and 0xFF) shl 16) or ((tag[i + 4].toInt() and 0xFF) shl 8) or (tag[i + 5].toInt() and 0xFF)
                4 -> syncsafe(tag, i + 4)
                else -> u32(tag, i + 4).toInt()
            }
            val start = i + headerSize
            if (size <= 0 || start + size > tag.size) return null
            if (id == "APIC" || id == "PIC") {
                val frame = tag.copyOfRange(start, start + size)
                val wide = frame[0].toInt() == 1 || frame[0].toInt() == 2
                val mime: String
                val afterMime: Int
                if (id == "PIC") {
                    val format = String(frame, 1, 3, Charsets.ISO_8859_1).lowercase()
                    mime = if (format == "png") "image/png" else "image/jpeg"
                    afterMime = 4
                } else {
                    afterMime = afterText(frame, 1, false)
                    mime = String(frame, 1, afterMime - 2, Charsets.ISO_8859_1).ifBlank { "image/jpeg" }
                }
                // Skip the picture type byte and the description.
                val data = afterText(frame, afterMime + 1, wide)
                return if (data < frame.size) EmbeddedArt.Picture(frame.copyOfRange(data, frame.size), mime) else null
            }
            i = start + size
        }
        return null
    }

    /** The PICTURE block (type 6) of FLAC metadata. */
    private fun flacPicture(reader: EmbeddedArt.Reader): EmbeddedArt.Picture? {
        var offset = 4L
        while (true) {
            val header = reader.read(4, offset)
            if (header.size < 4) return null
            val last = header[0].toInt() and 0x80 != 0
            val type = header[0].toInt() and 0x7F
            val length = (u32(header, 0) and 0xFFFFFF).toInt()
            if (type == 6) {
                val b = reader.read(length, offset + 4)
                val mimeLength = u32(b, 4).toInt()
                val mime = String(b, 8, mimeLength, Charsets.ISO_8859_1)
                val descLength = u32(b, 8 + mimeLength).toInt()
                // Width, height, depth and colour count (16 bytes) come before the data length.
                val dataAt = 12 + mimeLength + descLength + 16
                val dataLength = u32(b, dataAt).toInt()
                return EmbeddedArt.Picture(b.copyOfRange(dataAt + 4, dataAt + 4 + dataLength), mime)
            }
            if (last) return null
            offset += 4 + length
        }
    }

    /** The child box of [type] inside [parent], if any. */
    private fun child(reader: EmbeddedArt.Reader, parent: EmbeddedArt.Box, type: String): EmbeddedArt.Box? {
        var at = parent.start
        while (at + 8 <= parent.end) {
            val h = reader.read(16, at)
            if (h.size < 8) return null
            var size = u32(h, 0)
            var headerSize = 8
            if (size == 1L && h.size >= 16) {
                size = (u32(h, 8) shl 32) or u32(h, 12)
                headerSize = 16
            } else if (size == 0L) {
                size = parent.end - at
            }
            if (size < headerSize) return null
            if (String(h, 4, 4, Charsets.ISO_8859_1) == type) return EmbeddedArt.Box(at + headerSize, at + size)
            at += size
        }
        return null
    }

    /** The cover of an MP4 file: moov/udta/meta/ilst/covr/data. */
    private fun mp4Picture(reader: EmbeddedArt.Reader): EmbeddedArt.Picture? {
        val file = EmbeddedArt.Box(0, Long.MAX_VALUE)
        val moov = child(reader, file, "moov") ?: return null
        val udta = child(reader, moov, "udta") ?: return null
        val meta = child(reader, udta, "meta") ?: return null
        // meta is a full box: its version and flags come before its children.
        val ilst = child(reader, EmbeddedArt.Box(meta.start + 4, meta.end), "ilst") ?: return null
        val covr = child(reader, ilst, "covr") ?: return null
        val data = child(reader, covr, "data") ?: return null
        val b = reader.read((data.end - data.start).toInt(), data.start)
        if (b.size <= 8) return null
        // The data box starts with its type (13 JPEG, 14 PNG) and a locale.
        val mime = if (u32(b, 0) and 0xFFFFFF == 14L) "image/png" else "image/jpeg"
        return EmbeddedArt.Picture(b.copyOfRange(8, b.size), mime)
    }
}
