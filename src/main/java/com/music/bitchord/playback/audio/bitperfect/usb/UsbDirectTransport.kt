/*
 * Plays PCM through a native USB audio stream addressed by handle, and drives the DAC's volume
 * with control transfers on the same connection. A native IllegalStateException is stored in
 * failure and rethrown as BitPerfectTransportException, and play, pause, flush and write rethrow
 * it afterwards. playedFrames keeps a count that never falls except on flush. release restores the
 * original volume while the transport is still healthy, then closes the stream and the connection.
 */
package com.music.bitchord.playback.audio.bitperfect.usb

import android.hardware.usb.UsbDeviceConnection
import com.music.bitchord.playback.audio.bitperfect.BitPerfectDriver
import com.music.bitchord.playback.audio.bitperfect.BitPerfectTransport
import com.music.bitchord.playback.audio.bitperfect.BitPerfectTransportException
import java.nio.ByteBuffer

internal class UsbDirectTransport(
    private val connection: UsbDeviceConnection,
    private var handle: Long,
    val usbDeviceId: Int,
    override val deviceName: String,
    format: UsbDescriptors.OutputFormat,
    private val volumeControl: UsbVolume.Volume?,
) : BitPerfectTransport {
    override val driver = BitPerfectDriver.USB_DIRECT
    override val sampleRate = format.sampleRate
    override val channelCount = format.channels
    /**
     * A subslot of 4 with bits 24 gives outputBits 32 and validBits 24.
     */
    override val outputBits = format.subslot * 8
    override val validBits = format.bits
    /**
     * Read once from the native stream at construction.
     */
    override val bufferSizeFrames = UsbDirectNative.capacity(handle)
    @Volatile internal var failure: String? = null
    private var lastFrames = 0L
    // Sends USB audio class control requests over this transport's connection.
    private val control: (Int, Int, Int, Int, ByteArray, Int, Int) -> Int =
        { requestType, request, value, index, data, length, timeout ->
            connection.controlTransfer(requestType, request, value, index, data, length, timeout)
        }

    override fun play() {
        failure?.let { throw BitPerfectTransportException(it) }
        try { UsbDirectNative.setPlaying(handle, true) } catch (error: IllegalStateException) {
            failure = error.message ?: "USB output failed"; throw BitPerfectTransportException(failure!!, error)
        }
    }

    override fun pause() {
        failure?.let { throw BitPerfectTransportException(it) }
        try { UsbDirectNative.setPlaying(handle, false) } catch (error: IllegalStateException) {
            failure = error.message ?: "USB output failed"; throw BitPerfectTransportException(failure!!, error)
        }
    }

    override fun stop() = Unit
    override fun flush() {
        failure?.let { throw BitPerfectTransportException(it) }
        try { UsbDirectNative.flush(handle) } catch (error: IllegalStateException) {
            failure = error.message ?: "USB output failed"; throw BitPerfectTransportException(failure!!, error)
        }
        // Lets the count restart with the native counter instead of holding at the old maximum.
        lastFrames = 0L
    }

    override fun write(buffer: ByteBuffer): Int {
        failure?.let { throw BitPerfectTransportException(it) }
        val written = try {
            UsbDirectNative.write(
                handle,
                buffer,
                buffer.position(),
                buffer.remaining().coerceAtMost(262_144),
            )
        } catch (error: IllegalStateException) {
            failure = error.message ?: "USB output failed"
            throw BitPerfectTransportException(failure!!, error)
        }
        buffer.position(buffer.position() + written)
        return written
    }

    override fun playedFrames(): Long {
        // After release or failure the last count is returned without touching the stream; maxOf
        // stops the count going backwards, and a throwing read keeps the previous value.
        if (handle == 0L || failure != null) return lastFrames
        lastFrames = maxOf(lastFrames, runCatching { UsbDirectNative.frames(handle) }.getOrDefault(lastFrames))
        return lastFrames
    }

    /** Sets the DAC's hardware volume to [db]; null when it has no volume control. */
    fun setVolume(db: Double): UsbVolume.Snapshot? =
        volumeControl?.let { volume -> synchronized(volume) { volume.set(control, db) } }

    override fun release() {
        // Best-effort restore of the original volume, skipped once failed or closed, under the
        // same lock setVolume uses.
        volumeControl?.takeIf { handle != 0L && failure == null }?.let { volume ->
            runCatching {
                synchronized(volume) {
                    volume.setTargets(control, volume.original)
                }
            }
        }
        // Zeroing handle stops a second release from closing the stream again and stops
        // playedFrames from reading it.
        if (handle != 0L) UsbDirectNative.close(handle)
        handle = 0L
        runCatching { connection.close() }
    }
}
