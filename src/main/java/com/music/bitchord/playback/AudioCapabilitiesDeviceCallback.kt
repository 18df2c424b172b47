/*
 * Keeps an AudioCapabilitiesReceiver's capabilities current as output devices come and go: each
 * add or removal calls updateCurrentAudioCapabilities.
 */
package com.music.bitchord.playback

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo

import androidx.media3.common.util.Util
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver

class AudioCapabilitiesDeviceCallback(private val receiver: AudioCapabilitiesReceiver) :
    AudioDeviceCallback() {
    override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>) {
        receiver.updateCurrentAudioCapabilities()
    }
    override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) {
        // When the routed device is among those removed, it is cleared first, so the refresh below
        // sees no stale route.
        if (Util.contains(removedDevices, receiver.routedDevice)) receiver.routedDevice = null
        receiver.updateCurrentAudioCapabilities()
    }
}
