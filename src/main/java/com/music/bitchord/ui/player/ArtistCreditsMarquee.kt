/*
 * Runs an endless marquee on an Animatable owned by the caller: after a reset to 0 and the start
 * delay, each pass tweens it linearly to -travelPx, then waits before the next pass. It returns
 * early only when there is nothing to scroll; otherwise it keeps going until its coroutine is
 * cancelled.
 */
package com.music.bitchord.ui.player

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.music.bitchord.compat.ImageLoaders
import kotlinx.coroutines.delay

const val ARTIST_CREDITS_IDLE_MS: Int = 400

const val ARTIST_CREDITS_PAGE_MS: Int = 5000

/**
 * Smooth leftward crawl over [travelPx] using a linear tween, pausing between passes.
 */
suspend fun artistCreditsMarquee(
    offsetX: Animatable<Float, AnimationVector1D>,
    travelPx: Int, density: Density,
    startDelayMillis: Long,
) {
    // The reset comes before the early return, so text that fits is always left unshifted.
    offsetX.snapTo(0f)
    if (travelPx <= 0) return
    // A speed of 26 dp per second, expressed as pixels per millisecond; at density 2 this is
    // 0.052, so a 520 px travel takes 10000 ms.
    val pxPerSecond: Float = with(density) { 26.dp.toPx() } / 1000f
    var scrollMs: Int = ImageLoaders.roundToInt(travelPx / pxPerSecond)
    // Very short travels are stretched to at least ARTIST_CREDITS_IDLE_MS.
    if (scrollMs < ARTIST_CREDITS_IDLE_MS) scrollMs = ARTIST_CREDITS_IDLE_MS
    delay(startDelayMillis)
    while (true) {
        offsetX.animateTo(
            targetValue = -travelPx.toFloat(),
            animationSpec = tween(
                durationMillis = scrollMs,
                easing = LinearEasing
            ),
        )
        offsetX.snapTo(0f) // jump back to the start, then crawl again
        delay(ARTIST_CREDITS_PAGE_MS.toLong())
    }
}
