/*
 * Re-checks bit-perfect output readiness through BitPerfectOutput.refreshReady whenever any audio
 * output device is added or removed, without inspecting which devices changed.
 */
package com.music.bitchord.playback

import android.content.Context
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo

import com.music.bitchord.playback.audio.bitperfect.BitPerfectOutput

class BitPerfectDeviceCallback(private val context: Context) : AudioDeviceCallback() {
    override fun onAudioDevicesAdded(added: Array<out AudioDeviceInfo>) {
        BitPerfectOutput.refreshReady(context)
    }
    override fun onAudioDevicesRemoved(removed: Array<out AudioDeviceInfo>) {
        BitPerfectOutput.refreshReady(context)
    }
}
