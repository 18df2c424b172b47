/*
 * Finds the current lyric line by scanning the lines backwards from the end against the playhead
 * state. The state is read on every call, so one instance keeps returning fresh indexes as
 * playback moves.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.runtime.MutableLongState
import com.music.bitchord.data.lyrics.LyricLine

internal class CurrentLyricIndexLambda(
    private val lines: List<LyricLine>,
    private val playhead: MutableLongState,
    private val classId: Int
) : Function0<Int> {
    // Index of the last line that starts at or before the playhead, or -1 if there is none.
    override fun invoke(): Int {
        // Both branches hold the same scan, so classId does not change the result.
        return when (classId) {
            0 -> {
                val lineList = lines
                val it = lineList.listIterator(lineList.size)
                while (it.hasPrevious()) {
                    // After previous(), nextIndex() is the index of the element just returned;
                    // with start times 0, 5000 and 9000 and a playhead of 6000, this returns 1.
                    // The result is the latest start only while lines are ordered by timeMs.
                    if (it.previous().timeMs <= playhead.longValue) return it.nextIndex()
                }
                -1
            }
            else -> {
                val lineList = lines
                val it = lineList.listIterator(lineList.size)
                while (it.hasPrevious()) {
                    if (it.previous().timeMs <= playhead.longValue) return it.nextIndex()
                }
                -1
            }
        }
    }
}
