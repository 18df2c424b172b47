/*
 * Lists the output devices `AudioManager` reports, tags each one with a Kind and a physical Form,
 * and picks the active device. `outputs` reads the device list and asks `activeOf` for the active
 * device, which uses `_selectedId` when that id is present. Otherwise `activeOf` picks by priority
 * order. `outputs` then builds Device rows, merges rows that share a name and kind, and sorts
 * them. For Bluetooth devices, Form comes from the device type first, then from product-name
 * substrings, then from the Bluetooth class. Failures while reading the device list give an empty
 * list or null rather than an exception.
 */
package com.music.bitchord.playback

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Audio-output routing: lists the connected output devices and picks the active one.
 *
 * Source of truth is `AudioManager.getDevices(GET_DEVICES_OUTPUTS)`.
 */
object AudioRouting {

    /**
     * Declaration order is the display order, because `outputs` sorts by ordinal: PHONE rows come
     * first and HDMI rows last.
     */
    enum class Kind { PHONE, WIRED, BLUETOOTH, USB, HDMI }

    /** Physical form of an output device. */
    enum class Form { SPEAKER, BUDS, HEADPHONES, CAR, UNKNOWN }

    /**
     * Name is always blank for PHONE and WIRED, so those rows merge by kind alone. Only the row
     * whose id equals the `activeOf` result has selected set to true.
     */
    data class Device(
        val id: Int,
        val type: Int,
        val name: String,
        val kind: Kind,
        val selected: Boolean,
        val form: Form,
    )

    // Lowercased substrings of product names, tried headphones first, then buds, then speakers.
    val HEADPHONE_NAMES = listOf(
        "headphone", "airpods max", "wh-", "qc35", "qc45", "quietcomfort ultra headphones",
        "momentum 4", "studio pro", "solo", "major iv", "major v", "monitor ii",
    )
    /**
     * Checked only when HEADPHONE_NAMES misses, so "airpods max" ends up as HEADPHONES even though
     * it also contains "airpods" and "pods".
     */
    val BUDS_NAMES = listOf(
        "buds", "airpods", "pods", "earbud", "earphone", "wf-", "tws", "liberty", "freebuds",
        "nothing ear", "jabra elite", "motif", "minor iv", "earfun",
    )
    /**
     * Checked last, so a name that already matched a headphone or buds term never reaches these.
     */
    val SPEAKER_NAMES = listOf(
        "speaker", "soundbar", "sound bar", "emberton", "kilburn", "stanmore", "acton", "woburn",
        "middleton", "willen", "tufton", "stockwell", "uxbridge",
        "jbl flip", "jbl charge", "jbl go", "jbl clip", "jbl xtreme", "jbl boombox", "jbl pulse", "partybox",
        "wonderboom", "megaboom", "boom 3", "everboom", "hyperboom", "soundlink", "srs-", "ult field",
        "soundcore motion", "soundcore flare", "soundcore boom", "stormbox", "beats pill",
        "sonos", "homepod", "echo", "nest audio", "bose home", "beosound", "beoplay a", "boombox",
    )

    /** Id of the chosen output device, or null to fall back to [activeOf]'s priority order. */
    val _selectedId = MutableStateFlow<Int?>(null)

    /**
     * Read-only view for observers; choosing a device means writing `_selectedId`.
     */
    val selectedId: StateFlow<Int?> = _selectedId.asStateFlow()

    /**
     * A preferred id only wins when a device with that id is in infos; otherwise the search falls
     * through. For example, with a stale id and both a wired headset and a BLE headset present,
     * the BLE headset wins. Returns null when nothing matches.
     */
    fun activeOf(infos: Array<AudioDeviceInfo>, preferredId: Int?): AudioDeviceInfo? =
        preferredId?.let { id -> infos.firstOrNull { it.id == id } }
            ?: infos.firstOrNull { kindOf(it.type) == Kind.BLUETOOTH }
            ?: infos.firstOrNull { kindOf(it.type) == Kind.WIRED }
            ?: infos.firstOrNull { kindOf(it.type) == Kind.USB }
            ?: infos.firstOrNull { kindOf(it.type) == Kind.HDMI }
            // Last resort: the built-in speaker.
            ?: infos.firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER }

    /**
     * Plain case-sensitive substring test, so callers must lowercase first; "wh-" matches anywhere
     * in the name.
     */
    private fun matchesAny(s: String, list: List<String>): Boolean =
        list.any { s.contains(it) }

    /** Looks up the output device with [deviceId], or null when there is none. */
    fun infoFor(manager: AudioManager, deviceId: Int?): AudioDeviceInfo? =
        deviceId?.let { runCatching { manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS) }.getOrNull()?.firstOrNull { d -> d.id == it } }

    /**
     * Types not listed here return null; `outputs` drops those devices, and the kind checks in
     * `activeOf` never pick them.
     */
    internal fun kindOf(type: Int): Kind? = when (type) {
        AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> Kind.PHONE
        AudioDeviceInfo.TYPE_WIRED_HEADSET,
        AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
        AudioDeviceInfo.TYPE_LINE_ANALOG,
        AudioDeviceInfo.TYPE_AUX_LINE -> Kind.WIRED
        AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
        AudioDeviceInfo.TYPE_HEARING_AID,
        AudioDeviceInfo.TYPE_BLE_HEADSET,
        AudioDeviceInfo.TYPE_BLE_SPEAKER,
        AudioDeviceInfo.TYPE_BLE_BROADCAST -> Kind.BLUETOOTH
        AudioDeviceInfo.TYPE_HDMI,
        AudioDeviceInfo.TYPE_HDMI_ARC -> Kind.HDMI
        AudioDeviceInfo.TYPE_USB_DEVICE,
        AudioDeviceInfo.TYPE_USB_ACCESSORY,
        AudioDeviceInfo.TYPE_USB_HEADSET -> Kind.USB
        else -> null
    }

    fun outputs(manager: AudioManager): List<Device> {
        // If reading the devices throws, the result is an empty list.
        val devices = runCatching { manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS) }
            .getOrNull() ?: return emptyList()
        // If the preferred id belongs to a type that `kindOf` drops, no row is marked selected.
        val selected = activeOf(devices, _selectedId.value)
        return devices.mapNotNull { d -> kindOf(d.type)?.let { d to it } }
            .map { (d, kind) ->
                val rawName = if (kind == Kind.PHONE || kind == Kind.WIRED) ""
                    else d.productName?.toString()?.trim().orEmpty()
                val type = d.type
                val isSelected = selected != null && d.id == selected.id
                val form = when {
                    kind != Kind.BLUETOOTH -> Form.UNKNOWN
                    // Hearing aids count as buds whatever their name says.
                    type == AudioDeviceInfo.TYPE_HEARING_AID -> Form.BUDS
                    type == AudioDeviceInfo.TYPE_BLE_SPEAKER -> Form.SPEAKER
                    else -> {
                        val s = rawName.lowercase()
                        // A null from this lookup falls back to the Bluetooth class, which is read
                        // only on API 28 and up; on older versions the form is UNKNOWN.
                        when {
                            // Blank names skip the lists and go straight to the class lookup.
                            s.isBlank() -> null
                            matchesAny(s, HEADPHONE_NAMES) -> Form.HEADPHONES
                            matchesAny(s, BUDS_NAMES) -> Form.BUDS
                            matchesAny(s, SPEAKER_NAMES) -> Form.SPEAKER
                            else -> null
                        } ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) bluetoothClassForm(d.address) ?: Form.UNKNOWN else Form.UNKNOWN
                    }
                }
                Device(d.id, d.type, rawName, kind, isSelected, form)
            }
            // One entry per name and kind: the selected one, else A2DP first, then LE audio, then anything else.
            .groupBy { it.name to it.kind }
            .map { (_, group) -> group.firstOrNull { it.selected } ?: group.minBy { priority(it.type) } }
            .sortedBy { it.kind.ordinal }
    }

    /** Form from the paired device's Bluetooth class, or null when it can't be read or says nothing. */
    private fun bluetoothClassForm(address: String): Form? {
        // Addresses that are not valid Bluetooth MACs return null without touching the adapter.
        val mac = address.takeIf { BluetoothAdapter.checkBluetoothAddress(it) } ?: return null
        // Any exception, or a missing adapter, yields null, and the caller then uses UNKNOWN.
        val deviceClass = runCatching {
            BluetoothAdapter.getDefaultAdapter()?.getRemoteDevice(mac)?.bluetoothClass?.deviceClass
        }.getOrNull()
        return when (deviceClass) {
            BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET,
            BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE -> Form.BUDS
            BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER -> Form.SPEAKER
            BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES -> Form.HEADPHONES
            // Portable audio, hi-fi and display-with-loudspeaker classes are all treated as
            // speakers.
            BluetoothClass.Device.AUDIO_VIDEO_PORTABLE_AUDIO -> Form.SPEAKER
            BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO -> Form.CAR
            BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO,
            BluetoothClass.Device.AUDIO_VIDEO_VIDEO_DISPLAY_AND_LOUDSPEAKER -> Form.SPEAKER
            else -> null
        }
    }

    /**
     * Lower wins in `minBy`: when two rows named "X" have types A2DP and BLE headset and neither
     * is selected, the A2DP row is kept.
     */
    private fun priority(type: Int): Int = when (type) {
        AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> 0
        AudioDeviceInfo.TYPE_BLE_HEADSET,
        AudioDeviceInfo.TYPE_BLE_SPEAKER -> 1
        else -> 2
    }
}
