/*
 * Ties the shared AudioRouting selection to connected hardware: a removal clears it only if the
 * selected device left, then either change calls requestOutputReconfiguration(false).
 */
package com.music.bitchord.playback

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo

class OutputDeviceServiceCallback(private val service: PlaybackService) : AudioDeviceCallback() {
    override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>) {
        // Any added device clears the selected output.
        AudioRouting._selectedId.value = null
        service.requestOutputReconfiguration(false)
    }
    override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) {
        val selected = AudioRouting.selectedId.value
        // Matches by device id, so a null selection matches no removed device and is left alone.
        if (removedDevices.any { it.id == selected }) AudioRouting._selectedId.value = null
        service.requestOutputReconfiguration(false)
    }
}
