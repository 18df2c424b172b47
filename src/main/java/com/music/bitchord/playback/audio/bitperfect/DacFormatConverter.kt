package com.music.bitchord.playback.audio.bitperfect

import android.media.AudioFormat

import java.nio.ByteBuffer
import java.nio.ByteOrder

import kotlin.math.floor
import kotlin.random.Random

/**
 * Converts decoded PCM into the route's exact byte image: an optional [Resampler] when the source
 * and target rates differ, then TPDF-dithered round-to-nearest requantisation to `targetBits`,
 * written little-endian in a [containerBits]-wide container.
 */
internal class DacFormatConverter(
    private val encoding: Int,
    private val channels: Int,
    sourceRate: Int,
    targetRate: Int,
    targetBits: Int,
    private val containerBits: Int,
) {
    private val inFrameBytes = BitPerfectPcm.bytesPerSample(encoding) * channels
    /**
     * Example: a 24-bit container in stereo is 6 bytes per frame.
     */
    val outFrameBytes = containerBits / 8 * channels

    // Resampling is needed only when the rates differ.
    val resampler = if (sourceRate != targetRate) {
        Resampler(sourceRate, targetRate, channels)
    } else null
    val frame = DoubleArray(channels)
    /**
     * Fixed seed: identical input on a fresh instance yields identical output bytes.
     */
    private val random = Random(0)

    // Widened to Long before the shift: targetBits can be 32, where an Int `1 shl 31` overflows.
    private val scale = (1L shl (targetBits - 1)).toDouble()
    /**
     * Aligns the code to the top of the 32-bit word that putSample expects. Example: 24 target
     * bits shift by 8.
     */
    private val leftShift = 32 - targetBits

    fun process(input: ByteBuffer, output: ByteBuffer) {
        input.order(if (BitPerfectPcm.isBigEndian(encoding)) ByteOrder.BIG_ENDIAN else ByteOrder.LITTLE_ENDIAN)
        output.order(ByteOrder.LITTLE_ENDIAN)

        if (resampler != null) {
            // Emit an output frame whenever the filter history holds enough input; otherwise
            // feed it one more input frame.
            while (true) {
                if (resampler.start + resampler.taps <= resampler.filled) {
                    // A full output returns with the state kept, so the next call resumes here.
                    if (output.remaining() < outFrameBytes) return
                    resampler.pull(frame)
                    writeFrame(output)
                } else {
                    if (input.remaining() < inFrameBytes) return
                    readFrame(input)
                    // Order matters: room is made before the frame is copied to slot filled, then
                    // filled advances.
                    resampler.pushed++
                    resampler.makeRoom()
                    frame.copyInto(resampler.history, resampler.filled * resampler.channels, 0, frame.size)
                    resampler.filled++
                }
            }
        } else {
            // Samples are already at the carrier rate; pack them as they stream through.
            while (input.remaining() >= inFrameBytes) {
                // Checked before reading, so no input frame is consumed without space to write it.
                if (output.remaining() < outFrameBytes) return
                readFrame(input)
                writeFrame(output)
            }
        }
    }

    private fun readFrame(input: ByteBuffer) {
        for (ch in 0 until channels) {
            frame[ch] = when (BitPerfectPcm.bytesPerSample(encoding)) {
                // Example: -32768 maps to -1.0.
                2 -> input.short.toDouble() / 32768.0
                3 -> BitPerfectPcm.read24(
                    BitPerfectPcm.isBigEndian(encoding),
                    input,
                ).toDouble() / 8388608.0
                else -> {
                    // NaN needs an explicit rule; it reads as silence.
                    if (encoding == AudioFormat.ENCODING_PCM_FLOAT) (input.float.toDouble().takeUnless(Double::isNaN) ?: 0.0)
                    else input.int.toDouble() / 2147483648.0
                }
            }
        }
    }

    fun writeFrame(dest: ByteBuffer) {
        for (ch in 0 until channels) {
            // TPDF dither from two uniform draws; an exact zero stays an exact zero code, so
            // digital silence stays silent.
            val sample = frame[ch]
            // The difference of two uniform draws in [0,1) is triangular over (-1, 1) LSB.
            val dithered = if (sample != 0.0) random.nextDouble() + sample * scale - random.nextDouble() else 0.0
            val code = floor(dithered + 0.5)
                .coerceIn(-scale, scale - 1)
            // targetBits may be below containerBits. Example: a 16-bit code 0x1234 in a 24-bit
            // container is written as 00 34 12.
            BitPerfectPcm.putSample(dest, (code.toLong() shl leftShift).toInt(), containerBits)
        }
    }
}
