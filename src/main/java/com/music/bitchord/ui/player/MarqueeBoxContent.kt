/*
 * Lays out one line of text inside a BoxWithConstraints and scrolls it when marquee is on and the
 * measured text is wider than the box. The measurement decides whether scrolling runs and sets the
 * cycle width that drives MarqueeTextAnimation on a shared Animatable. That Animatable moves the
 * row's offset and, through an AnimatableReader, feeds the edge fade. While scrolling, a second
 * copy of the text follows the first after MARQUEE_GAP.
 */
package com.music.bitchord.ui.player

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import com.music.bitchord.ui.components.IosMenuAnimatableMapper
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.music.bitchord.compat.call
import com.music.bitchord.ui.player.PlayerControlsKt.MARQUEE_GAP

class MarqueeBoxContent(
    private val text: String,
    private val style: TextStyle,
    private val marquee: Boolean,
    private val onScrollChange: (Boolean) -> Unit,
    private val density: Density,
    private val measurer: TextMeasurer,
    private val color: Color,
) : Function3<BoxWithConstraintsScope, Composer?, Int?, Unit> {
    override fun invoke(
        boxWithConstraintsScope: BoxWithConstraintsScope,
        composer: Composer?,
        changed: Int?
    ): Unit = composer!!.call {
        val maxWidthPx = boxWithConstraintsScope.constraints.maxWidth
        // Re-measured only when text, style or the available width changes.
        val measured =
            remember(text, style, maxWidthPx) { measurer.measure(text = text, style = style) }
        val overflows = measured.size.width > maxWidthPx
        val scrolling = marquee && overflows
        // Keyed on scrolling, so onScrollChange fires on first composition and on each flip, not
        // on every recomposition.
        LaunchedEffect(scrolling) { onScrollChange(scrolling) }
        // One scroll cycle covers the text plus the gap before its repeated copy.
        val cycleWidth = if (scrolling) {
            // Example: 300 px of text with a gap that rounds to 48 px gives a cycle of 348 px.
            measured.size.width + with(density) { MARQUEE_GAP.dp.roundToPx() }
        } else {
            // Zero when not scrolling; a change to or from zero restarts the animation effect
            // below.
            0
        }
        // Remembered without keys, so the same offset holder survives recompositions.
        val offsetPx = remember { Animatable(initialValue = 0f) }
        // Restarts when text or cycleWidth changes; the constant third key never triggers a
        // restart.
        LaunchedEffect(
            key1 = text,
            key2 = cycleWidth,
            key3 = 0L
        ) { MarqueeTextAnimation(offsetPx, cycleWidth, density) }
        // Kind 5 falls to the plain float branch, so the fade reads the raw pixel offset.
        val offsetReader = remember(offsetPx) {
            AnimatableReader(
                animatable = offsetPx,
                kind = 5
            )
        }
        // The fade depends only on overflow, so it is applied even when marquee is off and
        // cycleWidth is 0.
        val fadeModifier = if (overflows) {
            Modifier.composed(factory = MarqueeFadeModifier(offsetReader, cycleWidth) as @Composable Modifier.() -> Modifier)
        } else {
            Modifier
        }
        // Passing unbounded as true lets the row measure wider than the box, so the text is not
        // cut to the box width before the offset moves it.
        val layoutModifier = fadeModifier
            .wrapContentWidth(Alignment.Start, true)
            .offset(IosMenuAnimatableMapper(offsetPx, 4))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = layoutModifier
        ) {
            MarqueeLine(text = text, style = style, color = color)
            // The gap and second copy exist only while scrolling; static text shows a single copy.
            if (scrolling) {
                Spacer(Modifier.width(MARQUEE_GAP.dp))
                MarqueeLine(text = text, style = style, color = color)
            }
        }
    }
}
