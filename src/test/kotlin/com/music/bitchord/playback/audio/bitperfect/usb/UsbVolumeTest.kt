/*
 * Tests UsbVolume.Volume.set against a fake USB control transfer. set writes a level to each
 * channel of feature unit 5, reads it back, and reports the level in dB. A value between steps
 * snaps down to the range's step, and a readback that differs from what was written throws.
 */
package com.music.bitchord.playback.audio.bitperfect.usb

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class UsbVolumeTest {
    /** A DAC's feature unit 5 on interface 0: remembers what is written per channel and echoes it. */
    private class Dac(val echoOffset: Int = 0) {
        val written = HashMap<Int, ByteArray>()
        val requestTypes = ArrayList<Int>()
        /**
         * Bit 0x80 of the request type marks a device-to-host read. Writes store a copy of the
         * bytes under the control value; reads return the stored 16-bit little-endian level plus
         * echoOffset.
         */
        val control: UsbControl = { type, _, value, index, data, length, _ ->
            requestTypes += type
            assertEquals(5 shl 8, index)
            if (type and 0x80 == 0) written[value] = data.copyOf() else {
                // Low byte masked to unsigned, high byte kept signed, so negative levels such as
                // -1024 survive the round trip.
                val raw = written.getValue(value).let { (it[1].toInt() shl 8) or (it[0].toInt() and 0xff) } + echoOffset
                data[0] = raw.toByte(); data[1] = (raw shr 8).toByte()
            }
            length
        }
    }

    /**
     * Each of channels 1 and 2 ranges from -12800 to 0 in steps of 256, in 1/256 dB units: -50 dB
     * to 0 dB in 1 dB steps.
     */
    private fun volume() = UsbVolume.Volume(
        UsbVolume.Feature(5, 0, true, listOf(1, 2)),
        List(2) { listOf(UsbVolume.Range(-12800, 0, 256)) },
        listOf(0, 0),
        UsbVolume.Snapshot(true, -50.0, 0.0, 0.0, 0.0),
    )

    @Test
    fun setSnapsDownToTheStepAndReadsBack() {
        val dac = Dac()
        val snapshot = volume().set(dac.control, -3.9)
        // -3.9 dB is -998.4/256 → floor -999 → snapped down to -1024 (-4 dB)
        assertEquals(-4.0, snapshot.currentDb, 0.0)
        // Each channel gets a class interface SET (0x21) and then a GET (0xA1), in channel order.
        assertEquals(listOf(0x21, 0xA1, 0x21, 0xA1), dac.requestTypes)
    }

    @Test
    fun aMismatchedEchoFails() {
        // The fake echoes one unit higher than written, so the readback check throws.
        assertThrows(IllegalStateException::class.java) { volume().set(Dac(echoOffset = 1).control, -3.0) }
    }
}
