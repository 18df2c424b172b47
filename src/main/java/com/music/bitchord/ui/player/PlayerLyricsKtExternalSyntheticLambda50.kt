package com.music.bitchord.ui.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Dp
import com.music.bitchord.data.lyrics.CharGrowth
import com.music.bitchord.data.lyrics.LyricLine

/**
 * The draw passes of a word-timed lyric line under their merged-lambda name: [classId] 0 draws
 * the line with its lifted and growing words ([LyricLineDrawWithContent]), any other id only the
 * growing characters over it ([GrowingWordsDrawWithContent]). [timeMs] gives the clocked playhead,
 * [paddingDp] the text's padding in dp, [layoutResult] the line's text layout.
 */
class PlayerLyricsKtExternalSyntheticLambda50(
    line: LyricLine,
    timeMs: () -> Any?,
    paddingDp: Float,
    growth: CharGrowth,
    layoutResult: MutableState<*>,
    classId: Int,
) : (ContentDrawScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    private val pass: (ContentDrawScope) -> Unit = run {
        val clock = { (timeMs() as Number).toLong() }
        val layout = layoutResult as MutableState<TextLayoutResult?>
        if (classId == 0) {
            LyricLineDrawWithContent(line, clock, Dp(paddingDp), growth, layout)
        } else {
            GrowingWordsDrawWithContent(line, clock, Dp(paddingDp), growth, layout)
        }
    }

    override fun invoke(scope: ContentDrawScope) = pass(scope)
}
