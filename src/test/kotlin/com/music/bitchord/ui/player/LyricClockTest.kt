/*
 * Steps LyricClock by hand, passing frame times in nanoseconds, against a LyricPlayhead whose
 * position the test changes between frames. advance writes the position to show into shown. A
 * forward jump to 60 s is taken only on the second frame that still sees it. A 200 ms step back is
 * held and counted in rejections until it still stands 320 ms later.
 */
package com.music.bitchord.ui.player

import androidx.compose.runtime.mutableLongStateOf
import com.music.bitchord.playback.PlaybackPosition
import org.junit.Assert.assertEquals
import org.junit.Test

class LyricClockTest {

    /**
     * One frame of 16 ms, in the nanoseconds that advance takes.
     */
    private val frame = 16_000_000L

    @Test
    fun aSeekIsJumpedToOnceASecondFrameConfirmsIt() {
        val playhead = LyricPlayhead(PlaybackPosition(anchorMs = 5_000L))
        val clock = LyricClock()
        val shown = mutableLongStateOf(0L)
        clock.advance(playhead, shown, frame)
        // The first frame takes the playhead's position at once, moving from 0 to 5,000.
        assertEquals(5_000L, shown.longValue)

        playhead.position = PlaybackPosition(anchorMs = 60_000L)
        clock.advance(playhead, shown, 2 * frame)
        // A single frame seeing the jump is not enough, so 5,000 stays shown.
        assertEquals(5_000L, shown.longValue)
        clock.advance(playhead, shown, 3 * frame)
        assertEquals(60_000L, shown.longValue)
    }

    @Test
    fun aShortStepBackIsHeldUntilItLasts() {
        val playhead = LyricPlayhead(PlaybackPosition(anchorMs = 5_000L))
        val clock = LyricClock()
        val shown = mutableLongStateOf(0L)
        clock.advance(playhead, shown, frame)

        playhead.position = PlaybackPosition(anchorMs = 4_800L)
        clock.advance(playhead, shown, 2 * frame)
        assertEquals(5_000L, shown.longValue)
        // The held step back from 5,000 to 4,800 is counted once in rejections.
        assertEquals(1, clock.rejections)
        // 320 ms later the step back still stands: it is taken.
        clock.advance(playhead, shown, 2 * frame + 320_000_000L)
        assertEquals(4_800L, shown.longValue)
    }
}
