package com.music.bitchord.playback.audio.bitperfect.usb

/**
 * A USB control request on a device connection: (requestType, request, value, index, data,
 * length, timeout) to the number of bytes moved, as UsbDeviceConnection.controlTransfer takes them.
 */
typealias UsbControl = (Int, Int, Int, Int, ByteArray, Int, Int) -> Int

private const val CONTROL_TIMEOUT_MS = 1_000

/**
 * Sends an audio-class request to an interface or entity ([index]): [data] is written, or filled
 * when [input] is set. Throws IllegalStateException when the device moves fewer bytes.
 */
internal fun UsbControl.transfer(request: Int, input: Boolean, data: ByteArray, value: Int, index: Int) {
    // bmRequestType: class request to an interface, with the direction bit set for a read.
    val requestType = if (input) 0xA1 else 0x21
    val moved = this(requestType, request, value, index, data, data.size, CONTROL_TIMEOUT_MS)
    if (moved != data.size) throw IllegalStateException("USB control transfer failed")
}
