/*
 * Holds two content-draw callbacks that animate a lyric line over the text layout held in a shared
 * MutableState, sampling the clock once per frame through timeMs. The first callback redraws the
 * whole line in pieces. Untouched stretches are clipped in place, lifted words are raised, and
 * growing words go one character at a time. The second callback draws only the growing characters,
 * faded by their bloom. Both share one CharGrowth buffer that sampleInto overwrites for every
 * character, so each sample must be read before the next one is taken.
 */
package com.music.bitchord.ui.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Dp
import com.music.bitchord.data.lyrics.CharGrowth
import com.music.bitchord.data.lyrics.LyricLine
import com.music.bitchord.data.lyrics.smooth

/**
 * Word line: plain stretches of the text are drawn as they are, lifted words are
 * drawn shifted up, and growing words are drawn one scaled character at a time.
 */
internal class LyricLineDrawWithContent(
    private val line: LyricLine,
    private val timeMs: () -> Long,
    private val paddingDp: Dp,
    /** Reused sample buffer for each character's growth. */
    private val growth: CharGrowth,
    private val layoutResult: MutableState<TextLayoutResult?>,
) : (ContentDrawScope) -> Unit {

    override fun invoke(scope: ContentDrawScope) {
        val layout = layoutResult.value
        val words = line.words
        // With no layout yet, or no word timings, the text is drawn once unchanged.
        if (layout == null || words.isEmpty()) {
            scope.drawContent()
            return
        }
        val t = timeMs()
        val padding = with(scope) { paddingDp.toPx() }
        val lift = with(scope) { WORD_RISE.toPx() }

        val first = words.firstOrNull()
        // The line counts as inactive before the first word starts, or 700 ms after the last word
        // ends with nothing growing. For example, if the last word ends at 10000 ms, then at t =
        // 10600 the line is still active, so lifted words can finish fading down.
        if (first == null || t <= first.startMs || (t >= words.last().endMs + 700f && !line.isGrowing(t))) {
            // Inactive: just the unfilled text, no lift.
            scope.drawContent()
            return
        }

        val input = layout.layoutInput
        val paragraph = layout.multiParagraph
        val fontPx = with(scope) { input.style.fontSize.toPx() }
        // Each visual line is walked word by word. The gaps between animated words are drawn as
        // plain text, tracked by plainLeft and drawnUntil.
        for (lineIndex in 0 until paragraph.lineCount) {
            val lineStart = layout.getLineStart(lineIndex)
            // Passing true excludes trailing whitespace from the line end.
            val lineEnd = paragraph.getLineEnd(lineIndex, true)
            val top = paragraph.getLineTop(lineIndex) + padding
            val bottom = paragraph.getLineBottom(lineIndex) + padding
            // Left edge and offset of the text not yet drawn on this line.
            var plainLeft = layout.getLineLeft(lineIndex) + padding
            var drawnUntil = lineStart
            for (wordIndex in words.indices) {
                // Spans are indexed by word and are inclusive. The exclusive end is last + 1,
                // clamped to this line, so a wrapped word is drawn in one piece per line.
                val span = line.sweepSpans[wordIndex]
                var start = maxOf(span.first, lineStart)
                val end = minOf(span.last + 1, lineEnd)
                if (start >= end) continue

                // A growing entry only applies from its startMs up to restsAtMs.
                val growing =
                    line.growingWords
                        .firstOrNull { it.index == wordIndex }
                        ?.takeIf { t <= it.restsAtMs && it.startMs <= t }
                val word = words.getOrNull(wordIndex)
                val wordLift =
                    if (word == null) {
                        0f
                    } else {
                        // Rise is elapsed time over the word's duration, with the duration clamped
                        // to 250–700 ms. For example, a word lasting 1000–1200 ms at t = 1100
                        // gives 100 / 250 = 0.4. Fade drops from 1 at endMs to 0 after 700 ms. The
                        // smaller of the two, smoothed, scales liftHeight(word).
                        val rise =
                            ((t - word.startMs) / (word.endMs - word.startMs).toFloat().coerceIn(250f, 700f))
                                .coerceIn(0f, 1f)
                        val fade = (1f - (t - word.endMs) / 700f).coerceIn(0f, 1f)
                        val height = liftHeight(word)
                        smooth(minOf(rise, fade)) * height
                    }
                // Words neither growing nor lifted by more than 0.01 are skipped here, and are
                // drawn later as part of a plain stretch.
                if (growing == null && wordLift <= 0.01f) continue

                val left = xOn(layout, start, lineIndex, padding)
                val right = xOn(layout, end, lineIndex, padding)
                if (right <= left) continue

                // Plain text between the previous drawn part and this word.
                if (start > drawnUntil && !(left <= plainLeft)) {
                    scope.clipShiftedDown(plainLeft, top, left, bottom, 0f) { scope.drawContent() }
                }
                if (growing != null) {
                    val fall = line.wordFall(growing.index, t)
                    val spanStart = line.sweepSpans[growing.index].first
                    // The clip reaches three lifts above the line top so raised characters are not
                    // cut off.
                    val liftTop = top - 3f * lift
                    val midY = (top + bottom) / 2f
                    while (start < end) {
                        // The character index is taken relative to the word's span start, and the
                        // call overwrites growth before it is read below.
                        growing.sampleInto(start - spanStart, t, growth)
                        val charLeft = xOn(layout, start, lineIndex, padding)
                        // start is advanced before measuring charRight, so the cell covers [start,
                        // start + 1).
                        start++
                        val charRight = xOn(layout, start, lineIndex, padding)
                        if (charRight <= charLeft) continue

                        val shiftX = growth.shift * fontPx
                        val liftY = -growth.rise * lift * fall
                        // The clip widens by half the extra width on each side. For example, at
                        // scale 1.2 a 20 px cell gives grownHalf = 2, so the clip is 24 px wide.
                        val grownHalf = (growth.scale - 1f) * (charRight - charLeft) / 2f
                        scope.clipShiftedDown(
                            charLeft - grownHalf + shiftX,
                            liftTop,
                            grownHalf + charRight + shiftX,
                            bottom,
                            liftY,
                            ClipShiftedDownScope(shiftX, growth, charLeft, charRight, midY, scope),
                        )
                    }
                } else {
                    // A lifted word's clip extends only one lift above the line top.
                    val liftTop = top - lift
                    val liftY = -wordLift * lift
                    if (!(right <= left)) {
                        scope.clipShiftedDown(left, liftTop, right, bottom, liftY) { scope.drawContent() }
                    }
                }
                // The next plain stretch starts after this word.
                plainLeft = right
                drawnUntil = end
            }
            // Plain text after the last drawn word on this line.
            if (drawnUntil < lineEnd) {
                val lineRight = layout.getLineRight(lineIndex) + padding
                if (!(lineRight <= plainLeft)) {
                    scope.clipShiftedDown(plainLeft, top, lineRight, bottom, 0f) { scope.drawContent() }
                }
            }
        }
    }
}

/**
 * Draws only the growing characters of the line: each one clipped to its grown
 * cell, shifted, lifted and scaled about its centre, then faded by its bloom.
 */
internal class GrowingWordsDrawWithContent(
    private val line: LyricLine,
    private val timeMs: () -> Long,
    private val paddingDp: Dp,
    /** Reused sample buffer for each character's growth. */
    private val growth: CharGrowth,
    private val layoutResult: MutableState<TextLayoutResult?>,
) : (ContentDrawScope) -> Unit {

    override fun invoke(scope: ContentDrawScope) {
        // Nothing is drawn without a layout, or when no word is growing at t.
        val layout = layoutResult.value ?: return
        val input = layout.layoutInput
        val t = timeMs()
        val padding = with(scope) { paddingDp.toPx() }
        val lift = with(scope) { WORD_RISE.toPx() }
        if (!line.isGrowing(t)) return

        val paragraph = layout.multiParagraph
        val textLength = input.text.text.length
        val fontPx = with(scope) { input.style.fontSize.toPx() }
        for (word in line.growingWords) {
            // Only words between their start and rest times are drawn.
            if (t < word.startMs || t > word.restsAtMs) continue
            val span = line.sweepSpans[word.index]
            val fall = line.wordFall(word.index, t)
            // Offsets are clamped to the text length, so a span running past the text is not
            // sampled.
            for (offset in span.first..minOf(span.last, textLength - 1)) {
                word.sampleInto(offset - span.first, t, growth)
                // Characters whose bloom is at most 0.01 are skipped entirely.
                if (growth.bloom <= 0.01f) continue

                // Character cell at the rest position (untransformed).
                val lineIndex = paragraph.getLineForOffset(offset)
                val baseLeft = xOn(layout, offset, lineIndex, padding)
                val baseRight = xOn(layout, offset + 1, lineIndex, padding)
                if (baseRight <= baseLeft) continue

                val shiftX = growth.shift * fontPx
                val liftY = -growth.rise * lift * fall
                val top = paragraph.getLineTop(lineIndex) + padding
                val bottom = paragraph.getLineBottom(lineIndex) + padding
                val grownHalf = (growth.scale - 1f) * (baseRight - baseLeft) / 2f
                val clipLeft = baseLeft - grownHalf + shiftX
                val clipRight = baseRight + grownHalf + shiftX

                with(scope) {
                    // The character is clipped to its grown cell, then shifted and lifted, then
                    // scaled about the centre of its rest cell.
                    clipRect(clipLeft, top - 3f * lift, clipRight, bottom) {
                        translate(shiftX, liftY) {
                            val cx = (baseLeft + baseRight) / 2f
                            val cy = (top + bottom) / 2f
                            scale(growth.scale, Offset(cx, cy)) {
                                scope.drawContent()
                            }
                        }
                        // Fade the grown glyph by its bloom.
                        drawRect(color = Color.White.copy(alpha = growth.bloom), blendMode = BlendMode.DstIn)
                    }
                }
            }
        }
    }
}
