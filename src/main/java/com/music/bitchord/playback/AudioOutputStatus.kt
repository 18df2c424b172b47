package com.music.bitchord.playback

import androidx.media3.common.C
import com.music.bitchord.data.settings.OutputPcmMode
import com.music.bitchord.playback.audio.DirectAudioProbe.DirectSupport
import com.music.bitchord.playback.audio.FallbackReason
import com.music.bitchord.playback.audio.OutputNegotiationResult
import com.music.bitchord.playback.audio.TransportType
import com.music.bitchord.playback.audio.bluetooth.BluetoothTelemetry
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The signal chain as last seen: the route, what was requested of it, what the AudioTrack came
 * up with and the loudness gain. The service and its format listener write [current]; the audio
 * pipeline dialog and settings read it.
 */
object AudioOutputStatus {
    data class Snapshot(
        val requestedPcmMode: OutputPcmMode? = null,
        val deviceName: String = "System default",
        val routeId: Int? = null,
        val routeKind: AudioRouting.Kind = AudioRouting.Kind.PHONE,
        val isUsb: Boolean = false,
        val sampleRatesHz: IntArray = IntArray(0),
        val encodings: IntArray = IntArray(0),
        val requestedTransport: TransportType = TransportType.AUDIO_TRACK,
        val transportType: TransportType = TransportType.AUDIO_TRACK,
        val directModeSupport: DirectSupport = DirectSupport.NONE,
        val directPlaybackSupported: Boolean = false,
        val directPlaybackActual: Boolean = false,
        val directPlaybackRejected: Boolean = false,
        val directModeDescription: String? = null,
        val negotiationResult: OutputNegotiationResult? = null,
        val floatFallback: Boolean = false,
        val fallbackReason: FallbackReason = FallbackReason.NONE,
        val fallbackDetail: String? = null,
        val systemMixerRateHz: Int? = null,
        val halFormat: String? = null,
        val usbEndpointFormat: String? = null,
        val dspFormat: String? = null,
        val bluetoothProfile: String? = null,
        val bluetoothTelemetry: BluetoothTelemetry? = null,
        val decoderName: String? = null,
        val measuredBitrate: Int? = null,
        /** The AudioTrack's encoding and rate once it is initialized. */
        val actualEncoding: Int? = null,
        val actualSampleRateHz: Int? = null,
        val bufferSize: Int? = null,
        val loudnessGainDb: Float? = null,
        val loudnessLufs: Float? = null,
    ) {
        /** The output stage as the settings row names it. */
        val sink: String get() = transportType.label
    }

    val current = MutableStateFlow(Snapshot())

    /**
     * Settles the transport actually in use: a direct path counts only when it was requested, the
     * route supports it and float output did not fall back; a requested direct path that does not
     * hold is reported as rejected.
     */
    fun evaluateActualPath(s: Snapshot): Snapshot {
        val requestedDirect = s.requestedTransport == TransportType.AUDIO_TRACK_DIRECT
        val actual = requestedDirect && s.directPlaybackSupported && !s.floatFallback
        return s.copy(
            transportType = if (actual) TransportType.AUDIO_TRACK_DIRECT else TransportType.AUDIO_TRACK,
            directPlaybackActual = actual,
            directPlaybackRejected = requestedDirect && !actual,
        )
    }

    /** Publishes the loudness normalization gain (dB) and the track's measured loudness (LUFS). */
    fun publishLoudness(gainDb: Float?, lufs: Float?) {
        current.value = current.value.copy(loudnessGainDb = gainDb, loudnessLufs = lufs)
    }

    /** The AudioTrack's encoding as a short label. */
    fun encodingLabel(s: Snapshot): String = when (s.actualEncoding) {
        C.ENCODING_PCM_FLOAT -> "Float32"
        C.ENCODING_PCM_32BIT -> "PCM32"
        C.ENCODING_PCM_24BIT -> "PCM24"
        C.ENCODING_PCM_16BIT -> "PCM16"
        null -> "—"
        else -> "Encoding ${s.actualEncoding}"
    }
}
