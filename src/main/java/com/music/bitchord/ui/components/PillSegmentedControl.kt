/*
 * Lays out a row of text labels as a selectable track and slides a highlight pill under the chosen
 * one. Each label is measured once per label set. A fitting layout uses either equal widths or
 * natural widths plus an even share of the spare space. Otherwise the content becomes wider than
 * the viewport and scrolls. Cumulative segment offsets drive the indicator's animated start and
 * width, label placement and auto-centering of the selection. The caller owns the selection: taps
 * only report an index through onSelect. The reduce-animation setting turns both the indicator
 * motion and the scrolling into instant jumps.
 */
package com.music.bitchord.ui.components

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.SnapSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.music.bitchord.ui.graphics.fadingEdges
import com.music.bitchord.ui.player.playerSettings

import kotlin.math.roundToInt

import kotlinx.coroutines.flow.first

/**
 * Segmented control drawn as a pill track with a sliding selected indicator.
 *
 * - If the labels' natural widths fit in the available width they are laid out
 *   with equal widths, or with the spare space spread evenly when equal widths
 *   would not fit.
 * - Otherwise segments keep their natural widths and the viewport becomes
 *   horizontally scrollable. The selected segment is centered whenever it changes.
 */
@Composable
fun PillSegmentedControl(
    labels: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
) {
    // Besides drawing nothing, this guard is required: naturalWidths.max() throws on an empty
    // list, and the width math divides by labels.size.
    if (labels.isEmpty()) return

    val haptic = LocalHapticFeedback.current
    val density = LocalDensity.current
    val labelStyle = MaterialTheme.typography.labelMedium
    val textMeasurer = rememberTextMeasurer()
    // A surface luminance above one half counts as a light theme, which picks the track alpha, the
    // pill fill and the label color below.
    val isLightTheme = MaterialTheme.colorScheme.surface.luminance() > 0.5f

    val trackFillColor = TRACK_FILL.copy(alpha = if (isLightTheme) 0.12f else 0.24f)
    val selectedFill = if (isLightTheme) Color.White else DARK_PILL
    val labelColor = if (isLightTheme) Color.Black else Color.White

    val reduceAnimation by playerSettings.reduceAnimation.collectAsStateWithLifecycle()
    // SnapSpec moves the indicator to its target in one frame; the spring with damping 0.8 settles
    // with a slight overshoot.
    val animationSpec: AnimationSpec<Float> =
        if (reduceAnimation) {
            SnapSpec()
        } else {
            spring(
                dampingRatio = 0.8f,
                stiffness = 400f,
            )
        }

    // An out-of-range index such as -1 becomes null, which hides the indicator and leaves every
    // label tappable.
    val effectiveIndex = selectedIndex.takeIf { it in labels.indices }

    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .clip(TrackShape)
            .background(trackFillColor, RectangleShape),
    ) {
        with(density) {
            val trackPadPx = TRACK_PADDING.toPx()
            val labelPadHPx = LABEL_PADDING.toPx()
            val availableWidthPx = constraints.maxWidth.toFloat()
            // Track padding is removed from both sides, e.g. a 360px track with 8px padding leaves
            // 344px for segments.
            val innerAvailablePx = availableWidthPx - trackPadPx * 2f

            // --- Measure natural widths (including per-label horizontal padding) ---
            val naturalWidths = remember(labels, labelStyle, textMeasurer, density) {
                // Each natural width is the measured text width plus LABEL_PADDING on both sides;
                // labelPadHPx depends only on density, which is a remember key.
                labels.map { text ->
                    val measured = textMeasurer.measure(text = text, style = labelStyle)
                    measured.size.width.toFloat() + labelPadHPx * 2f
                }
            }
            val naturalTotal = naturalWidths.sum()

            // The comparison is strict, so labels whose total exactly equals the inner width still
            // use the fitting layout.
            val needsScrolling = naturalTotal > innerAvailablePx

            // --- Compute effective widths and offsets ---
            val effectiveWidths: List<Float>
            val offsets: List<Float>
            val effectiveTotalWidth: Float

            if (!needsScrolling) {
                // All labels fit — check if we should distribute extra space evenly
                val maxNaturalWidth = naturalWidths.max()
                // Equal widths need the widest label times the count to fit. With widths 80, 100,
                // 60 and 344px inner, 300 fits, so each gets 114.67. With 280px inner, 300 does
                // not fit: the 40px spare gives 13.33 each, i.e. 93.3, 113.3, 73.3.
                val shouldUseEqualWidths = maxNaturalWidth * labels.size <= innerAvailablePx

                if (shouldUseEqualWidths) {
                    val eqW = innerAvailablePx / labels.size
                    effectiveWidths = List(labels.size) { eqW }
                    // The segments fill the inner width exactly, so with padding added back the
                    // content spans the whole track.
                    effectiveTotalWidth = availableWidthPx
                } else {
                    val extra = innerAvailablePx - naturalTotal
                    val perSegmentExtra = extra / labels.size
                    effectiveWidths = naturalWidths.map { it + perSegmentExtra }
                    effectiveTotalWidth = availableWidthPx
                }
                // Offsets hold labels.size + 1 entries: each segment's left edge, then the right
                // edge of the last one. With 8px padding and three 114.67px segments they are 8,
                // 122.67, 237.33, 352.
                offsets = buildList {
                    var x = trackPadPx
                    add(x)
                    for (w in effectiveWidths) {
                        x += w
                        add(x)
                    }
                }
            } else {
                // Natural widths exceed available space — allow scrolling
                effectiveWidths = naturalWidths
                offsets = buildList {
                    var x = trackPadPx
                    add(x)
                    for (w in effectiveWidths) {
                        x += w
                        add(x)
                    }
                }
                // This width exceeds the viewport whenever needsScrolling holds, which gives
                // horizontalScroll a positive range.
                effectiveTotalWidth = naturalTotal + trackPadPx * 2f
            }

            // Offsets are in content coordinates, measured from the unscrolled left edge, so the
            // indicator scrolls together with the labels.
            val selectedOffset = effectiveIndex?.let { offsets[it] } ?: 0f
            val selectedWidth = effectiveIndex?.let { effectiveWidths[it] } ?: 0f

            // The target also moves when widths change, e.g. on a resize, so the indicator slides
            // to its new segment rather than jumping.
            val animatedOffsetPx by animateFloatAsState(
                targetValue = if (effectiveIndex != null) {
                    selectedOffset
                } else {
                    0f
                },
                animationSpec = animationSpec,
                label = "segmentStart",
            )
            val animatedWidthPx by animateFloatAsState(
                targetValue = if (effectiveIndex != null) {
                    selectedWidth
                } else {
                    0f
                },
                animationSpec = animationSpec,
                label = "segmentWidth",
            )

            // --- Scroll: handle auto-scroll + edge fading ---
            val scrollState = rememberScrollState()
            // A plain array is used so that setting the flag does not trigger recomposition. The
            // first centering jumps into place, and later changes animate.
            val hasScrolledOnce = remember { booleanArrayOf(false) }

            // The effect reruns when the selection, the measured widths or the viewport width
            // change. It does nothing in the fitting layout.
            LaunchedEffect(effectiveIndex, naturalWidths, availableWidthPx) {
                if (!needsScrolling || effectiveIndex == null) return@LaunchedEffect

                // Wait until the scrollable content has been measured
                val sMax = snapshotFlow { scrollState.maxValue }.first { it > 0 }
                // The target puts the segment's center at the viewport center, then clamps it to
                // the scroll range. Example: offset 500, width 120, viewport 360 gives 560 − 180 =
                // 380, limited to sMax.
                val target = (effectiveWidths[effectiveIndex] / 2f + offsets[effectiveIndex] - availableWidthPx / 2f)
                    .roundToInt().coerceIn(0, sMax)

                // Both branches scroll by the difference from the current position, because the
                // scroll APIs take relative amounts.
                if (hasScrolledOnce[0] && !reduceAnimation) {
                    scrollState.animateScrollBy(
                        value = (target - scrollState.value).toFloat(),
                        animationSpec = SpringSpec(),
                    )
                } else {
                    scrollState.scrollBy((target - scrollState.value).toFloat())
                }
                hasScrolledOnce[0] = true
            }

            // Each fade strength is a distance divided by EDGE_FADE: the left one uses the
            // distance scrolled from the start, the right one uses the distance left to the end.
            // At scroll 0 the left edge has no fade.
            val edgePx = EDGE_FADE.toPx()
            val scrollModifier = if (needsScrolling) {
                Modifier
                    .fadingEdges(
                        EDGE_FADE,
                        { scrollState.value.toFloat() / edgePx },
                        { (scrollState.maxValue - scrollState.value).toFloat() / edgePx },
                    )
                    .horizontalScroll(scrollState)
            } else {
                // In the fitting layout the content is exactly track-wide, so neither scrolling
                // nor edge fading is applied.
                Modifier
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(scrollModifier),
                contentAlignment = Alignment.TopStart,
            ) {
                // Content box sized to the laid-out width of all segments
                Box(
                    modifier = Modifier
                        .width(effectiveTotalWidth.toDp())
                        .padding(vertical = TRACK_PADDING),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Selected indicator
                    if (effectiveIndex != null) {
                        // The indicator fills the content box, then is re-measured to the rounded
                        // animated width and placed at the animated offset. It reports the full
                        // incoming width, so its size never changes the parent's. The animated
                        // values are read inside the layout lambda, so animation frames re-run
                        // layout only.
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .layout { measurable, constraints ->
                                    val w = animatedWidthPx.coerceAtLeast(0f).roundToInt()
                                    val placeable = measurable.measure(
                                        constraints.copy(
                                            minWidth = w,
                                            maxWidth = w,
                                        ),
                                    )
                                    layout(constraints.maxWidth, placeable.height) {
                                        placeable.place(
                                            animatedOffsetPx.roundToInt(),
                                            0,
                                        )
                                    }
                                }
                                .clip(PillShape)
                                .background(selectedFill, RectangleShape),
                        )
                    }

                    // Labels – explicit widths match the layout above so they
                    // sit exactly on their segment boundaries.
                    labels.forEachIndexed { index, label ->
                        val segStart = offsets[index]
                        // All label boxes start at the same corner of the content box. The layout
                        // modifier shifts each one to its segment start at placement time, and its
                        // width is set to the same effective width as the indicator's.
                        Box(
                            modifier = Modifier
                                .layout { measurable, constraints ->
                                    val placeable = measurable.measure(constraints)
                                    layout(placeable.width, placeable.height) {
                                        placeable.placeRelative(segStart.roundToInt(), 0)
                                    }
                                }
                                .width(effectiveWidths[index].toDp())
                                .clickable(
                                    interactionSource = null,
                                    indication = null,
                                    enabled = enabled,
                                ) {
                                    // Tapping the already selected segment does nothing. Any other
                                    // tap gives haptic feedback before reporting the index.
                                    if (effectiveIndex == null || index != effectiveIndex) {
                                        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                                        onSelect(index)
                                    }
                                }
                                .padding(vertical = LABEL_VERTICAL_PADDING),
                            contentAlignment = Alignment.Center,
                        ) {
                            // Single-line, non-wrapping text keeps each label at the width it was
                            // measured at.
                            Text(
                                text = label,
                                color = labelColor,
                                softWrap = false,
                                maxLines = 1,
                                style = labelStyle,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The track clip and the indicator clip each get their own SquirclePillShape instance.
 */
val TrackShape = SquirclePillShape()
val PillShape = SquirclePillShape()
/**
 * TRACK_FILL is given a theme-dependent alpha where it is used; DARK_PILL is the indicator fill on
 * dark themes.
 */
val TRACK_FILL = Color(0xFF767680)
val DARK_PILL = Color(0xFF636366)

/**
 * TRACK_PADDING is applied horizontally through the offsets and vertically as content padding. The
 * label vertical padding sets the row height, which the indicator matches through matchParentSize.
 */
val TRACK_PADDING = 4.dp
val LABEL_PADDING = 18.dp
val LABEL_VERTICAL_PADDING = 9.dp
val EDGE_FADE = 28.dp
