package com.music.bitchord.ui.player

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

/** The marquee's pace in dp per second, and its rest before each pass. */
private const val MARQUEE_SPEED = 30f
private const val MARQUEE_PAUSE_MS = 1500L

/** One copy of the marquee's text: a single line at its full width, never wrapped. */
@Composable
internal fun MarqueeLine(text: String, style: TextStyle, color: Color) {
    Text(text, style = style, color = color, maxLines = 1, softWrap = false)
}

/**
 * The marquee's loop: after a rest, the row slides left by one [cycleWidth] (text plus gap) at a
 * steady pace, which puts the second copy where the first began, then starts over from 0. With no
 * cycle (the text fits, or the marquee is off) the row rests at 0.
 */
internal suspend fun MarqueeTextAnimation(offsetPx: Animatable<Float, AnimationVector1D>, cycleWidth: Int, density: Density) {
    offsetPx.snapTo(0f)
    if (cycleWidth <= 0) return
    val pxPerSecond = with(density) { MARQUEE_SPEED.dp.toPx() }
    while (true) {
        delay(MARQUEE_PAUSE_MS)
        offsetPx.animateTo(-cycleWidth.toFloat(), tween((cycleWidth / pxPerSecond * 1000).roundToInt(), easing = LinearEasing))
        offsetPx.snapTo(0f)
    }
}
