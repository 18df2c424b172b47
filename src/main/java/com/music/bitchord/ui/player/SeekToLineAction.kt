package com.music.bitchord.ui.player

import com.music.bitchord.data.lyrics.LyricLine

/** Hands the tapped lyric line's start time to [onSeekToLine]. */
class SeekToLineAction(

    private val onSeekToLine: (Long) -> Unit,

    private val line: LyricLine,

    private val variant: Int

) : () -> Unit {
    /**
     * The callback receives the line's start time in milliseconds.
     */
    override fun invoke() = onSeekToLine(line.timeMs)
}
