/*
 * Paints a lyric line in timed karaoke style and provides the draw and graphics-layer helpers used
 * by the player lyrics and card views. The wipe reads the playback position on every draw and
 * walks each laid-out text line, clipping a redraw of the content to the sung part and optionally
 * fading its leading edge with a gradient. The other helpers mirror a bitmap overlay, scale and
 * slide a card, fade and lift a revealed element, and store a loaded bitmap only when no flag
 * blocks it.
 */
package com.music.bitchord.ui.player

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.ResolvedTextDirection
import com.music.bitchord.data.lyrics.LyricLine
import kotlin.math.min

// Karaoke wipe: redraws the line content clipped to the part that has
// already been sung, line by line, with an optional feathered leading edge.
internal fun ContentDrawScope.drawKaraokeWipe(
    line: LyricLine,
    layoutResult: State<TextLayoutResult?>,
    progressMs: () -> Long,
    featherEdge: Boolean,
) {
    // The progress is read once so that every check and line in this pass uses the same time; a
    // line that is finished draws in full, and one not yet started draws nothing.
    val progMs = progressMs()
    if (progMs >= line.endMs) {
        drawContent()
        return
    }
    if (progMs <= line.timeMs) return
    // Without a text layout there are no positions to clip against, so nothing is painted.
    val lr = layoutResult.value ?: return
    val mp = lr.multiParagraph
    // Fractional progress into the line, in characters.
    val revealed = line.revealedChars(progMs)
    val spans = line.sweepSpans
    if (revealed <= 0f) return
    val textStr = lr.layoutInput.text.text
    if (revealed >= textStr.length) {
        drawContent()
        return
    }
    // The direction is taken once from the first line's start and applied to every line of the
    // layout.
    val textStart = lr.getLineStart(0)
    val isRtl = lr.getParagraphDirection(
        textStart.coerceIn(0, (textStr.length - 1).coerceAtLeast(0)),
    ) == ResolvedTextDirection.Rtl
    for (li in 0 until mp.lineCount) {
        val lineStart = lr.getLineStart(li)
        // visibleEnd excludes trailing whitespace, while the exclusive end includes it; the edge
        // is bounded by the visible end.
        val lineEnd = mp.getLineEnd(li, visibleEnd = true)
        val lineEndExclusive = mp.getLineEnd(li, visibleEnd = false)
        // Lines starting at or after the revealed position are not painted.
        if (revealed <= lineStart) break
        // Lines before the active one are fully sung and are painted to their edge.
        val active = revealed < lineEndExclusive
        // x position of the wipe edge on this line.
        val edgeX = if (active) {
            // Span ranges are inclusive, so last + 1 is the exclusive end, and a span is used only
            // when it lies inside this line's visible text.
            val span = spans.firstOrNull { revealed >= it.first && revealed < it.last + 1 }
            if (span != null && span.first >= lineStart && span.last + 1 <= lineEnd) {
                // Interpolate across the whole span the revealed position falls in.
                val spanEnd = span.last + 1
                val startX = xOn(lr, span.first, li, 0f)
                (revealed - span.first) * (xOn(lr, spanEnd, li, 0f) - startX) / (spanEnd - span.first) + startX
            } else {
                // Interpolate across the current character.
                val intOff = revealed.toInt().coerceIn(lineStart, lineEndExclusive)
                val left = xOn(lr, intOff, li, 0f)
                val nextInt = intOff + 1
                // If the next character wraps to another line, the right side comes from the
                // line's edge for its direction, or from the visible end.
                val right = if (mp.getLineForOffset(nextInt.coerceIn(0, textStr.length)) != li) {
                    if (nextInt > lineEnd) {
                        val safe = intOff.coerceAtMost(lineEndExclusive)
                        val lineRtl = lr.getParagraphDirection(
                            safe.coerceIn(0, textStr.length - 1),
                        ) == ResolvedTextDirection.Rtl
                        if (lineRtl) lr.getLineLeft(li) else lr.getLineRight(li)
                    } else {
                        xOn(lr, nextInt.coerceAtMost(lineEnd), li, 0f)
                    }
                } else {
                    xOn(lr, nextInt, li, 0f)
                }
                (revealed - intOff) * (right - left) + left
            }
        } else {
            if (isRtl) {
                lr.getLineLeft(li)
            } else {
                lr.getLineRight(li)
            }
        }
        val paragraphStart = lr.getLineLeft(li)
        val paragraphEnd = lr.getLineRight(li)
        // The edge is clamped so the clip never leaves the line's bounds.
        val endX = edgeX.coerceIn(paragraphStart, paragraphEnd)
        val feather = if (featherEdge && active) {
            // The feather is capped at the width already painted, so it cannot be wider than the
            // sung part.
            min(WIPE_FEATHER.toPx(), if (isRtl) paragraphEnd - endX else endX - paragraphStart)
        } else {
            0f
        }
        val featherEnd = if (isRtl) {
            (endX - feather).coerceAtLeast(paragraphStart)
        } else {
            (endX + feather).coerceAtMost(paragraphEnd)
        }
        val (leftX, rightX) = if (isRtl) {
            featherEnd to paragraphEnd
        } else {
            paragraphStart to featherEnd
        }
        // An empty or inverted clip region is skipped.
        if (leftX >= rightX) continue
        val lineTop = mp.getLineTop(li)
        val lineBottom = mp.getLineBottom(li)
        clipRect(leftX, lineTop, rightX, lineBottom) {
            this@drawKaraokeWipe.drawContent()
        }
        // A feather under half a pixel is not worth a gradient pass.
        if (!(feather < 0.5f)) {
            // Fade the leading edge out over the feather width.
            clipRect(0f, lineTop, size.width, lineBottom) {
                // DstIn keeps what is already drawn, scaled by the gradient's alpha, so the
                // content fades from opaque at the edge to transparent at the feather's end.
                drawRect(
                    brush = Brush.horizontalGradient(
                        0f to Color.White,
                        1f to Color.Transparent,
                        startX = endX,
                        endX = if (isRtl) endX - feather else endX + feather,
                    ),
                    blendMode = BlendMode.DstIn,
                )
            }
        }
    }
}

// Draws the content and, when visible, the bitmap on top of it (optionally mirrored horizontally).
internal fun ContentDrawScope.drawBitmapOverlay(
    visible: () -> Boolean,
    mirrored: Boolean,
    bitmap: ImageBitmap,
    colorFilter: BlendModeColorFilter,
) {
    // The content is drawn first so the bitmap always lies on top of it.
    drawContent()
    if (visible()) {
        if (mirrored) {
            // A negative x scale about the center flips the image in place.
            scale(scaleX = -1f, scaleY = 1f, pivot = center) {
                drawImage(bitmap, colorFilter = colorFilter)
            }
        } else {
            drawImage(bitmap, colorFilter = colorFilter)
        }
    }
}

internal fun GraphicsLayerScope.applyCardTransform(
    offsetX: Animatable<Float, AnimationVector1D>,
    progress: () -> Float,
    enabled: Boolean,
    state: State<Float>,
) {
    val scale = cardScale(enabled, progress, state)
    scaleX = scale
    scaleY = scale
    val offset = offsetX.value
    // The offset shrinks as progress grows; for example, with an offset of 100 and progress 0.25,
    // the translation is 75.
    translationX = (1f - progress()) * offset
}

internal fun GraphicsLayerScope.applyRevealTransform(
    visible: Boolean,
    progress: MutableFloatState,
    fade: Animatable<Float, AnimationVector1D>,
    dragging: MutableState<Boolean>,
) {
    // While dragging, alpha stays 0 up to progress 0.45 and then rises linearly to 1; for example,
    // progress 0.725 gives 0.5.
    alpha = if (!visible) {
        0f
    } else if (dragging.value) {
        ((progress.floatValue - 0.45f) / 0.55f).coerceIn(0f, 1f)
    } else {
        fade.value
    }
    // At progress 0 the element sits 26 density-scaled pixels lower and rises to rest at progress
    // 1.
    translationY = if (visible) density * 26 * (1f - progress.floatValue) else 0f
}

// Stores the loaded bitmap unless updates are currently suppressed.
internal fun onBitmapLoaded(
    bitmap: ImageBitmap,
    ignore: Boolean,
    blocked: MutableState<Boolean>,
    busy: MutableState<Boolean>,
    target: MutableState<ImageBitmap?>,
) {
    // The bitmap is stored only when all three flags are false; otherwise it is dropped.
    if (!ignore && !blocked.value && !busy.value) {
        target.value = bitmap
    }
}
