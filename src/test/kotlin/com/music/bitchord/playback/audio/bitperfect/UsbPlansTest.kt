package com.music.bitchord.playback.audio.bitperfect

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** How a USB DAC's descriptors plan the stream the direct output opens. */
class UsbPlansTest {
    /** A UAC1 DAC: its audio control interface and one stereo PCM alternate of [bits] bits at [rates]. */
    private fun dac(bits: Int, vararg rates: Int): ByteArray {
        val format = intArrayOf(8 + 3 * rates.size, 0x24, 2, 1, 2, (bits + 7) / 8, bits, rates.size) +
            rates.flatMap { listOf(it and 0xff, (it shr 8) and 0xff, (it shr 16) and 0xff) }
        val bytes = intArrayOf(18, 1, 0, 2, 0, 0, 0, 64, 0x34, 0x12, 0x78, 0x56, 0, 1, 1, 2, 0, 1) +
            intArrayOf(9, 2, 0, 0, 2, 1, 0, 0x80, 50) +
            intArrayOf(9, 4, 0, 0, 0, 1, 1, 0, 0) +
            intArrayOf(9, 4, 1, 0, 0, 1, 2, 0, 0) +
            intArrayOf(9, 4, 1, 1, 1, 1, 2, 0, 0) +
            intArrayOf(7, 0x24, 1, 1, 1, 1, 0) +
            format +
            intArrayOf(9, 5, 0x01, 0x05, 0x40, 0x02, 1, 0, 0) +
            intArrayOf(7, 0x25, 1, 1, 0, 0, 0)
        return ByteArray(bytes.size) { bytes[it].toByte() }
    }

    // The source's own rate comes first; with conversion allowed a rate the DAC lacks falls to its
    // own 44.1 kHz family first, and without it nothing is planned.
    @Test
    fun theSourceRateAndItsFamilyComeFirst() {
        val descriptors = dac(24, 48_000, 44_100, 96_000)
        val exact = plans(96_000, false, descriptors, 2, 24)
        assertEquals(listOf(96_000), exact.map { it.sampleRate })
        assertEquals(24, exact.single().bits)
        assertEquals(3, exact.single().subslot)
        assertEquals(44_100, plans(88_200, true, descriptors, 2, 24).first().sampleRate)
        assertTrue(plans(88_200, false, descriptors, 2, 24).isEmpty())
    }

    // A blob that breaks off mid-descriptor is not trusted: nothing is planned, not even the
    // alternate read before the break.
    @Test
    fun malformedDescriptorsPlanNothing() {
        val broken = dac(16, 44_100) + byteArrayOf(9, 4, 2)
        assertTrue(plans(44_100, true, broken, 2, 16).isEmpty())
    }
}
