/*
 * Builds 20 s of audio at 22 050 Hz: a quiet 220 Hz tone plus a 30 ms 880 Hz burst every 0.5 s,
 * which is 60 / 0.5 = 120 BPM. TrackAnalyzer must report that tempo, the first burst and an A key.
 */
package com.music.bitchord.playback.smart

import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.math.PI
import kotlin.math.sin

class TrackAnalyzerTest {
    @Test
    fun clickTrackAt120BpmReadsAsItsTempoOnItsFirstBeatInItsKey() {
        val rate = 22050
        val seconds = 20
        // An A (220 Hz) tone with a short 880 Hz click every half second from 0.25 s.
        val samples = FloatArray(rate * seconds) { i ->
            val t = i.toDouble() / rate
            // Seconds since the last burst slot; at t = 0.76 this is 0.01, under 0.03, so the
            // burst sounds.
            val sinceBeat = (t - 0.25).mod(0.5)
            val click = if (t >= 0.25 && sinceBeat < 0.03) 0.8 * sin(2 * PI * 880 * t) else 0.0
            (0.2 * sin(2 * PI * 220 * t) + click).toFloat()
        }
        val analysis = TrackAnalyzer.analyze("v1", AudioDecoder.Pcm(samples, rate.toDouble()))
        assertEquals("ready", analysis.status)
        assertEquals(120.0, analysis.bpm, 3.0)
        assertEquals(0.25, analysis.firstBeat, 0.05)
        assertEquals('A', analysis.key.first())
    }
}
