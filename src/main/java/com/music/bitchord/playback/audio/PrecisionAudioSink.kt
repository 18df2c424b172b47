package com.music.bitchord.playback.audio

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.audio.AudioProcessingPipeline
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.ForwardingAudioSink
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Runs the service's effects [chain] on decoded PCM before [sink] gets it. With [floatOutput],
 * 16-bit input is widened to float first, so the effects work and hand over at float precision.
 * Each input format is reported to [onSpatialInput] and [onInput] as it is configured.
 */
@UnstableApi
class PrecisionAudioSink(
    sink: AudioSink,
    private val chain: AudioProcessingPipeline,
    private val floatOutput: Boolean,
    private val onSpatialInput: (Format) -> Unit,
    private val onInput: (Format) -> Unit,
) : ForwardingAudioSink(sink) {
    /** Whether PCM goes through the chain; encoded or passthrough audio goes straight on. */
    private var active = false
    private var widen = false
    private var widened: ByteBuffer = ByteBuffer.allocateDirect(0)
    /** Chain output the sink has not taken yet, and the time of the buffer it came from. */
    private var pending: ByteBuffer? = null
    private var pendingTimeUs = 0L

    override fun configure(inputFormat: Format, specifiedBufferSize: Int, outputChannels: IntArray?) {
        onSpatialInput(inputFormat)
        onInput(inputFormat)
        active = inputFormat.sampleMimeType == MimeTypes.AUDIO_RAW &&
            (inputFormat.pcmEncoding == C.ENCODING_PCM_16BIT || inputFormat.pcmEncoding == C.ENCODING_PCM_FLOAT)
        if (!active) {
            super.configure(inputFormat, specifiedBufferSize, outputChannels)
            return
        }
        widen = floatOutput && inputFormat.pcmEncoding == C.ENCODING_PCM_16BIT
        val encoding = if (widen) C.ENCODING_PCM_FLOAT else inputFormat.pcmEncoding
        val out = try {
            chain.configure(AudioProcessor.AudioFormat(inputFormat.sampleRate, inputFormat.channelCount, encoding))
        } catch (e: AudioProcessor.UnhandledAudioFormatException) {
            throw AudioSink.ConfigurationException(e, inputFormat)
        }
        chain.flush()
        pending = null
        super.configure(
            inputFormat.buildUpon().setPcmEncoding(out.encoding).setSampleRate(out.sampleRate)
                .setChannelCount(out.channelCount).build(),
            specifiedBufferSize,
            outputChannels,
        )
    }

    override fun handleBuffer(buffer: ByteBuffer, presentationTimeUs: Long, encodedAccessUnitCount: Int): Boolean {
        if (!active) return super.handleBuffer(buffer, presentationTimeUs, encodedAccessUnitCount)
        while (true) {
            if (!drainPending()) return false
            // The widened copy takes the whole buffer at once and stands for it from then on.
            if (widen && !widened.hasRemaining() && buffer.hasRemaining()) widen(buffer)
            val input = if (widen) widened else buffer
            if (!input.hasRemaining()) return true
            val before = input.remaining()
            // With every effect off the chain takes nothing, and the input goes on as it is.
            pending = if (chain.isOperational) { chain.queueInput(input); chain.output } else input
            pendingTimeUs = presentationTimeUs
            if (input.remaining() == before && pending?.hasRemaining() != true) return false
        }
    }

    /** Hands the held chain output to the sink; false while some of it is still waiting. */
    private fun drainPending(): Boolean {
        val out = pending ?: return true
        if (out.hasRemaining()) super.handleBuffer(out, pendingTimeUs, 1)
        if (out.hasRemaining()) return false
        pending = null
        return true
    }

    /** Copies the 16-bit samples of [buffer] into [widened] as floats in -1..1, consuming it. */
    private fun widen(buffer: ByteBuffer) {
        val samples = buffer.remaining() / 2
        if (widened.capacity() < samples * 4) widened = ByteBuffer.allocateDirect(samples * 4).order(ByteOrder.nativeOrder())
        widened.clear()
        val input = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN)
        repeat(samples) { widened.putFloat(input.short / 32768f) }
        buffer.position(buffer.limit())
        widened.flip()
    }

    override fun playToEndOfStream() {
        if (active && chain.isOperational) {
            // What the chain still holds goes to the sink before the sink is told the stream ended.
            chain.queueEndOfStream()
            if (pending == null) pending = chain.output
            if (!drainPending()) return
        }
        super.playToEndOfStream()
    }

    override fun isEnded(): Boolean = pending == null && super.isEnded()

    override fun hasPendingData(): Boolean = pending != null || super.hasPendingData()

    override fun flush() {
        chain.flush()
        pending = null
        widened.clear().limit(0)
        super.flush()
    }

    override fun reset() {
        chain.reset()
        pending = null
        widened.clear().limit(0)
        active = false
        super.reset()
    }
}
