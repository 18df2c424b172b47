/*
 * Drives one native exclusive output stream through its handle. Each of write, flush, play and
 * pause first rethrows any stored failure; an IllegalStateException from the native call is stored
 * there, so every later such call fails the same way. The device callback is registered on the
 * main looper when the transport is built and removed in release, which also closes the handle.
 */
package com.music.bitchord.playback.audio.bitperfect

import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import com.music.bitchord.playback.ExclusiveDeviceCallback

import java.nio.ByteBuffer

/** One AAudio exclusive output stream, driven through its native handle. */
internal class ExclusiveTransport(
    private val manager: AudioManager,
    private var handle: Long,
    override val sampleRate: Int,
    override val channelCount: Int,
    override val outputBits: Int,
    override val deviceName: String,
    val deviceId: Int,
) : BitPerfectTransport {

    override val driver = BitPerfectDriver.AAUDIO_EXCLUSIVE

    /**
     * Read once from the native stream when the transport is built.
     */
    override val bufferSizeFrames: Long = ExclusiveNative.INSTANCE.capacity(handle).toLong()

    /**
     * The highest played-frame count seen so far; it is returned while the stream is closed or
     * failed, and flush resets it to zero.
     */
    private var lastFrames = 0L

    /**
     * Watches for the stream's output device being removed. Runs on the main looper; the next
     * write, flush, play or pause then throws.
     */
    private val route = ExclusiveDeviceCallback(this)

    init {
        manager.registerAudioDeviceCallback(route, Handler(Looper.getMainLooper()))
    }

    /**
     * Once set, write, flush, play and pause throw with this message; nothing in this class clears
     * it.
     */
    @Volatile var failure: String? = null

    override fun write(buffer: ByteBuffer): Int {
        failure?.let { throw BitPerfectTransportException(it) }
        return try {
            // At most 256 KiB go per call, e.g. 1 MiB remaining writes no more than 262144 bytes;
            // the buffer advances only by what was written, so the rest stays for the next call.
            val wrote = ExclusiveNative.INSTANCE.write(handle, buffer, buffer.position(), minOf(buffer.remaining(), 256 * 1024))
            buffer.position(buffer.position() + wrote)
            wrote
        } catch (t: IllegalStateException) {
            failure = t.message ?: "AAudio output failed"
            throw BitPerfectTransportException(failure!!, t)
        }
    }

    override fun flush() {
        failure?.let { throw BitPerfectTransportException(it) }
        try {
            ExclusiveNative.INSTANCE.flush(handle)
        } catch (t: IllegalStateException) {
            failure = t.message ?: "AAudio output failed"
            throw BitPerfectTransportException(failure!!, t)
        }
        lastFrames = 0L
    }

    override fun play() {
        failure?.let { throw BitPerfectTransportException(it) }
        try {
            ExclusiveNative.INSTANCE.start(handle)
        } catch (t: IllegalStateException) {
            failure = t.message ?: "AAudio output failed"
            throw BitPerfectTransportException(failure!!, t)
        }
    }

    override fun pause() {
        failure?.let { throw BitPerfectTransportException(it) }
        try {
            ExclusiveNative.INSTANCE.pause(handle)
        } catch (t: IllegalStateException) {
            failure = t.message ?: "AAudio output failed"
            throw BitPerfectTransportException(failure!!, t)
        }
    }

    /**
     * Does nothing here; release closes the stream.
     */
    override fun stop() = Unit

    override fun playedFrames(): Long {
        if (handle == 0L || failure != null) return lastFrames
        // A failed read keeps the last count, and maxOf stops the position from moving backwards.
        val frames = runCatching { ExclusiveNative.INSTANCE.frames(handle) }.getOrDefault(lastFrames)
        lastFrames = maxOf(lastFrames, frames)
        return lastFrames
    }

    override fun release() {
        runCatching { manager.unregisterAudioDeviceCallback(route) }
        if (handle != 0L) ExclusiveNative.INSTANCE.close(handle)
        // Zeroed so playedFrames returns early and a second release does not close the handle
        // again.
        handle = 0L
    }
}
