/*
 * Sets one lyric line's layer on every layer update: uniform scale, alpha, and a vertical offset
 * that makes the line trail the current scroll run. All inputs are states read inside the block.
 */
package com.music.bitchord.ui.player

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

import kotlin.ranges.coerceIn

/**
 * Graphics layer of one lyric line: scale, alpha and the staggered scroll offset.
 */
class LyricLineGraphicsLayer(
    private val alignEnd: Boolean,
    private val staggerDelay: Float,
    private val since: FloatState,
    private val scale: State<Float>,
    private val lineAlpha: State<Float>,
    private val run: State<ScrollRun>,
) : (GraphicsLayerScope) -> Unit {
        override fun invoke(scope: GraphicsLayerScope): kotlin.Unit =
            with(scope) {
            val inset = PlayerLyricsKt.GLOW_RADIUS
            scaleX = scale.value
            scaleY = scale.value
            // The pivot sits on the aligned edge at mid-height, so scaling leaves that edge fixed.
            transformOrigin =
                TransformOrigin(
                    pivotFractionX = if (alignEnd) 1f else 0f,
                    pivotFractionY = 0.5f,
                )
            alpha = lineAlpha.value
            val delay = staggerDelay
            // Lag behind the scroll run by `delay` ms, eased.
            translationY =
                if (delay <= 0f) 0f else {
                // The offset is the eased progress at `since` minus the eased progress at `since -
                // delay`, times delta. For example, with duration 400, delay 100 and since 50, the
                // result is E(0.125)·delta. Once since reaches 500, the offset is zero.
                val since = since.floatValue
                val active = run.value
                (LYRIC_EASING.transform((since / active.durationMs).coerceIn(0f, 1f)) -
                    LYRIC_EASING.transform(((since - delay) / active.durationMs).coerceIn(0f, 1f))
                ) * active.delta
            }
        }
}
