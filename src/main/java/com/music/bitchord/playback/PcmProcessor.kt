/*
 * Converts PCM audio to floats, lets a subclass change them, and converts them back. onConfigure
 * accepts only 16-bit or float PCM, records the rate and channel count, and calls onFormat.
 * queueInput decodes each buffer into a reused scratch array, calls process on it in place, then
 * encodes the samples into the output buffer. Subclasses build Biquad filters, which are reset
 * through onFormat on every format change and flush.
 */
package com.music.bitchord.playback

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.common.audio.BaseAudioProcessor
import androidx.media3.common.util.UnstableApi
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * An [AudioProcessor] over 16-bit or float PCM that hands each buffer to [process] as interleaved
 * floats in -1..1 and writes them back in the input's encoding. The base of the service's effects.
 */
@OptIn(UnstableApi::class)
abstract class PcmProcessor : BaseAudioProcessor() {
    var sampleRate = 0
        protected set
    protected var channels = 0
    /**
     * Grows to the largest buffer seen and is then reused, so steady playback allocates nothing.
     */
    private var scratch = FloatArray(0)

    override fun onConfigure(inputAudioFormat: AudioProcessor.AudioFormat): AudioProcessor.AudioFormat {
        if (inputAudioFormat.encoding != C.ENCODING_PCM_16BIT && inputAudioFormat.encoding != C.ENCODING_PCM_FLOAT) {
            throw AudioProcessor.UnhandledAudioFormatException(inputAudioFormat)
        }
        // Kept for subclasses to design filters with, for example in Biquad's rate arguments.
        sampleRate = inputAudioFormat.sampleRate
        channels = inputAudioFormat.channelCount
        onFormat()
        return inputAudioFormat
    }

    override fun queueInput(inputBuffer: ByteBuffer) {
        val size = inputBuffer.remaining()
        // An empty buffer leaves the output untouched.
        if (size == 0) return
        val float = inputAudioFormat.encoding == C.ENCODING_PCM_FLOAT
        // The sample count, not frames: 4096 bytes of 16-bit stereo is 2048 samples, so process
        // gets 1024 frames.
        val count = if (float) size / 4 else size / 2
        if (scratch.size < count) scratch = FloatArray(count)
        // The reads below advance the input's position, which marks the bytes as consumed.
        val input = inputBuffer.order(ByteOrder.nativeOrder())
        // Decodes 16-bit samples over 32768, so -32768 maps to exactly -1.
        for (i in 0 until count) scratch[i] = if (float) input.getFloat() else input.getShort() / 32768f
        process(scratch, count / channels)
        val out = replaceOutputBuffer(size)
        for (i in 0 until count) {
            if (float) out.putFloat(scratch[i])
            else out.putShort((scratch[i].coerceIn(-1f, 1f) * 32767f).toInt().toShort())
        }
        // Flipping makes the written samples readable as the processor's output.
        out.flip()
    }

    /**
     * A flush starts the filters over, so state from before a seek does not ring into the new
     * audio.
     */
    override fun onFlush() = onFormat()

    /** Called when the format is set or the stream is flushed: filter state starts over. */
    protected open fun onFormat() {}

    /** Processes [frames] interleaved frames of [channels] samples in place. */
    protected abstract fun process(samples: FloatArray, frames: Int)

    /** A biquad section (RBJ cookbook) with its own state per channel. */
    protected class Biquad(channels: Int) {
        private var b0 = 1.0; private var b1 = 0.0; private var b2 = 0.0; private var a1 = 0.0; private var a2 = 0.0
        // Delay state per channel, indexed by filter's ch, which must be below the constructor's
        // channel count.
        private val z1 = DoubleArray(channels); private val z2 = DoubleArray(channels)

        fun peaking(rate: Int, hz: Double, q: Double, gainDb: Double) {
            // Amplitude from decibels over 40, as in the cookbook: 6 dB gives about 1.41.
            val a = Math.pow(10.0, gainDb / 40.0)
            // Caps the frequency at 0.45 of the rate, so at 48000 Hz at most 21600 Hz, below
            // Nyquist.
            val w = 2 * Math.PI * hz.coerceAtMost(rate * 0.45) / rate
            val alpha = Math.sin(w) / (2 * q)
            set(1 + alpha * a, -2 * Math.cos(w), 1 - alpha * a, 1 + alpha / a, -2 * Math.cos(w), 1 - alpha / a)
        }

        fun lowPass(rate: Int, hz: Double) {
            val w = 2 * Math.PI * hz.coerceAtMost(rate * 0.45) / rate
            // 0.707 is the Butterworth Q of a flat passband.
            val alpha = Math.sin(w) / (2 * 0.707); val c = Math.cos(w)
            set((1 - c) / 2, 1 - c, (1 - c) / 2, 1 + alpha, -2 * c, 1 - alpha)
        }

        fun highPass(rate: Int, hz: Double) {
            val w = 2 * Math.PI * hz.coerceAtMost(rate * 0.45) / rate
            val alpha = Math.sin(w) / (2 * 0.707); val c = Math.cos(w)
            set((1 + c) / 2, -(1 + c), (1 + c) / 2, 1 + alpha, -2 * c, 1 - alpha)
        }

        fun lowShelf(rate: Int, hz: Double, q: Double, gainDb: Double) = shelf(rate, hz, q, gainDb, -1.0)

        fun highShelf(rate: Int, hz: Double, q: Double, gainDb: Double) = shelf(rate, hz, q, gainDb, 1.0)

        /** The cookbook's shelves: [side] -1 for the low shelf, 1 for the high one. */
        private fun shelf(rate: Int, hz: Double, q: Double, gainDb: Double, side: Double) {
            val a = Math.pow(10.0, gainDb / 40.0)
            val w = 2 * Math.PI * hz.coerceAtMost(rate * 0.45) / rate
            val alpha = Math.sin(w) / (2 * q)
            val c = Math.cos(w)
            // The 2·√A·alpha term that sets the shelf's slope.
            val root = 2 * Math.sqrt(a) * alpha
            set(
                a * ((a + 1) + side * (a - 1) * c + root), -2 * side * a * ((a - 1) + side * (a + 1) * c),
                a * ((a + 1) + side * (a - 1) * c - root),
                (a + 1) - side * (a - 1) * c + root, 2 * side * ((a - 1) - side * (a + 1) * c),
                (a + 1) - side * (a - 1) * c - root,
            )
        }

        private fun set(nb0: Double, nb1: Double, nb2: Double, na0: Double, na1: Double, na2: Double) {
            // Divides all coefficients by a0, so filter runs with a0 taken as 1.
            b0 = nb0 / na0; b1 = nb1 / na0; b2 = nb2 / na0; a1 = na1 / na0; a2 = na2 / na0
        }

        /** Transposed direct form II. */
        fun filter(x: Float, ch: Int): Float {
            val y = b0 * x + z1[ch]
            z1[ch] = b1 * x - a1 * y + z2[ch]
            z2[ch] = b2 * x - a2 * y
            return y.toFloat()
        }
    }
}
