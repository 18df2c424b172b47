/*
 * Tests planTransition on synthetic analyses. Tempos 120 and 124 BPM with the same key give a
 * beatmatched DJ_BLEND. 120 against 90 BPM gives a DJ_FILTER at the incoming track's own rate. An
 * unanalysed incoming track gives a plain EQUAL_POWER fade that ends at the outgoing track's end.
 */
package com.music.bitchord.playback.smart

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PlanTransitionTest {
    /**
     * Downbeats fall every four beats from 0.5 s; at 120 BPM that is 0.5, 2.5, 4.5 and so on while
     * below the duration.
     */
    private fun analysed(id: String, bpm: Double, key: String, duration: Double) = TrackAnalysis(
        mediaId = id, status = "ready", duration = duration, bpm = bpm, beatConfidence = 0.9,
        firstBeat = 0.5, downbeats = generateSequence(0.5) { it + 4 * 60.0 / bpm }.takeWhile { it < duration }.toList(),
        key = key,
    )

    /**
     * Durations are passed in milliseconds, so 200.0 becomes 200000.
     */
    private fun info(id: String, seconds: Double) = TransitionTrackInfo(id, id, (seconds * 1000).toLong(), "")

    @Test
    fun closeTemposAreBeatmatchedOverWholeBarsFromADownbeat() {
        val out = analysed("a", 120.0, "8A", 200.0)
        val inn = analysed("b", 124.0, "8A", 180.0)
        val plan = planTransition(out, inn, info("a", 200.0), info("b", 180.0), 10.0, 200.0, 6.0)
        assertFalse(plan.blocked)
        assertEquals(TransitionStyle.DJ_BLEND, plan.transitionStyle)
        // The incoming 124 BPM track is slowed by 120/124, about 0.968, to match the outgoing
        // tempo.
        assertEquals(120.0 / 124.0, plan.incomingPlaybackRate, 1e-9)
        // 6 s at 120 BPM rounds to three 2 s bars; the start is a downbeat of the outgoing track.
        assertEquals(6.0, plan.fadeSeconds, 1e-9)
        assertTrue(out.downbeats.any { kotlin.math.abs(it - plan.transitionStart) < 1e-9 })
        // The incoming track cues at its own first downbeat, 0.5 s.
        assertEquals(inn.downbeats.first(), plan.incomingCueTime, 1e-9)
    }

    @Test
    fun aTempoClashIsFilteredAtTheTrackRateAndAnUnanalysedSideFadesPlainly() {
        val clash = planTransition(
            analysed("a", 120.0, "8A", 200.0), analysed("b", 90.0, "8A", 180.0),
            info("a", 200.0), info("b", 180.0), 10.0, 200.0, 6.0,
        )
        assertEquals(TransitionStyle.DJ_FILTER, clash.transitionStyle)
        // With tempos this far apart no rate change is applied.
        assertEquals(1.0, clash.incomingPlaybackRate, 0.0)
        // An analysis holding only a media id has no tempo data.
        val plain = planTransition(
            analysed("a", 120.0, "8A", 200.0), TrackAnalysis(mediaId = "b"),
            info("a", 200.0), info("b", 180.0), 10.0, 200.0, 6.0,
        )
        assertEquals(TransitionStyle.EQUAL_POWER, plain.transitionStyle)
        // The plain fade starts 6 s before the outgoing track's 200 s end.
        assertEquals(194.0, plain.transitionStart, 1e-9)
        assertFalse(plain.markerVisible)
    }
}
