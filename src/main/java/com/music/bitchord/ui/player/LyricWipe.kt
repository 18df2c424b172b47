package com.music.bitchord.ui.player

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.text.TextLayoutResult
import com.music.bitchord.data.lyrics.LyricWord
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.unit.dp

/** Width of the karaoke wipe's soft leading edge. */
internal val WIPE_FEATHER = 16.dp

/** x of character [offset] on visual [line] of [layout], plus [padding]; the line's end edge past its last visible character. */
internal fun xOn(layout: TextLayoutResult, offset: Int, line: Int, padding: Float): Float {
    val x = if (offset < layout.getLineEnd(line, visibleEnd = true)) {
        layout.getHorizontalPosition(offset, usePrimaryDirection = true)
    } else if (layout.getParagraphDirection(layout.getLineStart(line)) == ResolvedTextDirection.Rtl) {
        layout.getLineLeft(line)
    } else {
        layout.getLineRight(line)
    }
    return x + padding
}

/** How far a sung word rises at most. */
internal val WORD_RISE = 2.dp

/** The share of [WORD_RISE] a word rises: a word sung for a second or more rises all the way, shorter ones less. */
internal fun liftHeight(word: LyricWord): Float = ((word.endMs - word.startMs) / 1000f).coerceIn(0.5f, 1f)

/** Runs [block] clipped to the given rectangle and moved down by [dy] (up when negative). */
internal fun ContentDrawScope.clipShiftedDown(
    left: Float, top: Float, right: Float, bottom: Float, dy: Float, block: (DrawScope) -> Unit,
) {
    clipRect(left, top, right, bottom) { translate(top = dy) { block(this) } }
}

/** Size of each of the three dots shown over an instrumental gap. */
internal val GAP_DOT_SIZE = 6.dp

/** Space between the gap dots. */
internal val GAP_DOT_GAP = 4.dp
