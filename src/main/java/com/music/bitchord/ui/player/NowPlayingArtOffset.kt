/*
 * Computes the artwork's pixel offset on the now-playing screen. The vertical position is blended
 * by spin() from the expanded position down to zero, and a header-centring amount blended the same
 * way is subtracted from it. When a start value in scale exists, the animatable's progress blends
 * from it. The result is rounded to pixels and packed into an IntOffset.
 */
package com.music.bitchord.ui.player

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import com.music.bitchord.compat.UtilsKt

class NowPlayingArtOffset(
    private val spin: () -> Float,
    private val scale: Dp?,
    private val index: Animatable<Float, *>,
    private val artTop: Float,
    private val artSizeBase: Float,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // The expanded top sits below the art by its size plus the title gap. For example, artTop
        // 40, artSizeBase 300 and a gap of 24 give 364.
        val expandedTop = artTop + artSizeBase + NowPlayingScreenKt.ART_TITLE_GAP
        // Centres the thumbnail in the header. For example, a header of 64 and a thumbnail of 48
        // give 8.
        val collapsedTopPx = (NowPlayingScreenKt.HEADER_HEIGHT - NowPlayingScreenKt.THUMB_SIZE) / 2
        // Only the vertical position moves; with a start position it is blended in by the animatable
        val xPx = 0
        // All values are in dp until roundToPx converts them using the current density.
        val yPx = with(density) {
            Dp(
                (
                    if (scale != null) {
                        UtilsKt.lerp(
                            scale.value,
                            UtilsKt.lerp(expandedTop, 0f, spin()),
                            index.value,
                        )
                    } else {
                        UtilsKt.lerp(expandedTop, 0f, spin())
                    }
                    ) - UtilsKt.lerp(0f, collapsedTopPx, spin()),
            ).roundToPx()
        }
        // x goes in the upper 32 bits and y in the lower 32 bits. The mask stops a negative y,
        // such as -5, from sign-extending into x's bits.
        return IntOffset(
            packedValue = xPx
                .toLong()
                .shl(32) or (yPx.toLong() and 0xffffffffL),
        )
    }
}
