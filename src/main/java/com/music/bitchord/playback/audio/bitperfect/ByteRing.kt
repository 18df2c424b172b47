package com.music.bitchord.playback.audio.bitperfect

import java.nio.ByteBuffer
import java.nio.ByteOrder

/** The last [capacity] bytes handed to a device: [head] is where the next byte goes, [size] how many are held. */
internal class ByteRing(val capacity: Int) {
    val buffer: ByteBuffer = ByteBuffer.allocateDirect(capacity).order(ByteOrder.LITTLE_ENDIAN)
    var head = 0
    var size = 0
}
