package com.music.bitchord.ui.player

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Handler
import androidx.compose.runtime.MutableState
import com.music.bitchord.playback.AudioRouting

/**
 * The audio-output effect's device callback: when outputs are added or removed, [outputs] is
 * read again from [manager] on [handler]'s thread.
 */
class AudioOutputKtRememberAndroidAudioOutputs1140(
    private val manager: AudioManager,
    private val handler: Handler,
    private val outputs: MutableState<Any?>,
) : AudioDeviceCallback() {
    override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) = refresh()

    override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) = refresh()

    private fun refresh() {
        handler.post { outputs.value = AudioRouting.outputs(manager) }
    }
}
