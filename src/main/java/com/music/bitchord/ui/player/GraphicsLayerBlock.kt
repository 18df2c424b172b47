/*
 * Sets a graphics layer's alpha from a MixPulse's coverAnim value, in one of two ways chosen by
 * variant.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope

internal class GraphicsLayerBlock(
    private val coverFlip: MixPulse,
    private val variant: Int,
) : Function1<ReusableGraphicsLayerScope, Unit> {

    override fun invoke(p1: ReusableGraphicsLayerScope) {
        when (this.variant) {
            0 -> {
                // Variant 0 fades out as coverAnim rises: at 0.25 the alpha is 0.75.
                p1.alpha = 1f - this.coverFlip.coverAnim.value
            }
            else -> {
                val v = this.coverFlip.coverAnim.value
                p1.alpha = v * this.coverFlip.alpha(1f, 0.5f)
                // ModulateAlpha applies the alpha to each drawing operation without an offscreen
                // buffer.
                p1.compositingStrategy = CompositingStrategy.ModulateAlpha
            }
        }
    }
}
