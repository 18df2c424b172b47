/*
 * Fades a lyric line's layer alpha out as the playback time nears the line's end. When
 * featherLines is set, alpha is left untouched.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.graphics.GraphicsLayerScope
import com.music.bitchord.data.lyrics.LyricLine

class PlayerLyricsLambda29(
    private val featherLines: Boolean,
    private val lines: List<LyricLine>,
    private val idx: Int,
    private val offsetMs: Long,
    private val timeState: MutableLongState,
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(layerScope: GraphicsLayerScope) {
        if (featherLines) return
        val i = idx
        val lineStart = lines.getOrNull(i)?.timeMs ?: 0L
        val lineEnd =
            when {
                lines.getOrNull(i + 1)?.timeMs != null -> lines.getOrNull(i + 1)!!.timeMs
                offsetMs > lineStart -> offsetMs
                else -> lineStart + 4_000L
            }
        // The fade window is 28% of the line's length, clamped to 160..700 ms. A line running from
        // 10000 to 12000 ms gets 560 ms, so at 11720 ms the alpha is 0.78 × 0.5 = 0.39.
        val f = (lineEnd - lineStart).toFloat() * 0.28f
        val lowered = kotlin.math.min(kotlin.math.max(f, 160.0f), 700.0f)
        layerScope.alpha =
            (0.78f *
                (((lineEnd - timeState.longValue).toFloat() / lowered).coerceIn(0.0f, 1.0f)))
    }
}
