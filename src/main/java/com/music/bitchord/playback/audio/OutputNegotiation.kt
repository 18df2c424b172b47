package com.music.bitchord.playback.audio

import androidx.media3.common.C
import com.music.bitchord.playback.AudioRouting
import com.music.bitchord.playback.audio.DirectAudioProbe.DirectSupport
import com.music.bitchord.playback.audio.bluetooth.BluetoothTelemetry

/** PCM encodings the output can be asked for, with the Media3 encoding each stands for. */
enum class PcmEncoding(val encoding: Int) {
    PCM_16BIT(C.ENCODING_PCM_16BIT),
    PCM_FLOAT(C.ENCODING_PCM_FLOAT),
}

/** The track as it comes in: container/codec mime, rate, channels and native bit depth. */
data class SourceDescriptor(val mimeType: String, val sampleRateHz: Int, val channelCount: Int, val bitDepth: Int)

/** What the decoder hands on. */
data class DecoderDescriptor(val sampleRateHz: Int, val channelCount: Int, val decoderName: String?, val bitDepth: String)

/** The app's processing chain (equalizer, loudness, mixing) works at this rate and width. */
data class DspDescriptor(val sampleRateHz: Int, val channelCount: Int)

/** The active output device and what it advertises. */
data class RouteDescriptor(
    val kind: AudioRouting.Kind,
    val deviceName: String,
    val encodings: List<Int>,
    val sampleRatesHz: List<Int>,
    val directSupport: DirectSupport,
    val bluetooth: BluetoothTelemetry?,
)

/** The output that was chosen, and why it falls short of the request when it does. */
data class OutputDescriptor(
    val transport: TransportType,
    val encoding: PcmEncoding,
    val sampleRateHz: Int,
    val channelCount: Int,
    val isDirect: Boolean,
    val systemMixerRateHz: Int? = null,
    val fallbackReason: FallbackReason = FallbackReason.NONE,
    val fallbackDetail: String? = null,
)

/** One negotiation from source to output. */
data class OutputNegotiationResult(
    val source: SourceDescriptor,
    val decoder: DecoderDescriptor,
    val dspChain: DspDescriptor,
    val route: RouteDescriptor,
    val output: OutputDescriptor,
)
