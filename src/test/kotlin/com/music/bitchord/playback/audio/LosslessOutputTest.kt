/*
 * Checks how LosslessOutput.available follows the output devices its AudioManager reports. Each
 * recompute reads the current device list and updates the flag. A USB device turns it on, and a
 * Bluetooth A2DP device turns it back off even with USB still present.
 */
package com.music.bitchord.playback.audio

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder

@RunWith(RobolectricTestRunner::class)
class LosslessOutputTest {
    private fun device(type: Int) = AudioDeviceInfoBuilder.newBuilder().setType(type).build()

    @Test
    fun aWiredOrUsbOutputIsLosslessUnlessBluetoothTakesTheAudio() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Injects the Robolectric manager so recompute reads the shadowed device lists set below.
        LosslessOutput.audioManager = manager
        shadowOf(manager).setOutputDevices(listOf(device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER)))
        LosslessOutput.recompute()
        assertFalse(LosslessOutput.available.value)
        // Adding a USB device beside the speaker is enough to make output available.
        shadowOf(manager).setOutputDevices(listOf(device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER), device(AudioDeviceInfo.TYPE_USB_DEVICE)))
        LosslessOutput.recompute()
        assertTrue(LosslessOutput.available.value)
        // USB is still attached, yet Bluetooth A2DP in the list makes the flag false.
        shadowOf(manager).setOutputDevices(listOf(device(AudioDeviceInfo.TYPE_USB_DEVICE), device(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP)))
        LosslessOutput.recompute()
        assertFalse(LosslessOutput.available.value)
    }
}
