package com.music.bitchord.ui.player

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb

/**
 * The player's chrome (the handles, pills and captions over the artwork backdrop) as its callers
 * reach it, `PlayerChromeKt.member(...)`: whether the chrome is drawn additively, the additive
 * modifier, and the chrome's white.
 */
object PlayerChromeKt {
    /** True where the chrome is drawn additively over a dark backdrop. */
    @JvmField
    val LocalPlayerChrome: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { false }

    /** Draws the content added onto what lies below (lightening it) while [enabled]. */
    @JvmStatic
    fun additiveChrome(modifier: Modifier, enabled: Boolean): Modifier =
        if (!enabled) modifier
        else modifier.graphicsLayer {
            compositingStrategy = CompositingStrategy.Offscreen
            blendMode = BlendMode.Plus
        }

    /** The chrome's white at [alpha], packed as a compiled Color. */
    @JvmStatic
    fun chromeWhite(alpha: Float, composer: Composer): Long =
        Color(Color.White.copy(alpha = alpha).toArgb()).value.toLong()
}

/** See [PlayerChromeKt.additiveChrome]. */
fun Modifier.additiveChrome(enabled: Boolean): Modifier = PlayerChromeKt.additiveChrome(this, enabled)
