package com.music.bitchord.ui.components.floatingtabbar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class GlassPillMotionTest {

    /** Runs the motion's frames by hand at 60 fps until it rests; returns the frame count. */
    private fun GlassPillMotion.runFrames(): Int {
        var frames = 0
        var t = 0.0
        while (tick(1 / 60.0, t) && frames < 600) { frames++; t += 1 / 60.0 }
        return frames
    }

    @Test
    fun draggedPillSettlesOnTheReleasedTabAndTurnsFlatAgain() {
        // A scope that runs nothing: the frames are driven by hand.
        val motion = GlassPillMotion(CoroutineScope(Job().apply { cancel() }), 0)
        motion.dragging = true
        motion.lifted = true
        motion.dragTarget = 2.4
        motion.isFlat = false
        repeat(30) { motion.tick(1 / 60.0, it / 60.0) }
        // While held the pill follows the finger and is glass.
        assertTrue(motion.position > 2f)
        assertTrue(motion.glassPresence > 0.9f)

        motion.release(2)
        assertTrue(motion.runFrames() < 600)
        assertEquals(2f, motion.position, 0f)
        assertEquals(0f, motion.glassPresence, 0f)
        assertTrue(motion.isFlat)
        assertFalse(motion.travelActive)
    }
}
