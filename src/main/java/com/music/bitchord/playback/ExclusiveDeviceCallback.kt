package com.music.bitchord.playback

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo

import com.music.bitchord.playback.audio.bitperfect.ExclusiveTransport

/** Marks the transport as failed when its output device is removed. */
internal class ExclusiveDeviceCallback(private val transport: ExclusiveTransport) : AudioDeviceCallback() {
    override fun onAudioDevicesRemoved(removed: Array<out AudioDeviceInfo>) {
        if (removed.any { it.id == transport.deviceId }) {
            // This only records the failure. Nothing here stops the transport, and added devices
            // never clear it.
            transport.failure = "AAudio device disconnected"
        }
    }
}
