package com.music.bitchord.playback.audio.bitperfect

import android.media.AudioFormat
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DacFormatConverterTest {
    @Test
    fun aSineAt44k1ComesOutAt48kWithItsLevelAndPitch() {
        val converter = DacFormatConverter(AudioFormat.ENCODING_PCM_FLOAT, 1, 44_100, 48_000, 24, 32)
        val n = 4_410
        val input = ByteBuffer.allocate(n * 4).order(ByteOrder.LITTLE_ENDIAN)
        for (i in 0 until n) input.putFloat((0.5 * sin(2 * PI * 1_000 * i / 44_100.0)).toFloat())
        input.flip()
        val output = ByteBuffer.allocate(n * 8)
        converter.process(input, output)
        output.flip().order(ByteOrder.LITTLE_ENDIAN)
        val out = DoubleArray(output.remaining() / 4) { output.int / 2147483648.0 }
        // 0.1 s of input gives 0.1 s at 48 kHz, less the filter's half window still held back.
        assertTrue(out.size in 4_780..4_800)
        // Each sample matches the 1 kHz sine at the new rate, on the same time line.
        for (i in 1_000 until 1_100) {
            val expected = 0.5 * sin(2 * PI * 1_000 * i / 48_000.0)
            assertEquals(expected, out[i], 0.01)
        }
        assertTrue(out.drop(1_000).maxOf { abs(it) } in 0.49..0.51)
    }
}
