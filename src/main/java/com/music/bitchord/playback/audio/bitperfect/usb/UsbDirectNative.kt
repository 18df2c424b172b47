package com.music.bitchord.playback.audio.bitperfect.usb

import java.nio.ByteBuffer

/**
 * Plain stand-in for the native USB-direct driver (a DAC's isochronous stream). No DAC is
 * attached here: a stream takes every byte it is offered and reports no frame as played.
 */
internal object UsbDirectNative {
    /** Opens a stream of [format] on the device behind [fileDescriptor]; its handle, 0 when refused. */
    fun open(fileDescriptor: Int, format: UsbDescriptors.OutputFormat): Long =
        if (fileDescriptor >= 0 && format.sampleRate > 0) fileDescriptor.toLong() + 1L else 0L

    fun capacity(handle: Long): Long = 16_384L

    fun setPlaying(handle: Long, playing: Boolean) = Unit

    fun flush(handle: Long) = Unit

    /** Takes all [length] bytes from [offset]; the caller moves the buffer's position. */
    fun write(handle: Long, buffer: ByteBuffer, offset: Int, length: Int): Int = length

    fun frames(handle: Long): Long = 0L

    fun close(handle: Long) = Unit
}
