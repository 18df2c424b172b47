/*
 * Draws the automix transition popup: two stacked waveform decks for the outgoing and incoming
 * tracks, with a header row for each track above and below them. MixViewOverlay watches the open
 * request and the live and preview transition flows, picks the view to show, and keeps it for 200
 * ms after closing so MixViewPopup can play its exit animation. MixViewPopup draws the scrim and
 * the scaled card, and MixViewContent lays out the headers and decks. drawDeck maps each deck's
 * visible time window onto a shared mix region of the canvas and paints low, mid and high values
 * per bar, in colours taken from each artwork URL and cached in WaveColorCache. While either deck
 * is analysing or decoding, one shimmer value drives every skeleton block and placeholder
 * waveform.
 */
package com.music.bitchord.ui.player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import android.content.Context
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.toBitmap
import com.music.bitchord.data.settings.MixDeck
import com.music.bitchord.data.settings.MixTransitionView
import com.music.bitchord.sharedui.resources.Res
import com.music.bitchord.sharedui.resources.automix_overview_unavailable
import com.music.bitchord.sharedui.resources.mix_view_bpm
import com.music.bitchord.ui.graphics.colorToHSL
import com.music.bitchord.ui.graphics.paletteSwatches
import dev.chrisbanes.haze.HazeState
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.stringResource

private val PopupShape = RoundedCornerShape(24.dp)

private val ScrimColor = Color.Black.copy(alpha = 0.6f)

private val PopupColor = Color(0xFF0D0D0D)

private val PopupMaxWidth = 480.dp

/**
 * Fixed canvas height for both decks. The outgoing deck spans DeckTop to 126 dp, and the incoming
 * deck spans 288 − 34 − 110 = 144 dp to 254 dp.
 */
private val DecksHeight = 288.dp

private val DeckHeight = 110.dp

private val DeckTop = 16.dp

private val DeckBottomInset = 34.dp

/**
 * Fallback low, mid and high colours, used until artwork colours load and for any band the palette
 * cannot fill.
 */
private val DefaultWaveColors = WaveColors(Color(0xFF2E45E6), Color(0xFFE08B35), Color(0xFFF1DDC4))

@Composable
private fun rememberWaveColors(url: String?): WaveColors {
    val context = LocalContext.current
    // Seeds the state from the cache so that a known URL starts in its own colours instead of
    // fading in from the defaults. Keying remember on url resets the state whenever the artwork
    // changes.
    val target = remember(url) { mutableStateOf(url?.let { WaveColorCache[it] } ?: DefaultWaveColors) }
    LaunchedEffect(url) {
        mixViewSetWaveColors(url, context, target)
    }
    // All three bands ease toward new targets over 900 ms, so a track change blends the waveform
    // colours instead of snapping them.
    val spec = tween<Color>(durationMillis = 900, easing = FastOutSlowInEasing)
    val low = animateColorAsState(target.value.low, spec, label = "waveLow")
    val mid = animateColorAsState(target.value.mid, spec, label = "waveMid")
    val high = animateColorAsState(target.value.high, spec, label = "waveHigh")
    return WaveColors(low.value, mid.value, high.value)
}

private val FrameColor = Color(0xFF3A9BDC)

private val FaderColor = Color(0xFFF2C230)

private val PanelColor = Color(0xFF1E1E1E)

private val ChipColor = Color(0xFF2A2A2A)

private val SecondaryText = Color.White.copy(alpha = 0.55f)

/**
 * Empty title plus analysing = true makes every header show skeletons. The empty arrays mean no
 * waveform bars, beat marks or fader line, and a bassSwapAt of -1 turns the bass swap off.
 */
private val PlaceholderView = MixDeck("", "", null, 0.0, "", 0L, 0.0, 0.0, analysing = true).let { deck ->
    MixTransitionView(deck, deck, 0.0, 1.0, 0.0, 1.0, 0, FloatArray(0), FloatArray(0), FloatArray(0), -1f)
}

@Composable
private fun DeckHeader(deck: MixDeck, shimmer: State<Float>, modifier: Modifier) {
    // The header falls back to skeletons only while the title is still unknown. A deck with a
    // title keeps its real text even while analysing continues.
    val loading = deck.title.isEmpty() && deck.analysing
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        if (loading) {
            SkeletonBlock(shimmer, Modifier.size(46.dp), RoundedCornerShape(6.dp))
        } else {
            AsyncImage(
                model = deck.artworkUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(46.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(Color.White.copy(alpha = 0.08f)),
                contentScale = ContentScale.Crop,
            )
        }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            if (loading) {
                SkeletonBlock(shimmer, Modifier.fillMaxWidth(0.62f).height(15.dp))
                Spacer(Modifier.height(7.dp))
                SkeletonBlock(shimmer, Modifier.fillMaxWidth(0.38f).height(12.dp))
            } else {
                Text(
                    deck.title, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis, maxLines = 1,
                )
                Spacer(Modifier.height(3.dp))
                Text(
                    deck.artist, color = SecondaryText, fontSize = 13.sp,
                    overflow = TextOverflow.Ellipsis, maxLines = 1,
                )
            }
        }
        Spacer(Modifier.width(12.dp))
        // While analysing, the BPM and key chip are replaced by skeletons, but a known duration is
        // still shown next to them.
        if (deck.analysing) {
            Column(horizontalAlignment = Alignment.End) {
                SkeletonBlock(shimmer, Modifier.width(48.dp).height(13.dp))
                Spacer(Modifier.height(6.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    SkeletonBlock(shimmer, Modifier.width(24.dp).height(15.dp))
                    if (deck.durationMs > 0) {
                        Spacer(Modifier.width(8.dp))
                        Text(formatDeckDuration(deck.durationMs), color = SecondaryText, fontSize = 13.sp)
                    }
                }
            }
        } else {
            DeckNumbers(deck)
        }
    }
}

@Composable
private fun DeckNumbers(deck: MixDeck) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {
        // A BPM of zero or less counts as unknown, so the BPM line and its spacer are left out.
        if (deck.bpm > 0.0) {
            Text(
                stringResource(Res.string.mix_view_bpm, deck.bpm.roundToInt()),
                color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Medium,
            )
            Spacer(Modifier.height(5.dp))
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Map a key such as "F# minor" to its Camelot wheel code and colour.
            val keyParts = deck.key.trim().replace('#', '\u266f').replace('b', '\u266d').split(' ')
            var camelot: CamelotCode? = null
            // Anything other than exactly note plus mode yields no chip. For example, "F#  minor"
            // with two spaces splits into three parts.
            if (keyParts.size == 2) {
                val note = keyParts[0].replaceFirstChar { it.uppercase() }
                val pitchClass = PitchClasses[note]
                if (pitchClass != null) {
                    val minor = when (keyParts[1].lowercase()) {
                        "minor" -> true
                        "major" -> false
                        else -> null
                    }
                    if (minor != null) {
                        // Worked example: "F# minor" gives the note F♯ and pitch class 6, so
                        // MinorCamelot[6] = 11. The hue is CamelotHues[10] = 215, and the code is
                        // "11A". "C major" gives MajorCamelot[0] = 8 and code "8B".
                        val number = if (minor) MinorCamelot[pitchClass] else MajorCamelot[pitchClass]
                        val hue = CamelotHues[number - 1]
                        // Minor keys get a paler, less saturated chip than major keys with the
                        // same wheel number.
                        val color = Color.hsv(hue, if (minor) 0.32f else 0.62f, if (minor) 0.93f else 0.9f)
                        camelot = CamelotCode("$number${if (minor) "A" else "B"}", color)
                    }
                }
            }
            if (camelot != null) {
                Text(
                    camelot.code, modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(camelot.color)
                        .padding(horizontal = 5.dp, vertical = 1.dp),
                    color = Color(0xFF151515), fontSize = 11.sp, fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.width(8.dp))
            }
            Text(formatDeckDuration(deck.durationMs), color = SecondaryText, fontSize = 13.sp)
        }
    }
}

@Composable
private fun MixDecks(view: MixTransitionView, nowMs: State<Float>, reduceBlur: Boolean, shimmer: State<Float>) {
    val outColors = rememberWaveColors(view.outgoing.artworkUrl)
    val inColors = rememberWaveColors(view.incoming.artworkUrl)
    // While either deck is still being measured, the playhead is hidden.
    val measuring = view.outgoing.analysing || view.incoming.analysing
    BoxWithConstraints(Modifier.fillMaxWidth().height(DecksHeight)) {
        Canvas(Modifier.fillMaxSize()) {
            val deckHeightPx = DeckHeight.toPx()
            drawDeck(view, outgoing = true, top = DeckTop.toPx(), height = deckHeightPx, colors = outColors, shimmer = shimmer)
            drawDeck(
                view, outgoing = false,
                top = size.height - DeckBottomInset.toPx() - deckHeightPx, height = deckHeightPx,
                colors = inColors, shimmer = shimmer,
            )
            if (reduceBlur && !measuring) {
                // Playhead across the mix region.
                val x = size.width * (0.16216215f + 0.6756757f * nowMs.value.toFloat().coerceIn(0f, 1f))
                drawLine(Color.White, Offset(x, 0f), Offset(x, size.height), strokeWidth = 2.dp.toPx())
            }
        }
    }
}

@Composable
fun MixViewContent(view: MixTransitionView, progress: State<Float>, reduceBlur: Boolean) {
    val outgoing = view.outgoing
    val incoming = view.incoming
    // The deck shimmer only animates while something is loading. Once both decks are done, a
    // constant 0 replaces the infinite transition, so no per-frame animation keeps running.
    val idle = !outgoing.analysing && !incoming.analysing && !outgoing.decoding && !incoming.decoding
    val shimmer: State<Float> = if (idle) {
        remember { mutableFloatStateOf(0f) }
    } else {
        rememberInfiniteTransition(label = "mixSkeleton").animateFloat(
            initialValue = 0f, targetValue = 1f,
            animationSpec = infiniteRepeatable(animation = tween(1400, easing = LinearEasing)),
            label = "mixSkeletonSweep",
        )
    }
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        DeckHeader(outgoing, shimmer, Modifier.padding(horizontal = 14.dp))
        Spacer(Modifier.height(12.dp))
        MixDecks(view, progress, reduceBlur, shimmer)
        Spacer(Modifier.height(12.dp))
        DeckHeader(incoming, shimmer, Modifier.padding(horizontal = 14.dp))
    }
}

@Composable
fun MixViewOverlay(haze: HazeState) {
    val liveState = playerSettings.smartMixView.collectAsStateWithLifecycle()
    val previewState = playerSettings.smartMixPreview.collectAsStateWithLifecycle()
    val displayedView = remember { mutableStateOf<MixTransitionView?>(null) }
    val hasShown = remember { mutableStateOf(false) }
    val open = MixViewRequest.open
    val liveView = liveState.value
    val previewView = previewState.value
    LaunchedEffect(open) {
        MixViewRequest.onOpenChanged(open)
    }
    // Leaving the composition clears the request, so the popup is not reopened the next time the
    // overlay enters composition.
    DisposableEffect(Unit) {
        onDispose { MixViewRequest.open = false }
    }
    LaunchedEffect(liveView, previewView, open) {
        if (open) {
            // The live transition takes priority over the preview. When neither exists, the
            // previously displayed view is kept.
            val next = liveView ?: previewView
            if (next != null) {
                displayedView.value = next
                hasShown.value = true
            }
        } else if (hasShown.value) {
            // Waits for the 200 ms scrim fade, the longest exit animation, before the popup leaves.
            delay(200)
            hasShown.value = false
            displayedView.value = null
        }
    }
    val unavailableText = stringResource(Res.string.automix_overview_unavailable)
    // Keyed on whether a view exists, so the unavailable message is sent once each time the popup
    // opens without data. It is not sent again on every recomposition.
    LaunchedEffect(open, displayedView.value == null) {
        if (open && displayedView.value == null) {
            MixViewRequest.showUnavailable(unavailableText)
        }
    }
    PlayerBackHandler(open) { MixViewRequest.open = false }
    // Nothing is composed while closed with no view left. When open without a view, the popup
    // still renders, with PlaceholderView.
    if (!open && displayedView.value == null) return
    MixViewPopup(
        displayedView.value, open, liveView != null, haze,
        onDismiss = { MixViewRequest.open = false },
    )
}

@Composable
fun MixViewPopup(
    view: MixTransitionView?,
    reduceBlur: Boolean,
    loading: Boolean,
    hazeState: HazeState,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val panelProgress = playerSettings.smartMixProgress.collectAsStateWithLifecycle()
    // Starts false and is flipped by the effect below, so AnimatedVisibility sees a false-to-true
    // change on first composition and plays the enter animation instead of appearing at once.
    val animationVisible = remember { mutableStateOf(false) }
    LaunchedEffect(reduceBlur) { animationVisible.value = reduceBlur }
    // The scrim alpha follows the same visibility flag over 200 ms. This is the duration
    // MixViewOverlay waits for before dropping the view.
    val scrim = animateFloatAsState(if (animationVisible.value) 1f else 0f, tween(200), label = "mixViewScrim")
    val dynamicBlurReduced = playerSettings.reduceDynamicBlur.collectAsStateWithLifecycle()
    Box(
        Modifier.fillMaxSize().then(
            if (reduceBlur) {
                // Taps on the scrim dismiss the popup only while reduceBlur is true. A null
                // indication suppresses the ripple over the full-screen area.
                Modifier.containSheetGestures().clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismiss,
                )
            } else {
                Modifier
            },
        ).background(ScrimColor.copy(alpha = ScrimColor.alpha * scrim.value)),
        contentAlignment = Alignment.Center,
    ) {
        AnimatedVisibility(
            visible = animationVisible.value,
            enter = fadeIn(tween(180)) + scaleIn(
                animationSpec = tween(220, easing = FastOutSlowInEasing),
                initialScale = 0.92f,
                transformOrigin = TransformOrigin.Center,
            ),
            exit = fadeOut(tween(150)) + scaleOut(
                animationSpec = tween(150),
                targetScale = 0.95f,
                transformOrigin = TransformOrigin.Center,
            ),
        ) {
            Box(
                Modifier
                    .widthIn(max = PopupMaxWidth)
                    .clip(PopupShape)
                    .background(PopupColor),
            ) {
                // A null view, as when the popup is open before any transition data exists,
                // renders the skeleton placeholder.
                MixViewContent(view ?: PlaceholderView, panelProgress, loading)
            }
        }
    }
}

@Composable
private fun SkeletonBlock(
    shimmer: State<Float>,
    modifier: Modifier,
    shape: Shape = RoundedCornerShape(4.dp),
) {
    Box(
        modifier
            .clip(shape)
            .drawBehind {
                // The brush is rebuilt inside the draw lambda, so shimmer changes only trigger a
                // redraw, not recomposition.
                drawRect(skeletonBrush(size.width, shimmer.value))
            },
    )
}

private val SkeletonBase = Color.White.copy(alpha = 0.08f)

private val SkeletonHighlight = Color.White.copy(alpha = 0.18f)

/**
 * Shared by all popups and keyed by artwork URL. Nothing in this file removes entries, so each URL
 * is analysed at most once after a load succeeds.
 */
private val WaveColorCache = ConcurrentHashMap<String, WaveColors>()

/**
 * Both sharp and flat spellings map to the same pitch class (0 = C … 11 = B), using the ♯ and ♭
 * symbols that DeckNumbers substitutes in.
 */
private val PitchClasses = mapOf(
    "C" to 0, "C♯" to 1, "D♭" to 1, "D" to 2, "D♯" to 3, "E♭" to 3, "E" to 4,
    "F" to 5, "F♯" to 6, "G♭" to 6, "G" to 7, "G♯" to 8, "A♭" to 8,
    "A" to 9, "A♯" to 10, "B♭" to 10, "B" to 11,
)

/**
 * Indexed by pitch class and gives the Camelot wheel number 1..12. MinorCamelot below does the
 * same for minor keys, and CamelotHues is indexed by that number minus one.
 */
private val MajorCamelot = intArrayOf(8, 3, 10, 5, 12, 7, 2, 9, 4, 11, 6, 1)

private val MinorCamelot = intArrayOf(5, 12, 7, 2, 9, 4, 11, 6, 1, 8, 3, 10)

private val CamelotHues = floatArrayOf(
    165f, 135f, 100f, 55f, 30f, 10f, 345f, 310f, 280f, 245f, 215f, 190f,
)

// --- Rendering ------------------------------------------------------------

private fun DrawScope.bar(left: Float, width: Float, laneCenter: Float, half: Float, color: Color) {
    // Bars of 0.6 px or less in total height are skipped, so silent bins draw nothing.
    if (half <= 0.3f) return
    drawRect(color, Offset(left, laneCenter - half), Size(width, 2f * half))
}

private fun DrawScope.drawDeck(
    view: MixTransitionView,
    outgoing: Boolean,
    top: Float,
    height: Float,
    colors: WaveColors,
    shimmer: State<Float>,
) {
    val emerald = colors.mid
    val band = if (outgoing) view.outgoing else view.incoming
    // The low values are used as the bass layer, which is the only layer the bass swap can hide.
    val bars = band.low
    // The mix region spans 6/37 to 31/37 of the canvas width.
    val usableLeft = 0.16216215f * size.width
    val usableRight = size.width * 0.8378378f
    val usableWidth = usableRight - usableLeft
    val halfHeight = height / 2f
    val laneCenter = top + halfHeight
    val bottom = top + height
    val maxBar = halfHeight * 0.86f
    val fade = if (outgoing) view.fadeOut else view.fadeIn

    clipRect(usableLeft, top, usableRight, bottom) {
        view.beatMarks.forEachIndexed { i, fraction ->
            val gx = fraction * usableWidth + usableLeft
            val a = if (i % 4 == 0) 0.14f else 0.06f
            drawLine(Color.White.copy(alpha = a), Offset(gx, top), Offset(gx, bottom), strokeWidth = 1.dp.toPx())
        }
    }

    val waveStartSec = band.waveStart
    val n = bars.size

    val (visibleStart, visibleEnd) = if (outgoing) Pair(view.outStart, view.outEnd) else Pair(view.inStart, view.inEnd)
    val visibleSpan = visibleEnd - visibleStart
    // Padding the visible window by 0.24 of its span on each side makes the whole canvas 1.48
    // spans wide. The window therefore starts at 0.24/1.48 = 6/37 of the width, exactly on
    // usableLeft. For example, with a 30 s window and a 370 px canvas, margin = 7.2 s, pxPerSec ≈
    // 8.33, and visibleStart lands at x = 60.
    val margin = 0.24f * visibleSpan
    val renderStart = visibleStart - margin
    val pxPerSec = (size.width / (2 * margin + visibleSpan)).toFloat()

    val waveEndSec = band.waveEnd
    if (n > 0 && waveEndSec > waveStartSec) {
        val secPerBar = (waveEndSec - waveStartSec) / n
        val barWidth = (secPerBar * pxPerSec).toFloat()
        val swapSec = view.bassSwapAt

        for (i in 0 until n) {
            // Each bar's start time is its index times secPerBar from waveStart, shifted by
            // renderStart so that renderStart maps to x = 0.
            val left = ((i * secPerBar + waveStartSec - renderStart) * pxPerSec).toFloat()
            // Bars wholly outside the canvas are skipped before any opacity work.
            if (left + barWidth < 0f || left > size.width) continue
            val center = barWidth / 2f + left
            val inMixed = center in usableLeft..usableRight
            var opacity = 1f
            val f = ((center - usableLeft) / usableWidth).coerceIn(0f, 1f)
            when {
                // Bars after the mix on the outgoing deck, and bars before it on the incoming
                // deck, are dimmed to 0.32. The outgoing deck's lead-in and the incoming deck's
                // tail stay fully opaque.
                if (outgoing) center > usableRight else center < usableLeft -> opacity = 0.32f
                inMixed -> {
                    if (fade.isNotEmpty()) {
                        // The fade curve is sampled by linear interpolation at the bar's fraction
                        // f of the mix region. For example, with fade = [1, 0] and f = 0.25, the
                        // result is 0.75, which the next step remaps to 0.55 + 0.45 × 0.75 ≈ 0.89.
                        val pos = f * (fade.size - 1)
                        val idx = pos.toInt().coerceIn(0, fade.size - 1)
                        val nextIdx = (idx + 1).coerceAtMost(fade.size - 1)
                        opacity = fade[idx] + (fade[nextIdx] - fade[idx]) * (pos - idx)
                    }
                    opacity = 0.55f + 0.45f * opacity
                }
            }

            // Adding 0.6 px lets neighbouring bars overlap, so no hairline gaps show between them.
            val drawWidth = barWidth + 0.6f
            // Inside the mix region the bass is hidden on the side that has been swapped out.
            val bassSwapped = swapSec >= 0f && inMixed && if (outgoing) f >= swapSec else f < swapSec
            if (!bassSwapped) bar(left, drawWidth, laneCenter, bars[i] * maxBar, colors.low.copy(alpha = opacity))
            bar(left, drawWidth, laneCenter, band.mid[i] * maxBar, emerald.copy(alpha = opacity))
            bar(left, drawWidth, laneCenter, band.high[i] * maxBar, colors.high.copy(alpha = opacity))
        }
    } else if (band.analysing || band.decoding) {
        // A single brush spans the full canvas width, so the shimmer sweeps across all placeholder
        // bars as one band.
        val brush = skeletonBrush(size.width, shimmer.value)
        val barWidth = 2.dp.toPx()
        val pitch = 4.dp.toPx()
        val corner = CornerRadius(barWidth / 2f, barWidth / 2f)
        var x = 0f
        var ordinal = 0
        while (x < size.width) {
            // Heights come from a fixed sin × cos pattern of the bar index, so the placeholder
            // looks irregular but stays the same from frame to frame. The result lies between 0.22
            // and 0.72 of maxBar.
            val h = (abs(sin(0.37f * ordinal) * cos(ordinal * 0.113f)) * 0.5f + 0.22f) * maxBar
            drawRoundRect(brush, Offset(x, laneCenter - h), Size(barWidth, h * 2f), cornerRadius = corner)
            x += pitch; ordinal++
        }
    } else {
        // A deck with no wave data and no work pending shows only a faint centre line.
        drawLine(emerald.copy(alpha = 0.35f), Offset(0f, laneCenter), Offset(size.width, laneCenter), strokeWidth = 1.dp.toPx())
    }

    val stroke = Stroke(width = 2.5.dp.toPx(), join = StrokeJoin.Round)
    val framePath = Path()
    // The outgoing frame traces the top and right edges of the mix region, and the incoming frame
    // traces its left and top edges. Together they outline the region across both decks.
    if (outgoing) {
        framePath.moveTo(usableLeft, top); framePath.lineTo(usableRight, top); framePath.lineTo(usableRight, bottom)
    } else {
        framePath.moveTo(usableLeft, bottom); framePath.lineTo(usableLeft, top); framePath.lineTo(usableRight, top)
    }
    drawPath(framePath, FrameColor, style = stroke)

    if (fade.isEmpty()) return
    val fader = Path()
    fade.forEachIndexed { i, gain ->
        val fx = i * usableWidth / maxOf(fade.size - 1, 1) + usableLeft
        // A gain of 0 sits on the deck's bottom edge, and a gain of 1 sits on the lane centre.
        val fy = bottom - (bottom - laneCenter) * gain
        if (i == 0) fader.moveTo(fx, fy) else fader.lineTo(fx, fy)
    }
    drawPath(fader, FaderColor, style = stroke)
}

private fun formatDeckDuration(durationMs: Long): String {
    if (durationMs <= 0L) return ""
    // Whole seconds are truncated. For example, 245 900 ms becomes 245 s, shown as "04:05".
    // Minutes are not wrapped into hours.
    val totalSec = durationMs / 1000
    return String.format(Locale.ROOT, "%02d:%02d", totalSec / 60, totalSec % 60)
}

fun hueDistance(first: Float, second: Float): Float {
    // Returns the shorter way round the hue circle. For example, 350° and 10° give 340 % 360 =
    // 340, which is above 180, so the result is 20.
    val distance = abs(first - second) % 360f
    if (distance > 180f) return 360f - distance
    return distance
}

internal fun skeletonBrush(width: Float, shimmer: Float): Brush {
    val shimmerWidth = 0.5f * width
    // At shimmer 0 the highlight band lies just left of the area, from −0.5w to 0, and at shimmer
    // 1 it lies just right, from 1.5w to 2w. For example, with w = 200 and shimmer = 0.5, the band
    // runs from 100 to 200.
    val start = (2 * shimmerWidth + width) * shimmer + -shimmerWidth
    return Brush.horizontalGradient(
        listOf(SkeletonBase, SkeletonHighlight, SkeletonBase),
        startX = start,
        endX = shimmerWidth + start,
    )
}

/**
 * Sets [target] to the wave colours of [url]'s artwork, loading and caching them in WaveColorCache
 * the first time. Without a URL, or when the artwork does not load, [target] keeps its colours.
 */
internal suspend fun mixViewSetWaveColors(url: String?, context: Context, target: MutableState<WaveColors>) {
    if (url == null) return
    // A cache hit returns without loading, which also covers a URL cached after this composable
    // was seeded.
    WaveColorCache[url]?.let { target.value = it; return }
    // Hardware bitmaps do not allow pixel reads, which the palette extraction below needs.
    val request = ImageRequest.Builder(context).data(url).allowHardware(false).build()
    // A failed or empty load returns early, leaving the target and the cache unchanged.
    val image = SingletonImageLoader.get(context).execute(request).image ?: return
    val colors = withContext(Dispatchers.Default) {
        // The most populous swatches come first; a band takes the next one whose hue lies at least
        // 30° from the bands already taken. Bands left without one keep DefaultWaveColors.
        val picked = mutableListOf<Color>()
        val hues = mutableListOf<Float>()
        val hsl = FloatArray(3)
        // Example: swatch hues of 10°, 25° and 200°, ordered by population, take 10° and then skip
        // 25°, which is within 30° of 10°. 200° is then taken, and the high band falls back to its
        // default.
        for (swatch in paletteSwatches(image.toBitmap().asImageBitmap(), false).sortedByDescending { it.population }) {
            if (picked.size == 3) break
            colorToHSL(swatch.rgb, hsl)
            if (hues.any { hueDistance(it, hsl[0]) < 30f }) continue
            hues += hsl[0]
            picked += Color(swatch.rgb)
        }
        WaveColors(
            picked.getOrElse(0) { DefaultWaveColors.low },
            picked.getOrElse(1) { DefaultWaveColors.mid },
            picked.getOrElse(2) { DefaultWaveColors.high },
        )
    }
    // The cache is written before the state, so a later rememberWaveColors for the same URL starts
    // directly from these colours.
    WaveColorCache[url] = colors
    target.value = colors
}
