/*
 * Measures an EqualizerProcessor by feeding it 4800 mono float samples of a 1 kHz sine at 48 kHz
 * with amplitude 0.1, then taking the RMS of the output. A flat curve should leave the RMS at
 * 0.1/√2 ≈ 0.0707, and a +12 dB band should raise it about fourfold.
 */
package com.music.bitchord.playback

import androidx.media3.common.C
import androidx.media3.common.audio.AudioProcessor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.sin
import kotlin.math.sqrt

@RunWith(RobolectricTestRunner::class)
class EqualizerProcessorTest {
    /** RMS of the second half of a 1 kHz float sine after [eq]. */
    private fun rmsThrough(eq: EqualizerProcessor): Double {
        eq.configure(AudioProcessor.AudioFormat(48000, 1, C.ENCODING_PCM_FLOAT))
        eq.flush()
        val n = 4800
        val input = ByteBuffer.allocateDirect(n * 4).order(ByteOrder.nativeOrder())
        for (i in 0 until n) input.putFloat((0.1 * sin(2 * PI * 1000 * i / 48000.0)).toFloat())
        // flip() sets the limit to the written length and rewinds, so the processor reads the
        // samples from the start.
        input.flip()
        eq.queueInput(input)
        val out = eq.output
        val values = FloatArray(n) { out.getFloat() }
        // Only the last 2400 samples count, skipping the first half while the filters settle.
        return sqrt(values.drop(n / 2).sumOf { it.toDouble() * it } / (n / 2))
    }

    @Test
    fun aBoostedBandRaisesItsToneAndTheFlatCurveLeavesIt() {
        val flat = EqualizerProcessor()
        flat.target = EqualizerProcessor.Tuning(EqCurve.FLAT, 0f)
        val plain = rmsThrough(flat)
        assertEquals(0.1 / sqrt(2.0), plain, 0.002)

        // Only band index 3 gets +12 dB; every other band stays at 0.
        val gains = FloatArray(10).also { it[3] = 12f }
        val boosted = EqualizerProcessor()
        boosted.target = EqualizerProcessor.Tuning(EqCurve(0f, gains, FloatArray(10) { 1f }), 0f)
        // +12 dB at 1 kHz is four times the level.
        assertEquals(4.0, rmsThrough(boosted) / plain, 0.2)
    }
}
