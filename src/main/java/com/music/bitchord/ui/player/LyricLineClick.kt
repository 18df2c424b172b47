package com.music.bitchord.ui.player

import com.music.bitchord.data.lyrics.LyricLine

/** Tap a line: while picking, toggle its pick; otherwise seek to it. */
class LyricLineClick(
    private val picking: Boolean,
    private val onTogglePick: (Int) -> Unit,
    private val index: Int,
    private val onSeekToLine: (Long) -> Unit,
    private val line: LyricLine,
) : () -> Unit {
        /**
         * While picking, a tap never seeks; it only toggles this index.
         */
        override fun invoke() = if (picking) onTogglePick(index) else onSeekToLine(line.timeMs)
}
