package com.music.bitchord.playback

import android.media.AudioDeviceInfo
import android.media.AudioManager
import androidx.media3.common.Format
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaLibraryService
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.OutputPcmMode
import com.music.bitchord.playback.audio.DirectAudioProbe.DirectSupport
import com.music.bitchord.playback.audio.FallbackReason
import com.music.bitchord.playback.audio.TransportType
import com.music.bitchord.playback.audio.probeDirectSupport

class PlaybackService : MediaLibraryService() {

    @JvmField
    val spatialAudioProcessorA = SpatialAudioProcessor()
    @JvmField
    val spatialAudioProcessorB = SpatialAudioProcessor()

    /** True when the current track's format is Dolby Atmos — disables Spatial Audio. */
    @JvmField
    var activeTrackIsDolbyAtmos = false
    @JvmField
    var currentAudioInputFormat: Format? = null

    /** Enable or disable Spatial Audio based on the user setting and track type. */
    fun applySpatialAudioEnabled() {
        val userWants = AppSettings.spatialAudio.value
        // Atmos overrides the user setting. Both processors get the same value, so either player
        // slot behaves alike.
        val enable = userWants && !activeTrackIsDolbyAtmos
        spatialAudioProcessorA.enabled = enable
        spatialAudioProcessorB.enabled = enable
    }

    // Two player slots; the preferred output device is applied to both.
    @JvmField
    var player: ExoPlayer? = null
    @JvmField
    var spare: ExoPlayer? = null

    fun applyOutputRoute() {
        val usbFixedSampleRateHz = 48000
        // Without an audio manager nothing changes, so both players keep their previous route.
        val manager = audioManager ?: return
        val usbDevice = preferredUsbDevice()
        val selectedRouteId = AudioRouting.selectedId.value
        val selectedDevice = AudioRouting.infoFor(manager, selectedRouteId)
        // An explicitly selected route wins. The USB device is used only when preferUsbDac is on,
        // otherwise this may be null.
        val preferredRoute = selectedDevice ?: usbDevice.takeIf { AppSettings.preferUsbDac.value }

        player?.setPreferredAudioDevice(preferredRoute)
        spare?.setPreferredAudioDevice(preferredRoute)

        val activeDevice = resolveActiveOutputDevice()
        val routeKind = resolveActiveRouteKind(activeDevice)
        val measuredInputFormat = currentAudioInputFormat
        // Lazy, so the probe store is read only when the format lacks a positive sample rate or
        // channel count.
        val measured = lazy(LazyThreadSafetyMode.NONE) {
            measuredInputFormat?.let { PlaybackAudioProbeStore.get(it) }
        }
        // A rate of zero or below counts as unknown. Order is format, then probe store, then last
        // reported rate.
        val inputSampleRateHz = measuredInputFormat?.sampleRate?.takeIf { it > 0 }
            ?: measured.value?.sampleRateHz?.takeIf { it > 0 }
            ?: lastReportedSampleRateHz()
        // With no positive count from any source, stereo (2) is assumed.
        val inputChannelCount = measuredInputFormat?.channelCount?.takeIf { it > 0 }
            ?: measured.value?.channels?.takeIf { it > 0 }
            ?: lastReportedChannelCount()
            ?: 2

        // With no known sample rate, no probe runs and the status shows no direct support.
        val probeResult = if (inputSampleRateHz != null) {
            probeDirectSupport(manager, inputSampleRateHz, inputChannelCount)
        } else {
            DirectSupport.NONE
        }

        // Other routes carry null telemetry, so no Bluetooth data is shown for them.
        val btTelemetry = if (routeKind == AudioRouting.Kind.BLUETOOTH) {
            bluetoothTracker.telemetry.value
        } else {
            null
        }

        val requestedPcmMode = AppSettings.outputPcmMode.value
        val floatEnabled = shouldEnableFloatOutput()
        // Any route of kind USB reports 48000 Hz, even with a direct path.
        val usbClockLabel = when (routeKind) {
            AudioRouting.Kind.USB -> usbFixedSampleRateHz
            else -> null
        }

        // Without a resolved active device, report the first output sink.
        val currentRoute = activeDevice
            ?: manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).firstOrNull { it.isSink }

        // Taken from the device type, so this can be true while the route kind is not USB.
        val isUsbRoute = currentRoute?.type in setOf(
            AudioDeviceInfo.TYPE_USB_DEVICE,
            AudioDeviceInfo.TYPE_USB_HEADSET,
            AudioDeviceInfo.TYPE_USB_ACCESSORY
        )

        val btTypeName = when (currentRoute?.type) {
            AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> "A2DP"
            AudioDeviceInfo.TYPE_BLE_HEADSET,
            AudioDeviceInfo.TYPE_BLE_SPEAKER,
            AudioDeviceInfo.TYPE_BLE_BROADCAST -> "LE Audio"
            AudioDeviceInfo.TYPE_HEARING_AID -> "Hearing Aid"
            else -> null
        }

        // The phone route is never reported as direct, even when the probe says it is supported.
        val directPathPinpointed = probeResult != null &&
            probeResult.isDirectSupported &&
            routeKind != AudioRouting.Kind.PHONE

        val routePathKind = if (directPathPinpointed) TransportType.AUDIO_TRACK_DIRECT else TransportType.AUDIO_TRACK

        val floatFallbackApplied = requestedPcmMode == OutputPcmMode.FLOAT_32 && !floatEnabled

        // Every branch requires Float32 to be requested but not enabled. Otherwise there is no
        // fallback reason and the detail is null.
        val fallbackPair = if (routeKind == AudioRouting.Kind.PHONE && requestedPcmMode == OutputPcmMode.FLOAT_32 && !floatEnabled) {
            FallbackReason.ROUTE_LIMITATION to "Speaker output capped at 16-bit to avoid OEM mixer distortion"
        } else if (routeKind == AudioRouting.Kind.USB && requestedPcmMode == OutputPcmMode.FLOAT_32 && !floatEnabled) {
            FallbackReason.ROUTE_LIMITATION to "USB route does not advertise Float32 output"
        } else if (routeKind == AudioRouting.Kind.BLUETOOTH && requestedPcmMode == OutputPcmMode.FLOAT_32 && !floatEnabled) {
            // A codec name "AAC" gives "Bluetooth route (AAC) does not advertise Float32 output".
            // Without a name, no parentheses appear.
            val specifics = btTelemetry?.codecName?.let { " ($it)" } ?: ""
            FallbackReason.ROUTE_LIMITATION to "Bluetooth route$specifics does not advertise Float32 output"
        } else if (requestedPcmMode == OutputPcmMode.FLOAT_32 && !floatEnabled) {
            FallbackReason.ROUTE_LIMITATION to "${routeKind.name} route does not advertise Float32"
        } else {
            FallbackReason.NONE to null
        }

        // Update the status snapshot and re-evaluate the actual output path
        val snapshot = AudioOutputStatus.current.value
        // Requested and actual transport start equal. Fields not listed keep their snapshot
        // values.
        AudioOutputStatus.current.value = AudioOutputStatus.evaluateActualPath(
            snapshot.copy(
                requestedPcmMode = requestedPcmMode,
                routeName = currentRoute?.productName?.toString()?.ifBlank { null } ?: "System default",
                routeId = currentRoute?.id,
                routeSampleRatesHz = currentRoute?.sampleRates ?: IntArray(0),
                routeEncodings = currentRoute?.encodings ?: IntArray(0),
                isUsbRoute = isUsbRoute,
                routeKind = routeKind,
                requestedTransportType = routePathKind,
                actualTransportType = routePathKind,
                floatFallbackApplied = floatFallbackApplied,
                fallbackReason = fallbackPair.first,
                fallbackIssueDetail = fallbackPair.second,
                // USB sinks without a direct path are reported at the fixed USB clock.
                audioSystemOutputSampleRateHz = usbClockLabel
                    ?: if (isUsbRoute && !directPathPinpointed) usbFixedSampleRateHz else null,
                preferredTransport = probeResult,
                directOffloadAllowed = probeResult?.isDirectSupported == true,
                usesDirectPcmOffload = directPathPinpointed,
                directSupportDescription = probeResult?.description,
                bluetoothTelemetry = btTelemetry,
                btDeviceName = btTypeName
            )
        )

        // Encoding is resolved only for a known input format.
        if (measuredInputFormat != null) {
            resolvePreferredOutputEncoding(measuredInputFormat)
        }
    }

}
