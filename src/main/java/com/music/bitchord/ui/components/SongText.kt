/*
 * Draws song text pieces for the UI: a small badge with a letter cut out of a rounded square, a
 * title row that puts that badge before the title when the song is flagged explicit, and text that
 * fades an edge only when it is clipped. FadingText measures its text at the available width first
 * and splits it only when it needs three or more lines, passing the rest to FadingLine. FadingLine
 * turns its fade on through state that is set from layout feedback.
 */
package com.music.bitchord.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.music.bitchord.data.model.Song
import com.music.bitchord.ui.graphics.NoFade
import com.music.bitchord.ui.graphics.fadingEdges

@Composable
fun ExplicitBadge(
    color: Color,
    modifier: Modifier = Modifier,
) {
    val measurer = rememberTextMeasurer()
    val textStyle = MaterialTheme.typography.labelSmall.copy(
        fontSize = BADGE_LETTER_SIZE,
        fontWeight = FontWeight.W800,
        letterSpacing = 0.sp,
    )
    val letter = remember(measurer, textStyle) { measurer.measure("E", textStyle) }

    // The letter's cap height is taken as 0.705 of the font size, and the box side is that height
    // divided by 0.52. At density 2 and font scale 1, 9.5sp gives 19px × 0.705 ≈ 13.4px, so the
    // box is about 25.8px, or 12.9dp.
    val letterHeightPx = with(LocalDensity.current) { textStyle.fontSize.toPx() } * 0.705f
    val boxSize = with(LocalDensity.current) { (letterHeightPx / 0.52f).toDp() }

    // Offscreen compositing so the letter can be punched out of the badge.
    Canvas(
        modifier = modifier
            .size(boxSize)
            .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen },
    ) {
        // The square must be drawn first, so that the DstOut text drawn after it clears the
        // square's pixels under the glyph. The offscreen layer keeps that clearing from reaching
        // whatever is drawn behind the badge.
        drawRoundRect(color = color, cornerRadius = CornerRadius(2.dp.toPx(), 2.dp.toPx()))
        val textX = (size.width - letter.size.width) / 2f
        // The letter is centred by its cap height, not by its measured box. The baseline goes at
        // (height + capHeight) / 2, and firstBaseline is subtracted to turn that into a top-left
        // offset.
        val textY = (size.height + letterHeightPx) / 2f - letter.firstBaseline
        drawText(letter, topLeft = Offset(textX, textY), blendMode = BlendMode.DstOut)
    }
}

@Composable
fun ExplicitSongTitle(
    song: Song,
    style: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
    badgeColor: Color = color,
    fade: Boolean = false,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // isExplicit is nullable, so the badge shows only for true, and null counts as not
        // explicit.
        if (song.isExplicit == true) {
            ExplicitBadge(color = badgeColor)
            Spacer(Modifier.width(6.dp))
        }
        if (fade) {
            // A weight with fill = false lets the title shrink into the space left after the badge
            // without stretching the row.
            FadingLine(song.title, style, color, modifier = Modifier.weight(1f, fill = false))
        } else {
            Text(
                song.title,
                style = style,
                color = color,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f, fill = false),
            )
        }
    }
}

const val LINE_FADE: Float = 36f

@Composable
fun FadingLine(text: String, style: TextStyle, color: Color, modifier: Modifier = Modifier) {
    // The edge fade is applied only while the single line is cut off.
    var overflowing by remember { mutableStateOf(false) }
    Text(
        text,
        style = style,
        color = color,
        overflow = TextOverflow.Clip,
        softWrap = false,
        maxLines = 1,
        onTextLayout = { overflowing = it.didOverflowWidth },
        modifier = modifier.then(
            if (overflowing) {
                Modifier.fadingEdges(LINE_FADE.dp, NoFade, FullFade)
            } else {
                Modifier
            },
        ),
    )
}

/**
 * Shows [text] plainly when it fits in two lines. Longer text is measured with
 * [rememberTextMeasurer]: the first line is shown plain and the remainder as a
 * single fading line.
 */
@Composable
fun FadingText(text: String, style: TextStyle, color: Color, modifier: Modifier = Modifier) {
    val measurer = rememberTextMeasurer()
    BoxWithConstraints(modifier) {
        val widthPx = constraints.maxWidth
        // The measurement is cached per text, style and width, so it is measured again only when
        // one of these changes.
        val layout = remember(text, style, widthPx) {
            measurer.measure(text, style, constraints = androidx.compose.ui.unit.Constraints(maxWidth = widthPx))
        }

        val lineCount = layout.multiParagraph.lineCount
        if (lineCount <= 2) {
            Text(text, style = style, color = color)
        } else {
            // 3+ lines: render line 1 plain, then the rest as one fading line.
            val line2Start = layout.getLineStart(1)
            val line1 = text.substring(0, line2Start).trimEnd()
            // The tail holds every remaining line, and FadingLine squeezes it onto one clipped
            // line.
            val line2tail = text.substring(line2Start)
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(line1, style = style, color = color, maxLines = 1)
                FadingLine(line2tail, style, color)
            }
        }
    }
}

/**
 * composed lets the modifier read the theme colour, which can only be read inside composition.
 */
fun Modifier.thumbnailBorder(shape: Shape): Modifier = composed {
    border(1.dp, MaterialTheme.colorScheme.outlineVariant, shape)
}

// Edge fade amount that fades the edge completely.
private val FullFade: () -> Float = { 1f }

/**
 * This size feeds both the badge letter style and, through it, the badge box size.
 */
val BADGE_LETTER_SIZE = 9.5.sp
