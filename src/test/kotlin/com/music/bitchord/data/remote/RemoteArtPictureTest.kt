/*
 * Builds minimal MP3, FLAC and MP4 files in memory, each carrying the same small picture, and
 * serves them from a temporary directory with Python's http.server. The test checks that
 * RemoteArtReader.picture reads the picture and its MIME type out of each file over HTTP, and that
 * a WAV file without one gives null. u32 writes big-endian 32-bit values, and box wraps content in
 * an MP4 box.
 */
package com.music.bitchord.data.remote

import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Cover art embedded in remote files is read over HTTP from the tags of MP3, FLAC and MP4 files. */
class RemoteArtPictureTest {

    /**
     * The picture payload; each reader must return exactly these bytes.
     */
    private val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)

    /**
     * Big-endian: u32(300) gives 0, 0, 1, 44.
     */
    private fun u32(v: Int) = byteArrayOf((v ushr 24).toByte(), (v ushr 16).toByte(), (v ushr 8).toByte(), v.toByte())
    private fun box(type: String, vararg body: ByteArray): ByteArray {
        val content = body.fold(ByteArray(0)) { a, b -> a + b }
        // An MP4 box's size counts its own 8-byte header, so box("hdlr", ByteArray(24)) is 32
        // bytes.
        return u32(8 + content.size) + type.toByteArray() + content
    }

    private fun mp3(): ByteArray {
        // Picture frame body: an encoding byte, the MIME string and its terminator, a picture-type
        // byte, the description cover and its terminator, then the picture.
        val frame = byteArrayOf(0) + "image/png".toByteArray() + byteArrayOf(0, 3) + "cover".toByteArray() + byteArrayOf(0) + png
        // Frame header: a 4-byte id, a plain 32-bit body size and two flag bytes.
        val frames = "APIC".toByteArray() + u32(frame.size) + byteArrayOf(0, 0) + frame
        val size = frames.size
        // The tag size is syncsafe, four bytes of 7 bits each, so a size of 300 is written 0, 0,
        // 2, 44.
        val syncsafe = byteArrayOf((size shr 21 and 0x7F).toByte(), (size shr 14 and 0x7F).toByte(), (size shr 7 and 0x7F).toByte(), (size and 0x7F).toByte())
        // Zero bytes after the tag give the file content past the tag's end.
        return "ID3".toByteArray() + byteArrayOf(3, 0, 0) + syncsafe + frames + ByteArray(64)
    }

    private fun flac(): ByteArray {
        // First metadata block: a header byte, a 3-byte length of 34, then 34 zero bytes;
        // copyOfRange(1, 4) keeps the low three bytes of u32.
        val info = byteArrayOf(0) + u32(34).copyOfRange(1, 4) + ByteArray(34)
        // Picture block body: u32(9) is the length of image/png, u32(0) is an empty description,
        // and the 16 zero bytes fill four 32-bit fields before the data length and data.
        val body = u32(3) + u32(9) + "image/png".toByteArray() + u32(0) + ByteArray(16) + u32(png.size) + png
        // The picture block follows the first block, with its own header byte and 3-byte length.
        return "fLaC".toByteArray() + info + (byteArrayOf(0x86.toByte()) + u32(body.size).copyOfRange(1, 4)) + body
    }

    private fun m4a(): ByteArray {
        // The data box puts two 32-bit fields before the picture payload.
        val data = box("data", u32(14), u32(0), png)
        // meta is a full box, so a 4-byte version-and-flags field comes before hdlr and ilst; the
        // picture sits under moov, udta, meta, ilst, covr, data.
        val meta = box("meta", u32(0), box("hdlr", ByteArray(24)), box("ilst", box("covr", data)))
        return box("ftyp", "M4A ".toByteArray(), u32(0)) + box("moov", box("mvhd", ByteArray(100)), box("udta", meta)) + box("mdat", ByteArray(32))
    }

    @Test
    fun coversComeOutOfEachTagFormat() = runBlocking {
        val dir = Files.createTempDirectory("art").toFile()
        File(dir, "a.mp3").writeBytes(mp3())
        File(dir, "b.flac").writeBytes(flac())
        File(dir, "c.m4a").writeBytes(m4a())
        // A RIFF header with no picture in it.
        File(dir, "d.wav").writeBytes("RIFF".toByteArray() + ByteArray(40))
        // -u keeps Python's stdout unbuffered, so the startup line can be read at once; port 0
        // picks a free port.
        val server = ProcessBuilder("python3", "-u", "-m", "http.server", "0", "--bind", "127.0.0.1", "--directory", dir.path).start()
        try {
            // The startup line names the port after the word port; the text up to the next space
            // is the number.
            val port = server.inputStream.bufferedReader().readLine().substringAfter(" port ").substringBefore(" ")
            for (name in listOf("a.mp3", "b.flac", "c.m4a")) {
                // Each file name doubles as the assertion message, so a failure names the format.
                val picture = RemoteArtReader.picture("http://127.0.0.1:$port/$name", false)!!
                assertEquals(name, "image/png", picture.mime)
                assertArrayEquals(name, png, picture.bytes)
            }
            assertNull(RemoteArtReader.picture("http://127.0.0.1:$port/d.wav", false))
        } finally {
            // finally stops the server and deletes the files even when an assertion fails.
            server.destroy()
            dir.deleteRecursively()
        }
    }
}
