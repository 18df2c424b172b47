package com.music.bitchord.playback

import android.media.AudioFormat
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaLibraryService
import com.music.bitchord.data.NerdStats
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.model.QueueTier
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.OutputPcmMode
import com.music.bitchord.playback.audio.DecoderDescriptor
import com.music.bitchord.playback.audio.DirectAudioProbe
import com.music.bitchord.playback.audio.DspDescriptor
import com.music.bitchord.playback.audio.FallbackReason
import com.music.bitchord.playback.audio.OutputDescriptor
import com.music.bitchord.playback.audio.OutputNegotiationResult
import com.music.bitchord.playback.audio.PcmEncoding
import com.music.bitchord.playback.audio.RouteDescriptor
import com.music.bitchord.playback.audio.SourceDescriptor
import com.music.bitchord.playback.audio.TransportType

class PlaybackService : MediaLibraryService() {

    // Sample-rate selection/validation state.
    var currentAudioInputFormat: Format? = null

    /**
     * Resolves the preferred PCM encoding for the current audio output route, using system
     * audio-manager or per-device capabilities, and publishes the negotiation to [AudioOutputStatus].
     */
    fun resolvePreferredOutputEncoding(composedFormat: Format): PcmEncoding? {
        val am = audioManager ?: return null
        val device = resolveActiveOutputDevice()
        val routeKind = resolveActiveRouteKind(device)

        // Phone-speaker routes are capped at 16-bit PCM.
        if (routeKind == AudioRouting.Kind.PHONE) {
            // This returns before any negotiation runs, so AudioOutputStatus keeps its previous
            // value while on this route.
            return PcmEncoding.PCM_16BIT
        }

        val decoderDescriptorFormat = currentAudioInputFormat ?: composedFormat
        val measured = measure(composedFormat)
        // Computed only when an earlier source in the rate, channel or bit-depth chains below is
        // missing, so the extra measurement is skipped when the formats already carry the values.
        // It is read only within this call, so no locking is used.
        val fallbackMeasurement by lazy(LazyThreadSafetyMode.NONE) {
            measuredFallback(decoderDescriptorFormat, composedFormat, measured, this)
        }
        // The first positive rate wins. If no source reports one, the method returns null before
        // anything is published to AudioOutputStatus.
        val sr =
            composedFormat.sampleRate.takeIf { it > 0 }
                ?: decoderDescriptorFormat.sampleRate.takeIf { it > 0 }
                ?: measured.sampleRateHz?.takeIf { it > 0 }
                ?: fallbackMeasurement.sampleRateHz?.takeIf { it > 0 }
                ?: lastReportedSampleRateHz()
                ?: return null

        // Unlike the sample rate, an unknown channel count does not abort; it falls back to
        // stereo.
        val ch =
            composedFormat.channelCount.takeIf { it > 0 }
                ?: decoderDescriptorFormat.channelCount.takeIf { it > 0 }
                ?: measured.channels?.takeIf { it > 0 }
                ?: fallbackMeasurement.channels?.takeIf { it > 0 }
                ?: lastReportedChannelCount()
                ?: 2

        // pcmEncoding values: 4 = float, 21 = 24-bit, 22 = 32-bit.
        val nativeBitDepth =
            measured.bitDepth
                ?: fallbackMeasurement.bitDepth
                ?: NerdStats.current.value?.bitDepth
                ?: (
                    when (decoderDescriptorFormat.pcmEncoding) {
                        // The decoder-side encoding is checked first; the composed format's
                        // encoding is read only when the decoder's is none of these, and anything
                        // else counts as 16-bit.
                        4, 22 -> 32
                        21 -> 24
                        else ->
                            when (composedFormat.pcmEncoding) {
                                4, 22 -> 32
                                21 -> 24
                                else -> 16
                            }
                    }
                )

        // A decoder-side mime of raw PCM is skipped in favour of the composed format's mime; raw
        // PCM is used only when neither format names one.
        val rawMime =
            decoderDescriptorFormat.sampleMimeType?.takeIf { it != MimeTypes.AUDIO_RAW }
                ?: composedFormat.sampleMimeType
                ?: MimeTypes.AUDIO_RAW
        val sourceDescriptor = SourceDescriptor(rawMime, sr, ch, nativeBitDepth)

        val probe = DirectAudioProbe.probeDirectSupport(am, sr, ch)
        val btTelemetry =
            if (routeKind == AudioRouting.Kind.BLUETOOTH) {
                bluetoothTracker.telemetry.value
            } else {
                null
            }
        // With no active device these are empty, the name becomes "System default", and the
        // published status keeps its earlier rates and encodings.
        val encodings = device?.encodings?.toList() ?: emptyList()
        val rates = device?.sampleRates?.toList() ?: emptyList()
        val deviceName = device?.productName?.toString()?.takeIf { it.isNotBlank() } ?: "System default"
        val status = AudioOutputStatus.current
        val decodeBitDepth = status.value.decoderName?.let { "Float32" } ?: "Float32"
        val dspChainDescriptor = DspDescriptor(sr, ch)
        val decoderDescriptor = DecoderDescriptor(sr, ch, status.value.decoderName, decodeBitDepth)
        val routeDescriptor = RouteDescriptor(routeKind, deviceName, encodings, rates, probe, btTelemetry)
        val routeAdvertisesFloat = encodings.contains(AudioFormat.ENCODING_PCM_FLOAT)
        val outputMode = AppSettings.outputPcmMode.value
        // Mixer rate reported for USB routes.
        val systemMixerRateHz = if (routeKind == AudioRouting.Kind.USB) 48000 else null

        // For example, a 24-bit or 32-bit source counts as hi-res; 16-bit does not.
        val isHiResSource = nativeBitDepth > 16

        val outputDescriptor: OutputDescriptor =
            if (routeKind == AudioRouting.Kind.PHONE) {
                val reason =
                    if (outputMode == OutputPcmMode.FLOAT_32) {
                        FallbackReason.ROUTE_LIMITATION
                    } else {
                        FallbackReason.NONE
                    }
                val detail =
                    if (reason != FallbackReason.NONE) {
                        "Speaker output capped at 16-bit PCM to prevent OEM mixer distortion"
                    } else {
                        null
                    }
                OutputDescriptor(
                    TransportType.AUDIO_TRACK,
                    PcmEncoding.PCM_16BIT,
                    sr,
                    ch,
                    false,
                    systemMixerRateHz = systemMixerRateHz,
                    fallbackReason = reason,
                    fallbackDetail = detail,
                )
            } else {
                // Build an OutputDescriptor from what a direct Float32 AudioTrack would actually open at.
                val floatOutput = shouldEnableFloatOutput()
                // Direct float needs all three: Float32 selected, the probe accepting float, and
                // shouldEnableFloatOutput.
                if (outputMode == OutputPcmMode.FLOAT_32 && probe.supportsFloat && floatOutput) {
                    OutputDescriptor(TransportType.AUDIO_TRACK_DIRECT, PcmEncoding.PCM_FLOAT, sr, ch, true)
                } else if (probe.supportsPcm16) {
                    // Selecting 16-bit never reports a fallback; otherwise a Float32 request or a
                    // hi-res source is reported as a route limitation.
                    val reason =
                        when {
                            outputMode == OutputPcmMode.PCM_16 -> FallbackReason.NONE
                            outputMode == OutputPcmMode.FLOAT_32 -> FallbackReason.ROUTE_LIMITATION
                            isHiResSource -> FallbackReason.ROUTE_LIMITATION
                            else -> FallbackReason.NONE
                        }
                    val detail =
                        when {
                            outputMode == OutputPcmMode.FLOAT_32 ->
                                "Route does not expose direct Float32 or 24-bit PCM (using direct 16-bit PCM)"
                            isHiResSource -> "Route does not expose direct 24-bit PCM (using direct 16-bit PCM)"
                            else -> null
                        }
                    OutputDescriptor(
                        TransportType.AUDIO_TRACK_DIRECT,
                        PcmEncoding.PCM_16BIT,
                        sr,
                        ch,
                        true,
                        fallbackReason = reason,
                        fallbackDetail = detail,
                    )
                } else {
                    // No direct path: request float on the mixed AudioTrack only for a >16-bit Bluetooth
                    // link, or when Float32 is selected and the route lists the float encoding.
                    val btBitDepth = btTelemetry?.takeIf { it.isConnected && it.isAuthoritative }?.bitDepth
                    // Bluetooth bit depth counts only from connected, authoritative telemetry;
                    // unknown is treated as 0, so it never forces float.
                    val btTransportNeedsFloat = routeKind == AudioRouting.Kind.BLUETOOTH && (btBitDepth ?: 0) > 16
                    val requestFloatForTrack =
                        when {
                            routeKind == AudioRouting.Kind.PHONE -> false
                            btTransportNeedsFloat -> true
                            outputMode == OutputPcmMode.FLOAT_32 -> routeAdvertisesFloat
                            else -> false
                        }
                    if (requestFloatForTrack && floatOutput) {
                        OutputDescriptor(
                            TransportType.AUDIO_TRACK,
                            PcmEncoding.PCM_FLOAT,
                            sr,
                            ch,
                            false,
                            systemMixerRateHz = systemMixerRateHz,
                        )
                    } else {
                        // Order matters: USB and Bluetooth routes always report a route
                        // limitation, even when 16-bit was selected, before the output mode is
                        // considered.
                        val (reason, detail) =
                            when {
                                routeKind == AudioRouting.Kind.USB ->
                                    FallbackReason.ROUTE_LIMITATION to
                                        "USB device advertises 16-bit PCM only"
                                routeKind == AudioRouting.Kind.BLUETOOTH ->
                                    FallbackReason.ROUTE_LIMITATION to
                                        "Bluetooth route${
                                            btTelemetry?.codecName?.let { " ($it)" }.orEmpty()
                                        } advertises 16-bit PCM only"
                                        .let { base ->
                                            if ((btBitDepth ?: 0) > 16) {
                                                "Bluetooth route${
                                                    btTelemetry?.codecName?.let { " ($it)" }.orEmpty()
                                                } runs at ${btBitDepth}-bit, but float output is unavailable"
                                            } else {
                                                base
                                            }
                                        }
                                outputMode == OutputPcmMode.FLOAT_32 ->
                                    FallbackReason.ROUTE_LIMITATION to
                                        "${routeKind.name} route advertises 16-bit PCM only"
                                // A hi-res source reports a limitation only when the user did not
                                // choose 16-bit.
                                isHiResSource && outputMode != OutputPcmMode.PCM_16 ->
                                    FallbackReason.ROUTE_LIMITATION to
                                        "${routeKind.name} route does not expose high-res output"
                                else -> FallbackReason.NONE to null
                            }
                        OutputDescriptor(
                            TransportType.AUDIO_TRACK,
                            PcmEncoding.PCM_16BIT,
                            sr,
                            ch,
                            false,
                            systemMixerRateHz = systemMixerRateHz,
                            fallbackReason = reason,
                            fallbackDetail = detail,
                        )
                    }
                }
            }

        val outputNegotiation =
            OutputNegotiationResult(
                source = sourceDescriptor,
                decoder = decoderDescriptor,
                dspChain = dspChainDescriptor,
                route = routeDescriptor,
                output = outputDescriptor,
            )

        val existing = AudioOutputStatus.current.value
        // Fields are laid over the previous status, so empty rate or encoding lists and a blank
        // device name keep earlier values, and the Bluetooth profile is kept only on a Bluetooth
        // route.
        val actualPath = AudioOutputStatus.evaluateActualPath(
            existing.copy(
                deviceName = deviceName.takeIf { it.isNotBlank() } ?: existing.deviceName,
                isUsbDacActive = routeKind == AudioRouting.Kind.USB,
                routeKind = routeKind,
                transportType = outputDescriptor.transport,
                requestedTransport = outputDescriptor.transport,
                fallbackReason = outputDescriptor.fallbackReason,
                fallbackDetail = outputDescriptor.fallbackDetail,
                systemMixerRateHz = outputDescriptor.systemMixerRateHz,
                negotiation = outputNegotiation,
                directModeSupport = probe,
                isDirectModeSupported = probe.isDirectSupported,
                isDirectPathActive = outputDescriptor.isDirect,
                directModeDescription = probe.description,
                sampleRatesHz = if (rates.isNotEmpty()) rates.toIntArray() else existing.sampleRatesHz,
                encodings = if (encodings.isNotEmpty()) encodings.toIntArray() else existing.encodings,
                bluetoothProfile = if (routeKind == AudioRouting.Kind.BLUETOOTH) existing.bluetoothProfile else null,
                bluetoothTelemetry = btTelemetry,
            )
        )
        AudioOutputStatus.current.value = actualPath

        // The caller gets the negotiated encoding even when it is a fallback.
        return outputDescriptor.encoding
    }

    // Origin of the persisted queue window.
    var persistedQueueStart = 0

    fun restoreLastQueue(player: ExoPlayer): Boolean {
        val saved = LastPlayed.load() ?: return false
        // Reset the window origin before loading the saved queue.
        persistedQueueStart = 0
        val items = saved.songs.map { song -> song.toMediaItem() }
        player.setMediaItems(items, saved.index, saved.positionMs)
        return true
    }

    var boundedContextWindow: QueueWindow? = null
    val boundedContextRegistry: ContextRegistry = ContextRegistry()
    var boundedContextSource: QueueSource? = null

    // Token of the armed bounded context; a snapshot whose token no longer matches is not saved.
    var boundedContextToken: String? = null

    // Saves the live bounded-context snapshot. Skipped inside a party session or before a context is
    // armed. [writeNow] encodes and commits synchronously; otherwise the state is parked in
    // [BoundedContextPersistence.pending] and written on [BoundedContextPersistence.writer], so a
    // burst of saves coalesces into one write.
    fun saveBoundedContextSnapshot(player: ExoPlayer, writeNow: Boolean) {
        if (ListenTogether.state.value.inParty) return
        val window = boundedContextWindow ?: return
        val snapshot = boundedContextRegistry.snapshot() ?: return
        val source = boundedContextSource ?: return
        // Only persist a snapshot that still belongs to the armed token.
        if (snapshot.contextToken != boundedContextToken || snapshot.songs.isEmpty()) return
        if (player.mediaItemCount == 0) return

        // The guard above makes mediaItemCount at least 1, so this range is valid and coerceIn
        // cannot throw.
        val currentIndex = player.currentMediaItemIndex.coerceIn(0, player.mediaItemCount - 1)
        val snapshotWindow = LastPlayed.window(player.mediaItemCount, currentIndex)
        if (snapshotWindow.isEmpty()) return

        val itemEntries = ArrayList<BoundedContextPersistence.Entry>(snapshotWindow.count())
        for (i in snapshotWindow) {
            val item = player.getMediaItemAt(i)
            // Canonical index and cycle id are saved only for CONTEXT-tier items; other tiers
            // store null.
            val tier = getQueueTier(item)
            itemEntries.add(
                BoundedContextPersistence.Entry(
                    song = item.toSong(),
                    canonicalIndex = if (tier == QueueTier.CONTEXT) getCanonicalIndex(item) else null,
                    contextCycleId = if (tier == QueueTier.CONTEXT) getContextCycleId(item) else null,
                ),
            )
        }
        // The index is relative to the window start: with the window at 10..29 and the current
        // item at 15, 5 is saved.
        val state =
            BoundedContextPersistence.State(
                snapshot = snapshot,
                source = source,
                window = window.snapshot(),
                items = itemEntries,
                windowCurrentIndex = currentIndex - snapshotWindow.first,
                currentPositionMs = player.currentPosition,
            )

        if (writeNow) {
            // Generation and pending are changed before encoding, so no earlier parked state is
            // left queued to be written after this final one.
            synchronized(BoundedContextPersistence) {
                // Supersede any in-flight/queued async run so it converges to this final state.
                BoundedContextPersistence.generation++
                BoundedContextPersistence.pending = null
            }
            // If encoding fails nothing is written, and the pending state cleared above is dropped
            // as well.
            val encoded = BoundedContextPersistence.encode(state) ?: return
            synchronized(BoundedContextPersistence) {
                // The commit runs under the same lock as the async path, so the two writes never
                // overlap.
                BoundedContextPersistence.write(state, encoded).commit()
            }
            return
        }
        synchronized(BoundedContextPersistence) {
            // A non-null pending means a drain is already scheduled; replacing the state and
            // returning keeps one queued task, and the newest state wins.
            val wasRunning = BoundedContextPersistence.pending != null
            BoundedContextPersistence.pending = state
            if (wasRunning) return
        }
        // Scheduled outside the lock so drain can take it without waiting on this thread.
        BoundedContextPersistence.writer.execute { BoundedContextPersistence.drain() }
    }
}
