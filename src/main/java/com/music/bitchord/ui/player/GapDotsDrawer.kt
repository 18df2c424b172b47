@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.music.bitchord.data.lyrics.LyricLine

/** Draws the three gap dots, filling them in turn as the gap after a lyric line elapses. */
class GapDotsDrawer(
    private val until: Long,
    private val line: LyricLine,
    private val gapFill: State<Float>,
    private val clock: MutableLongState
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        val gapStart = line.timeMs
        // A minimum of 1 prevents division by zero when until is at or before the line start.
        val gapTotal = (until - gapStart).coerceAtLeast(1L)
        // A fill of -1 means none was given, so it is derived from the clock.
        val gapFillRatio = gapFill.value.takeIf { it != -1f }
            ?: ((clock.longValue - gapStart).toFloat() / gapTotal).coerceIn(0f, 1f)
        val radius = (drawScope.run { GAP_DOT_SIZE.toPx() }) / 2f
        // Centres are one dot size plus one gap apart.
        val step = drawScope.run { (GAP_DOT_SIZE + GAP_DOT_GAP).toPx() }
        for (i in 0 until 3) {
            // A ratio of 0.5 scales to 1.5, so dot 0 is full, dot 1 is half and dot 2 is empty.
            val dotFill = (gapFillRatio * 3f - i).coerceIn(0f, 1f)
            // Alpha ranges from 0.25 for an empty dot to 1.0 for a full one.
            val alpha = 0.25f + 0.75f * dotFill
            drawScope.drawCircle(
                Color.White.copy(alpha = alpha),
                radius,
                Offset(radius + step * i, drawScope.size.height / 2f)
            )
        }
    }
}
