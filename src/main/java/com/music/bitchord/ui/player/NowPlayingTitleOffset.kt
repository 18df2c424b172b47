/*
 * Places the title below the artwork: it asks two screen helpers for the current art top and art
 * size, both driven by onDismiss, adds half of the title gap minus 16 dp, converts the sum to
 * pixels and packs it with x fixed at 0.
 */
package com.music.bitchord.ui.player

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

class NowPlayingTitleOffset(
    private val artTop: Float,
    private val onDismiss: () -> Float,
    private val artSizeBase: Float,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        val xPx = 0
        val artTopValue = NowPlayingScreenKt.`NowPlayingScreen__FOnAHQ$lambda$215$12$16$4$4$artTop`(
            artTop,
            onDismiss,
        )
        val artBottom = NowPlayingScreenKt.`NowPlayingScreen__FOnAHQ$lambda$215$12$16$4$4$artSize`(
            artSizeBase,
            onDismiss,
        ) + artTopValue
        // For example, a gap of 32 puts the title (32 - 16) / 2 = 8 dp under the art's bottom
        // edge.
        val yPx = with(density) { Dp((NowPlayingScreenKt.ART_TITLE_GAP - 16) / 2 + artBottom).roundToPx() }
        return IntOffset(
            packedValue = xPx
                .toLong()
                .shl(32) or (yPx.toLong() and 0xffffffffL),
        )
    }
}
