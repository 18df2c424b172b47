package com.music.bitchord.ui.player

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LongState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.music.bitchord.data.lyrics.LyricLine

// The pieces a lyric row of the panel is built from: its lead voice, the translation under it and
// the backing vocals, each a PanelVoice.

/** Room around the lead voice for its glow. */
internal val GLOW_ROOM: Dp = PlayerLyricsKt.GLOW_RADIUS.dp

/** How far a translation row is tucked up under its line. */
internal val SUB_LYRIC_TUCK: Dp = 4.dp

/** Text sizes of the backing vocals and of their translation. */
internal val BACKING_FONT_SIZE = 18.sp
internal val BACKING_LINE_HEIGHT = 24.sp
internal val SUB_BACKING_FONT_SIZE = 14.sp
internal val SUB_BACKING_LINE_HEIGHT = 19.sp

/** The backing vocals sit back from the lead. */
internal val backingLayerBlock: GraphicsLayerScope.() -> Unit = { alpha = 0.7f }

/** A translation row sits back further still. */
internal val subBackingLayerBlock: GraphicsLayerScope.() -> Unit = { alpha = 0.6f }

/** How far the translations under the lines are revealed (0 hidden, 1 whole). */
class SubLyricsReveal(val progress: State<Float>)

/** A row shown up to [progress] of its height: it grows in from the top as the reveal runs. */
internal fun progressLayout(progress: State<Float>): MeasureScope.(Measurable, Constraints) -> MeasureResult {
    val layout = PlayerLyricsSkeletonLambda(progress, 0)
    return { measurable, constraints -> layout(this, measurable, constraints) as MeasureResult }
}

/** The backing vocals take their height while [open], none while shut. */
internal fun backingOpenLayout(open: State<Boolean>, alignEnd: Boolean): MeasureScope.(Measurable, Constraints) -> MeasureResult =
    { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        val shown = open.value
        layout(placeable.width, if (shown) placeable.height else 0) {
            if (shown) placeable.place(if (alignEnd) constraints.maxWidth - placeable.width else 0, 0)
        }
    }

/** Whether a translation says something other than its line (not the same words again). */
internal fun differsFrom(sub: String, line: String): Boolean = !sub.trim().equals(line.trim(), ignoreCase = true)

/** The line without the brackets backing vocals are written in: "(hold on)" shows as "hold on". */
internal fun LyricLine.withoutBracketPunctuation(): LyricLine {
    fun strip(text: String) = text.filterNot { it in BRACKETS }
    return copy(text = strip(text).trim(), words = words.map { it.copy(text = strip(it.text)) })
}

private const val BRACKETS = "()[]"

/** The style a voice is set in: aligned to its side ([alignEnd] for the second singer of a duet), in its text's own direction. */
internal fun TextStyle.voiceStyle(text: String, alignEnd: Boolean, duet: Boolean): TextStyle =
    copy(textAlign = if (alignEnd) TextAlign.End else TextAlign.Start, textDirection = TextDirection.Content)

/**
 * One voice of a lyric row: [line] filled up to the [clock] while it is the sung line ([peak]),
 * dimmed once sung ([settle]); the lead voice keeps [glowRoom] around it, a translation row fades
 * in with its [translationProgress].
 */
@Composable
internal fun PanelVoice(
    line: LyricLine,
    clock: LongState,
    style: TextStyle,
    peak: Boolean,
    settle: Boolean,
    synced: Boolean,
    browsing: Boolean,
    gradientProgress: Float,
    glowRoom: Dp,
    alignEnd: Boolean,
    duet: Boolean,
    translationProgress: State<Float>? = null,
    lead: Boolean = true,
    modifier: Modifier = Modifier,
) {
    val current = peak && synced
    PanelVoice(
        line = line,
        shimmerTime = clock.takeIf { current },
        style = style,
        isCurrent = current || !synced || browsing,
        isPast = settle && !peak,
        isFuture = !settle && !peak,
        modifier = modifier
            .then(if (lead) Modifier.padding(glowRoom) else Modifier)
            .then(translationProgress?.let { Modifier.alpha(it.value.coerceIn(0f, 1f)) } ?: Modifier),
    )
}

/** [voiceStyle] with the style as its first argument, as the line strip calls it. */
@JvmName("voiceStyleOf")
internal fun voiceStyle(style: TextStyle, text: String, alignEnd: Boolean, duet: Boolean): TextStyle =
    style.voiceStyle(text, alignEnd, duet)

/**
 * A word-timed line swept as it is sung: the whole line at [highlightRevealFraction] opacity, and
 * over it the part sung by [positionMs] in full, wiped in word by word.
 */
@Composable
internal fun SweptLyricLine(
    line: LyricLine,
    positionMs: LongState,
    style: TextStyle,
    highlightRevealFraction: Float,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
) {
    val layout = remember { mutableStateOf<TextLayoutResult?>(null) }
    Box(modifier) {
        Text(
            line.text, style = style, color = Color.White.copy(alpha = highlightRevealFraction),
            maxLines = maxLines, overflow = overflow, softWrap = softWrap,
            onTextLayout = { layout.value = it },
        )
        Text(
            line.text, style = style, color = Color.White,
            maxLines = maxLines, overflow = overflow, softWrap = softWrap,
            modifier = Modifier.drawWithContent { drawKaraokeWipe(line, layout, { positionMs.longValue }, true) },
        )
    }
}
