package com.music.bitchord.playback.audio.bitperfect

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build

import androidx.media3.exoplayer.audio.AudioSink

import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.BitPerfectMode
import com.music.bitchord.playback.audio.bitperfect.usb.UsbDirectDevices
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

    private val _status = MutableStateFlow(Status())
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
