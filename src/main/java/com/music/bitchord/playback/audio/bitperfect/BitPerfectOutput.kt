package com.music.bitchord.playback.audio.bitperfect

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Build
import android.os.SystemClock

import androidx.media3.exoplayer.audio.AudioSink

import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.BitPerfectMode
import com.music.bitchord.playback.audio.bitperfect.usb.UsbDescriptors
import com.music.bitchord.playback.audio.bitperfect.usb.UsbControl
import com.music.bitchord.playback.audio.bitperfect.usb.UsbDirectDevices
import com.music.bitchord.playback.audio.bitperfect.usb.UsbDirectNative
import com.music.bitchord.playback.audio.bitperfect.usb.UsbDirectTransport
import com.music.bitchord.playback.audio.bitperfect.usb.UsbVolume

import java.util.HashSet
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Shared state of the bit-perfect playback output:
 *
 *  - [status] — what the audio service is actually driving *right now*.
 *  - [ready] — whether the user's setting has a real bit-perfect route that *will* play, computed
 *    from capability checks only (no audio I/O at decision time). See [refreshReady].
 */
internal object BitPerfectOutput {

    /**
     * A snapshot of the output route currently driving audio.
     * [driver] is null when nothing bit-perfect is driving the output (the common case).
     */
    data class Status(
        val driver: BitPerfectDriver? = null,
        val format: DacFormat? = null,
        val sampleRate: Int = 0,
        val channels: Int = 0,
        val bits: Int = 0,
        val deviceId: Int = 0,
        /** True while a bit-perfect transport is driving the output. */
        val active: Boolean = false,
        /** True only while a USB-direct transport is open. */
        val isUsbInput: Boolean = false,
        /** The DAC's hardware volume, when its control is the active level; otherwise null. */
        val hardwareVolume: UsbVolume.Snapshot? = null,
    )

    internal val _status = MutableStateFlow(Status())
    val status: StateFlow<Status> = _status.asStateFlow()

    /**
     * True when the output will actually play bit-perfect under the user's setting: the mode is not
     * OFF and either a route is [attached] or [status] is active.
     */
    private val _ready = MutableStateFlow(false)
    val ready: StateFlow<Boolean> = _ready.asStateFlow()

    /** The bit-perfect output's hardware volume, as last published by [publishVolume]. */
    private val _hardwareVolume = MutableStateFlow<UsbVolume.Snapshot?>(null)
    val hardwareVolume: StateFlow<UsbVolume.Snapshot?> = _hardwareVolume.asStateFlow()

    /** The most recently requested hardware volume; only the latest request is kept. */
    @JvmField val pendingVolume = AtomicReference<Double?>(null)

    /** Single-thread executor for hardware-volume writes. */
    @JvmField val volumeExecutor = Executors.newSingleThreadExecutor { r -> Thread(r, "BitchordBpVol") }

    init {
        // Set once, when this object is first touched. A USB detach releases whichever sink
        // currently owns the output, and does nothing when there is none.
        UsbDirectDevices.onDetached = { owner?.release() }
    }

    /**
     * Publish [snapshot] and derive [DacVolume]'s 0–1 level from its dB range, with the floor
     * clamped to -80 dB. An unavailable or missing snapshot gives a null level.
     */
    fun publishVolume(snapshot: UsbVolume.Snapshot?) {
        // The flow is set outside the lock. Only the DacVolume snapshot and level are updated
        // together.
        _hardwareVolume.value = snapshot
        // Snapshot and level change under one monitor, so readers that lock DacVolume never see
        // one without the other.
        synchronized(DacVolume.INSTANCE) {
            DacVolume.snapshot = snapshot
            DacVolume._level.value = snapshot?.takeIf { it.available }?.let {
                // Example: minDb -100, maxDb 0, currentDb -20 gives floor -80 and level (-20 + 80)
                // / 80 = 0.75.
                val floor = maxOf(it.minDb, -80.0)
                // Guards a zero or negative range, where the division below would be meaningless,
                // and maps anything at or under the floor to 0.
                if (it.maxDb <= floor || it.currentDb <= floor) {
                    0f
                } else {
                    ((it.currentDb - floor) / (it.maxDb - floor)).toFloat().coerceIn(0f, 1f)
                }
            }
        }
    }

    /** Sets the open USB-direct output's hardware volume to [db] and publishes what the DAC took. */
    fun applyVolume(db: Double) {
        (active as? UsbDirectTransport)?.setVolume(db)?.let(::publishVolume)
    }

    var active: BitPerfectTransport? = null
    var owner: AudioSink? = null
    var watching = false

    @Volatile var directReleasedAtMs = 0L

    /** Recompute [ready] from the current setting, [attached] and [status]. Touches no audio I/O. */
    fun recomputeReady() {
        // A transport that is still running keeps this true even after attached drops to false.
        _ready.value =
            AppSettings.bitPerfectMode.value != BitPerfectMode.OFF && (attached || _status.value.active)
    }

    @Volatile var attached = false

    /** Sets [attached] from whether the selected mode's output device is present, then updates [ready]. */
    fun refreshReady(context: Context) {
        val audio = context.getSystemService(AudioManager::class.java)
        val ready = when (AppSettings.bitPerfectMode.value) {
            BitPerfectMode.OFF -> false
            BitPerfectMode.USB_DIRECT, BitPerfectMode.AUTO -> UsbDirectDevices.manager(context)?.let(UsbDirectDevices::audioDevice) != null
            // The mixer route needs API 34 or later.
            BitPerfectMode.USB_MIXER, BitPerfectMode.EXTERNAL_UAC -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                audio?.let { MixerTransport.usbDevice(it) } != null
            // This mode is ready only on API 27 or later, with a wired headphone or headset output
            // present.
            BitPerfectMode.INTERNAL_SPEAKER, BitPerfectMode.INTERNAL_MIXER ->
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 &&
                    audio?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)?.any {
                        it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                            it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                    } == true
        }
        // Must be stored before recomputeReady, which reads it.
        attached = ready
        recomputeReady()
    }

    /** The application context the outputs are opened in; set by [attach]. */
    @Volatile var context: Context? = null

    /** Keeps the application [context] for the sinks that open their outputs here. */
    fun attach(context: Context): BitPerfectOutput {
        this.context = context
        return this
    }

    /**
     * Opens the output the bit-perfect setting names, for [channels] channels of [sourceBits]-deep
     * PCM at [sampleRate] Hz, owned by [sink] until [release]. Throws [BitPerfectTransportException]
     * when another sink holds it or the device is missing or refuses the stream.
     */
    fun open(sampleRate: Int, channels: Int, sourceBits: Int, sink: AudioSink): BitPerfectTransport = synchronized(this) {
        val ctx = context ?: throw BitPerfectTransportException("no_context")
        if (owner != null && owner !== sink) throw BitPerfectTransportException("output_busy")
        val audio = ctx.getSystemService(AudioManager::class.java) ?: throw BitPerfectTransportException("no_audio_service")
        val convert = AppSettings.convertForLimitedDac.value
        val transport = try {
            when (AppSettings.bitPerfectMode.value) {
                BitPerfectMode.OFF -> throw BitPerfectTransportException("off")
                BitPerfectMode.AUTO, BitPerfectMode.USB_DIRECT -> openUsbDirect(ctx, sampleRate, channels, sourceBits, convert)
                BitPerfectMode.USB_MIXER, BitPerfectMode.EXTERNAL_UAC -> openMixer(audio, sampleRate, channels, sourceBits, convert)
                BitPerfectMode.INTERNAL_SPEAKER, BitPerfectMode.INTERNAL_MIXER -> openExclusive(audio, sampleRate, channels, sourceBits)
            }
        } catch (e: BitPerfectTransportException) {
            throw e
        } catch (e: Throwable) {
            // A native driver that is not there, or a platform call the device refuses.
            throw BitPerfectTransportException(e.message ?: e.javaClass.simpleName, e)
        }
        active = transport
        owner = sink
        transport
    }

    /** Gives the output back when [sink] is the one holding it. */
    fun release(sink: AudioSink) = synchronized(this) {
        if (owner !== sink) return@synchronized
        if (active?.driver == BitPerfectDriver.USB_DIRECT) directReleasedAtMs = SystemClock.elapsedRealtime()
        active = null
        owner = null
    }

    /** Publishes that no bit-perfect output is driving audio. */
    fun publishIdle() {
        _status.value = Status()
        publishVolume(null)
        recomputeReady()
    }

    private fun openUsbDirect(context: Context, rate: Int, channels: Int, bits: Int, convert: Boolean): BitPerfectTransport {
        val manager = UsbDirectDevices.manager(context) ?: throw BitPerfectTransportException("no_usb_service")
        val device = UsbDirectDevices.audioDevice(manager) ?: throw BitPerfectTransportException("no_usb_device")
        if (!manager.hasPermission(device)) throw BitPerfectTransportException("no_usb_permission")
        val descriptors = UsbDirectDevices.rawDescriptors(manager, device) ?: throw BitPerfectTransportException("no_descriptors")
        val format = plans(rate, convert, descriptors, channels, bits).firstOrNull()
            ?: throw BitPerfectTransportException("no_usb_format")
        val connection = manager.openDevice(device) ?: throw BitPerfectTransportException("usb_open_failed")
        val handle = UsbDirectNative.open(connection.fileDescriptor, format)
        if (handle == 0L) {
            connection.close()
            throw BitPerfectTransportException("usb_stream_failed")
        }
        // The DAC's volume control, read from its feature unit when its stream first opens.
        if (device.deviceId !in UsbDirectDevices.volumes) {
            val alternate = UsbDescriptors.parse(descriptors).alternates.first { it.pcm && it.channels == channels && it.bits == format.bits }
            val control: UsbControl = { type, request, value, index, data, length, timeout ->
                connection.controlTransfer(type, request, value, index, data, length, timeout)
            }
            UsbVolume.feature(alternate.control, alternate.terminal, channels, descriptors)
                ?.let { runCatching { UsbVolume.read(control, it) }.getOrNull() }
                ?.let { UsbDirectDevices.volumes[device.deviceId] = it }
        }
        publishVolume(UsbDirectDevices.volumes[device.deviceId]?.snapshot)
        return UsbDirectTransport(
            connection, handle, device.deviceId, device.productName ?: "USB DAC", format,
            UsbDirectDevices.volumes[device.deviceId],
        )
    }

    private fun openMixer(audio: AudioManager, rate: Int, channels: Int, bits: Int, convert: Boolean): BitPerfectTransport {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) throw BitPerfectTransportException("mixer_needs_api_34")
        val device = MixerTransport.usbDevice(audio) ?: throw BitPerfectTransportException("no_usb_output")
        val mixer = MixerTransport.bestFormat(audio, device, rate, channels, bits, convert)
            ?: throw BitPerfectTransportException("no_mixer_format")
        if (!audio.setPreferredMixerAttributes(MixerTransport.ATTRIBUTES, device, mixer)) {
            throw BitPerfectTransportException("mixer_format_refused")
        }
        val format = mixer.format
        val outputBits = 8 * BitPerfectPcm.bytesPerSample(format.encoding)
        val track = AudioTrack.Builder()
            .setAudioAttributes(MixerTransport.ATTRIBUTES)
            .setAudioFormat(format)
            .setTransferMode(AudioTrack.MODE_STREAM)
            .setBufferSizeInBytes(2 * AudioTrack.getMinBufferSize(format.sampleRate, format.channelMask, format.encoding))
            .build()
        track.setPreferredDevice(device)
        return MixerTransport(audio, device, mixer, track, format.sampleRate, channels, outputBits, track.bufferSizeInFrames.toLong())
    }

    private fun openExclusive(audio: AudioManager, rate: Int, channels: Int, bits: Int): BitPerfectTransport {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) throw BitPerfectTransportException("exclusive_needs_api_27")
        val device = audio.getDevices(AudioManager.GET_DEVICES_OUTPUTS).firstOrNull {
            it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET
        } ?: throw BitPerfectTransportException("no_wired_output")
        val handle = ExclusiveNative.INSTANCE.open(device.id, rate, channels, bits)
        if (handle == 0L) throw BitPerfectTransportException("exclusive_stream_refused")
        return ExclusiveTransport(
            audio, handle, rate, channels, ExclusiveNative.INSTANCE.bits(handle),
            device.productName?.toString().orEmpty(), device.id,
        )
    }

    // ── Sticky failure cache ─────────────────────────────────────────────────────────────────────
    // Combinations whose configure attempt failed, so the driver doesn't retry them. Keyed on the
    // full identity of the attempt because any parameter can be the part the device rejects.

    private val failed = HashSet<String>()

    private var failedFor: String? = null

    /**
     * Returns the live set, not a copy, so callers record failures by adding to it. Channels, bits
     * and device stay in each key, so changing them keeps earlier entries.
     */
    fun currentFailures(mode: BitPerfectMode, rate: Int): HashSet<String> {
        // Clear the cache whenever the mode, rate or limited-DAC conversion setting changes.
        val currentContext = "${mode}/${rate}/${AppSettings.convertForLimitedDac.value}"
        if (failedFor != currentContext) {
            failed.clear()
            failedFor = currentContext
        }
        return failed
    }

    /**
     * Mode, rate, channels, bits and device id joined with '/'. Any parameter that differs makes a
     * distinct entry.
     */
    fun key(mode: BitPerfectMode, rate: Int, channels: Int, bits: Int, deviceId: Int) =
        "${mode}/${rate}/${channels}/${bits}/${deviceId}"
}

/**
 * The formats a USB DAC whose [descriptors] are given can be streamed [channels] channels of
 * [sourceBits]-deep PCM at [rate] Hz in, best first: the source rate and a container holding every
 * bit first; other rates of the device only when [convert] allows converting for a limited DAC.
 * A UAC2 device lists no rates in its descriptors, so it is tried at the source rate.
 */
internal fun plans(rate: Int, convert: Boolean, descriptors: ByteArray, channels: Int, sourceBits: Int): List<UsbDescriptors.OutputFormat> {
    val device = try {
        UsbDescriptors.parse(descriptors)
    } catch (e: UsbDescriptors.MalformedDescriptorException) {
        return emptyList()
    }
    val plans = ArrayList<UsbDescriptors.OutputFormat>()
    for (alternate in device.alternates) {
        if (!alternate.pcm || alternate.channels != channels) continue
        if (alternate.bits < sourceBits && !convert) continue
        val offered = if (alternate.uac2 || alternate.rates.isEmpty()) arrayListOf(rate)
        else ArrayList(alternate.rates.flatMap { (low, high) -> if (rate in low..high) listOf(rate, low, high) else listOf(low, high) })
        val rates = BitPerfectPcm.rankRates(rate, offered).filter { convert || it == rate }
        for (candidate in rates) {
            plans += UsbDescriptors.OutputFormat(candidate, channels, alternate.bits, alternate.subslot, UsbDescriptors.Encoding.PCM)
        }
    }
    return plans.distinct().sortedWith(
        compareBy<UsbDescriptors.OutputFormat> { if (it.sampleRate == rate) 0 else 1 }
            .thenBy { if (it.bits >= sourceBits) 0 else 1 }
            .thenBy { if (it.bits >= sourceBits) it.bits else -it.bits },
    )
}
