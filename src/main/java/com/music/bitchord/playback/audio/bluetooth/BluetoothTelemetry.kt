package com.music.bitchord.playback.audio.bluetooth

/**
 * What is known about the Bluetooth audio link: whether a headset is connected, the codec and the
 * bit depth it runs at, and whether those figures came from the codec itself ([isAuthoritative])
 * rather than being unknown. The default is "nothing connected".
 */
data class BluetoothTelemetry(
    val isConnected: Boolean = false,
    val isAuthoritative: Boolean = false,
    val codecName: String? = null,
    val bitDepth: Int? = null,
)
