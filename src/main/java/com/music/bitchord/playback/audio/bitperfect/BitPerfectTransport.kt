package com.music.bitchord.playback.audio.bitperfect

import java.nio.ByteBuffer

/**
 * An open bit-perfect output: the format it runs at ([outputBits] per sample slot, of which
 * [validBits] carry audio) and the calls the audio sink drives it with. A transport that failed
 * throws [BitPerfectTransportException] from then on.
 */
interface BitPerfectTransport {
    val driver: BitPerfectDriver
    val deviceName: String
    val sampleRate: Int
    val channelCount: Int
    val outputBits: Int
    val validBits: Int get() = outputBits
    val bufferSizeFrames: Long

    fun play()
    fun pause()
    fun flush()
    fun stop()

    /** Writes what it can of [buffer] without blocking; the number of bytes taken. */
    fun write(buffer: ByteBuffer): Int

    /** Frames the device has played since the stream opened. */
    fun playedFrames(): Long

    fun release()
}

/** A bit-perfect output that failed; [message] says why. */
class BitPerfectTransportException(message: String, cause: Throwable? = null) : Exception(message, cause)
