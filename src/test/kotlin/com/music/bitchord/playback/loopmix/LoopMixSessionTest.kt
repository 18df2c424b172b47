package com.music.bitchord.playback.loopmix

import com.music.bitchord.playback.smart.LoopMix
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoopMixSessionTest {
    // Outgoing: a 4-bar loop at 120 BPM (0.5 s beats). Incoming: a 4-bar loop at 240 BPM, folded to
    // half time; eight mix bars hold four incoming loops.
    private val plan = LoopMix.Plan(
        LoopMix.Pick(100.0, 108.0, 4, 0.5, 120.0, 0.0, LoopMix.CheckedBy.LYRICS),
        LoopMix.Pick(30.0, 34.0, 4, 0.25, 240.0, 0.0, LoopMix.CheckedBy.LYRICS),
        2.0, 2, 2, 8,
    )

    @Test
    fun decksFollowTheMixClockAndTheIncomingRunsOnAfterTheTakeover() {
        val clock = LoopMix.clock(plan)
        assertEquals(16.0, clock.elementAt, 1e-9)
        assertEquals(34.0, clock.elementTrackTime, 1e-9)
        // 9 s in: the outgoing has gone once round its 8 s loop, the incoming twice round its 4 s one.
        assertEquals(101.0, LoopMix.positionAt(clock, LoopMix.Side.OUT, 9.0)!!, 1e-9)
        assertEquals(31.0, LoopMix.positionAt(clock, LoopMix.Side.IN, 9.0)!!, 1e-9)
        assertNull(LoopMix.positionAt(clock, LoopMix.Side.OUT, 20.0))
        assertEquals(38.0, LoopMix.positionAt(clock, LoopMix.Side.IN, 20.0)!!, 1e-9)

        val session = LoopMixSession(plan, clock, LoopMixRenderer(2), 48_000)
        session.outPort = LoopMixPort().apply { armIn(110_000_000L) }
        session.inPort = LoopMixPort().apply { armIn(28_500_000L) }
        // 10 s into the mix the incoming player should stand 6 s before its takeover at 34 s.
        assertEquals(10.0, session.mixSeconds(0L, false)!!, 1e-9)
        assertEquals(0.5, session.offsetNow(0L)!!, 1e-9)
    }
}
