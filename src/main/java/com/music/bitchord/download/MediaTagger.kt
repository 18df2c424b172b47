package com.music.bitchord.download

import android.content.Context
import android.net.Uri
import com.music.bitchord.data.model.Song
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest

/** Writes a saved song's title, artist, album, lyrics and cover into its file. */
object MediaTagger {

    /** Extensions whose tags are written (ID3v2 at the head of the file). */
    val TAGGABLE: Set<String> = setOf("mp3")

    /** Cover art: its bytes and MIME type. */
    class Artwork(val bytes: ByteArray, val mimeType: String)

    /** The cover of [track], or null when it has none or it cannot be fetched. */
    fun fetchArtwork(context: Context, track: Song): Artwork? {
        val url = track.thumbnailUrl?.takeIf { it.startsWith("http") } ?: return null
        val bytes = runCatching { Downloader.bytes(url) }.getOrNull() ?: return null
        val png = bytes.size > 4 && bytes[1] == 'P'.code.toByte() && bytes[2] == 'N'.code.toByte()
        return Artwork(bytes, if (png) "image/png" else "image/jpeg")
    }

    /** Keeps [artwork] in app storage, so the saved song shows its cover offline; returns its path. */
    fun persistArtwork(context: Context, url: String?, artwork: Artwork?): String? {
        if (artwork == null || url == null) return null
        val digest = MessageDigest.getInstance("SHA-1").digest(url.toByteArray())
        val name = digest.joinToString("") { "%02x".format(it) } + if (artwork.mimeType == "image/png") ".png" else ".jpg"
        val file = File(File(context.filesDir, "artwork"), name)
        file.parentFile?.mkdirs()
        if (!file.isFile) file.writeBytes(artwork.bytes)
        return file.absolutePath
    }

    /** Writes [track]'s tags into the file at [uri] when its [extension] is taggable. */
    fun embed(
        context: Context,
        uri: Uri,
        track: Song,
        extension: String,
        lyrics: LyricsTag.Embeddable?,
        artwork: Artwork?,
    ) {
        if (extension !in TAGGABLE) return
        val resolver = context.contentResolver
        val audio = resolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        val tag = id3(track, lyrics, artwork)
        resolver.openOutputStream(uri, "wt")?.use {
            it.write(tag)
            it.write(audio, id3Length(audio), audio.size - id3Length(audio))
        }
    }

    /** Length of an ID3v2 tag already at the head of [b], 0 when there is none. */
    private fun id3Length(b: ByteArray): Int {
        if (b.size < 10 || b[0] != 'I'.code.toByte() || b[1] != 'D'.code.toByte() || b[2] != '3'.code.toByte()) return 0
        val size = (b[6].toInt() and 0x7f shl 21) or (b[7].toInt() and 0x7f shl 14) or
            (b[8].toInt() and 0x7f shl 7) or (b[9].toInt() and 0x7f)
        return minOf(b.size, 10 + size)
    }

    private fun id3(track: Song, lyrics: LyricsTag.Embeddable?, artwork: Artwork?): ByteArray {
        val frames = ByteArrayOutputStream()
        fun frame(id: String, body: ByteArray) {
            frames.write(id.toByteArray(Charsets.ISO_8859_1))
            for (i in 3 downTo 0) frames.write(body.size ushr (i * 8) and 0xff)
            frames.write(0); frames.write(0)
            frames.write(body)
        }
        // Text in UTF-16 with a byte-order mark (encoding 1).
        fun text(s: String) = byteArrayOf(1) + s.toByteArray(Charsets.UTF_16)
        frame("TIT2", text(track.title))
        frame("TPE1", text(track.artist))
        track.albumName?.let { frame("TALB", text(it)) }
        lyrics?.let { frame("USLT", byteArrayOf(1) + "eng".toByteArray() + byteArrayOf(0xff.toByte(), 0xfe.toByte(), 0, 0) + it.text.toByteArray(Charsets.UTF_16)) }
        artwork?.let { frame("APIC", byteArrayOf(0) + it.mimeType.toByteArray() + byteArrayOf(0, 3, 0) + it.bytes) }
        val body = frames.toByteArray()
        val n = body.size
        val header = byteArrayOf(
            'I'.code.toByte(), 'D'.code.toByte(), '3'.code.toByte(), 3, 0, 0,
            (n ushr 21 and 0x7f).toByte(), (n ushr 14 and 0x7f).toByte(), (n ushr 7 and 0x7f).toByte(), (n and 0x7f).toByte()
        )
        return header + body
    }
}
