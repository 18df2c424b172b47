package com.music.bitchord.playback.audio

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import com.music.bitchord.playback.audio.bluetooth.BluetoothAudioTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether sound can leave the phone losslessly right now: a wired, USB or HDMI output is attached
 * and no Bluetooth headset (a lossy link) has taken the audio. The application registers
 * [callback] with [audioManager] and hands over its Bluetooth [tracker]; every device change
 * calls [recompute].
 */
object LosslessOutput {
    @Volatile
    var audioManager: AudioManager? = null

    @Volatile
    var tracker: BluetoothAudioTracker? = null

    private val _available = MutableStateFlow(false)
    val available: StateFlow<Boolean> = _available.asStateFlow()

    val callback = object : AudioDeviceCallback() {
        override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) = recompute()
        override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) = recompute()
    }

    private val LOSSLESS_TYPES = setOf(
        AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
        AudioDeviceInfo.TYPE_WIRED_HEADSET,
        AudioDeviceInfo.TYPE_LINE_ANALOG,
        AudioDeviceInfo.TYPE_LINE_DIGITAL,
        AudioDeviceInfo.TYPE_USB_DEVICE,
        AudioDeviceInfo.TYPE_USB_HEADSET,
        AudioDeviceInfo.TYPE_USB_ACCESSORY,
        AudioDeviceInfo.TYPE_HDMI,
        AudioDeviceInfo.TYPE_DOCK,
    )

    fun recompute() {
        val outputs = audioManager?.getDevices(AudioManager.GET_DEVICES_OUTPUTS).orEmpty()
        val bluetooth = tracker?.telemetry?.value?.isConnected == true ||
            outputs.any { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP }
        _available.value = !bluetooth && outputs.any { it.type in LOSSLESS_TYPES }
    }
}
