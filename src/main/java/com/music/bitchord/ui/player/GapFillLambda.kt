package com.music.bitchord.ui.player

import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

import com.music.bitchord.data.lyrics.LyricLine
import com.music.bitchord.ui.components.floatingtabbar.GlassPillMotion

// Gap state at the current clock: 0 before the line starts, 1 once `until` is reached,
// otherwise -1.
class GapFillLambda(
    private val clock: LongState,
    private val line: LyricLine,
    private val until: Long,
) : () -> Float {
            override fun invoke(): Float {
                val nowTime = clock.longValue
                val lineMs = line.timeMs
                val nextMs = until
                // At exactly the line's start this still gives 0. With timeMs 1000 and until 4000,
                // clock 2500 gives -1 and clock 4000 gives 1. If until is at or before timeMs, -1
                // never occurs.
                return if (nowTime <= lineMs) {
                    0f
                } else if (nowTime >= nextMs) {
                    1f
                } else {
                    -1f
                }
            }
        }

// Tint that fades with the pill's material unless the state is set.
class GlassPillTintLambda(
    private val tint: Color,
    private val motion: GlassPillMotion,
    private val selected: MutableState<Boolean>,
) : () -> Color {
            override fun invoke(): Color =
                if (selected.value) {
                    tint
                } else {
                    // Alpha is scaled, not replaced: material 0.25 with tint alpha 0.8 gives 0.6.
                    tint.copy(alpha = (1f - motion.material) * tint.alpha)
                }
        }
