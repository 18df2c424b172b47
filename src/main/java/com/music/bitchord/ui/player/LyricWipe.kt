package com.music.bitchord.ui.player

import androidx.compose.ui.text.TextLayoutResult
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
