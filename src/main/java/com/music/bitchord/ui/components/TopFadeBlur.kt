package com.music.bitchord.ui.components

import androidx.compose.animation.core.EaseInOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

import dev.chrisbanes.haze.HazeProgressive
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.hazeEffect

/** Extra band blurred + faded below the toolbar so list text melts into it. */
private val FADE_RUN = 16.dp
/**
 * The blur radius is raised to at least this value, and larger radii are kept.
 */
private val BLUR_MAX = 24.dp

// Fades out over the last 40% of the height, following an ease-in-out curve.
private val FootFade = Brush.verticalGradient(
    *(0..8).map { i ->
        val t = i / 8f
        (0.6f + (1f - 0.6f) * t) to Color.Black.copy(alpha = 1f - EaseInOut.transform(t))
    }.toTypedArray(),
)

/**
 * Progressive frosted top bar: backdrop blur + veil, faded beyond the bar into content.
 */
@Composable
fun TopFadeBlur(
    hazeState: HazeState,
    veilColor: Color,
    modifier: Modifier,
) {
    // Total height is the toolbar height plus FADE_RUN, so the fade extends 16dp past the bar.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(topBarHeight() + FADE_RUN)
            // isolate so DstIn masks only this band, not the list beneath (top items + overscroll)
            .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
            .drawWithContent {
                drawContent()
                // Content is drawn first because DstIn keeps only the pixels already drawn, where
                // the mask is opaque. FootFade is opaque down to 60% of the height, then eases to
                // transparent at the bottom. For example, at the stop at 80% the alpha is 0.5.
                drawRect(
                    brush = FootFade,
                    blendMode = BlendMode.DstIn,
                )
            }
            .hazeEffect(hazeState, style = HazeStyle.Unspecified) {
                backgroundColor = veilColor
                this.blurRadius = blurRadius.coerceAtLeast(BLUR_MAX)
                // The blur is strongest at the top edge and falls to none at the bottom.
                progressive = HazeProgressive.verticalGradient(
                    startIntensity = 1f,
                    endIntensity = 0f,
                )
            },
    )
}
