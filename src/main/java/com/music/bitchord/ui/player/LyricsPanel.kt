package com.music.bitchord.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.music.bitchord.compat.call
import com.music.bitchord.data.lyrics.LyricLine
import com.music.bitchord.ui.components.IosMenuPopoverEffect
import java.util.Locale

/**
 * The lyrics panel: every line, the one at the [playhead] lit and kept in view while [waveActive]
 * (the track plays), each line's translation from [subLines] under it. The shown position runs on
 * a [LyricClock] a frame at a time; a tap on a timed line seeks there through [onSeek].
 */
@Composable
fun LyricsPanel(
    lines: List<Any?>,
    subLines: List<LyricLine>?,
    subLineKey: String,
    playhead: LyricPlayhead,
    mirrorWaves: Boolean,
    waveActive: Boolean,
    wavesFirst: Boolean,
    onSeek: (Long) -> Unit,
    showTimeline: Boolean,
    onCopied: () -> Unit,
    copyFailed: () -> Unit,
    swipeModifier: State<*>,
    showWaves: Boolean,
    isTranslated: Boolean,
    onToggleTranslation: Set<Locale>,
    onShowRomanized: (Boolean) -> Unit,
    onRomanizeIt: (Boolean) -> Unit,
    searchable: Boolean,
    modifier: Modifier = Modifier,
) {
    val lyricLines = lines.filterIsInstance<LyricLine>()
    val lyricMs = remember(subLineKey) { mutableLongStateOf(playhead.positionMs) }
    val clock = remember(subLineKey) { LyricClock() }
    // Restarted when play starts or stops, and on each report while paused (a seek).
    LaunchedEffect(subLineKey, waveActive, if (waveActive) null else playhead.position.anchorMs) {
        lyricMs.longValue = playhead.positionMs
        IosMenuPopoverEffect().runLyricClock(true, waveActive, clock, playhead, lyricMs)
    }
    val current = CurrentLyricIndexLambda(lyricLines, lyricMs, 0).invoke()
    val listState = rememberLazyListState()
    LaunchedEffect(subLineKey, current, waveActive) {
        if (waveActive && current >= 0) listState.animateScrollToItem((current - 1).coerceAtLeast(0))
    }
    val style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold)
    LazyColumn(modifier, state = listState) {
        itemsIndexed(lyricLines) { i, line ->
            // Plain lyrics carry 0 on every line: only timed lines seek.
            val timed = lyricLines.any { it.timeMs > 0L }
            Column(Modifier.fillMaxWidth().clickable(enabled = timed, onClick = SeekToLineAction(onSeek, line, 0)).padding(vertical = 6.dp)) {
                PanelVoice(
                    line = line,
                    shimmerTime = lyricMs.takeIf { i == current },
                    style = style,
                    isCurrent = i == current,
                    isPast = current >= 0 && i < current,
                    isFuture = i > current,
                    blurRadius = if (timed && i != current && waveActive) 1.5f else 0f,
                )
                subLines?.getOrNull(i)?.text?.takeIf { it.isNotBlank() && it != line.text }?.let {
                    Text(it, color = Color.White.copy(alpha = 0.6f), style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }
}

/**
 * One sung line: lit while current (its timed words filled up to [shimmerTime] as they are sung),
 * dimmed before and after, softened by [blurRadius] and [desaturation].
 */
@Composable
fun PanelVoice(
    line: LyricLine,
    shimmerTime: LongState?,
    style: TextStyle,
    isCurrent: Boolean,
    isPast: Boolean,
    isFuture: Boolean,
    desaturation: Float = 0f,
    blurRadius: Float = 0f,
    isSelected: Boolean = false,
    modifier: Modifier = Modifier,
) {
    val dim = if (isCurrent) 1f else if (isPast) 0.35f else 0.45f
    val lit = Color.White
    val unlit = Color.White.copy(alpha = 0.45f)
    val nowMs = shimmerTime?.longValue
    val text = if (isCurrent && nowMs != null && line.isWordSynced) {
        buildAnnotatedString {
            line.words.forEachIndexed { i, word ->
                withStyle(SpanStyle(color = if (word.startMs <= nowMs) lit else unlit)) { append(word.text) }
                if (i < line.words.lastIndex && !word.text.endsWith(' ')) append(' ')
            }
        }
    } else {
        buildAnnotatedString { append(line.text) }
    }
    Text(
        text,
        color = lit,
        style = style,
        modifier = modifier
            .then(if (isSelected) Modifier.background(Color.White.copy(alpha = 0.12f), RoundedCornerShape(8.dp)) else Modifier)
            .alpha(dim * (1f - desaturation * 0.5f))
            .then(if (blurRadius > 0f) Modifier.blur(blurRadius.dp) else Modifier),
    )
}

/** [PanelVoice] in its compiled form, as its restart lambda calls it. */
@JvmName("PanelVoiceCompiled")
fun PanelVoice(
    line: LyricLine,
    shimmerTime: MutableLongState?,
    txNormal: TextStyle,
    currentToken: Boolean,
    mainTokenParity: Boolean,
    isCurrent: Boolean,
    isPast: Boolean,
    desaturation: Float,
    blurRadius: Float,
    isFuture: Boolean,
    isSelected: Boolean,
    lineAgeMsState: State<*>,
    showRomanization: Boolean,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    composer.call {
        PanelVoice(line, shimmerTime, txNormal, isCurrent, isPast, isFuture, desaturation, blurRadius, isSelected, if (defaults and 0x2000 != 0) Modifier else modifier)
    }
}

/**
 * [LyricsPanel] in its compiled form, as the now-playing screen's lyrics lambda calls it: the
 * thirteenth argument (what the panel hands an imported lyrics file to) comes before the toggles.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("LyricsPanelCompiled")
fun LyricsPanel(
    lines: List<Any?>,
    subLines: List<LyricLine>?,
    subLineKey: String,
    playhead: LyricPlayhead,
    mirrorWaves: Boolean,
    waveActive: Boolean,
    wavesFirst: Boolean,
    onSeek: (Any?) -> Any?,
    showTimeline: Boolean,
    onCopied: () -> Unit,
    copyFailed: () -> Unit,
    swipeModifier: State<*>,
    onImport: (Any?) -> Unit,
    showWaves: Boolean,
    isTranslated: Boolean,
    onToggleTranslation: Set<*>,
    onShowRomanized: (Any?) -> Unit,
    onRomanizeIt: (Any?) -> Unit,
    searchable: Boolean,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
    changed1: Int,
    changed2: Int,
) {
    composer.call {
        LyricsPanel(
            lines, subLines, subLineKey, playhead, mirrorWaves, waveActive, wavesFirst, { ms: Long -> onSeek(ms) },
            showTimeline, onCopied, copyFailed, swipeModifier, showWaves, isTranslated, onToggleTranslation as Set<Locale>,
            { on: Boolean -> onShowRomanized(on) }, { on: Boolean -> onRomanizeIt(on) }, searchable, modifier,
        )
    }
}

/**
 * The one-line lyric strip under the artwork: the line sung at the [playhead] (followed on a
 * [LyricClock] while [waveActive]), nothing before the first line; a tap opens the lyrics.
 */
@Composable
fun CurrentLyricStrip(
    currentLyrics: List<LyricLine>?,
    subLineKey: String,
    playhead: LyricPlayhead,
    waveActive: Boolean,
    durationMs: Long,
    isSeeking: Boolean,
    waveKey: String?,
    onExpand: () -> Unit,
) {
    val lines = currentLyrics.orEmpty()
    val lyricMs = remember(subLineKey) { mutableLongStateOf(playhead.positionMs) }
    val clock = remember(subLineKey) { LyricClock() }
    LaunchedEffect(subLineKey, waveActive, isSeeking, if (waveActive) null else playhead.position.anchorMs) {
        lyricMs.longValue = playhead.positionMs
        IosMenuPopoverEffect().runLyricClock(!isSeeking, waveActive, clock, playhead, lyricMs)
    }
    val current = CurrentLyricIndexLambda(lines, lyricMs, 0).invoke()
    Text(
        lines.getOrNull(current)?.text.orEmpty().ifBlank { "\u00a0" },
        color = Color.White.copy(alpha = 0.85f),
        style = MaterialTheme.typography.titleMedium,
        maxLines = 1,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onExpand).padding(vertical = 4.dp),
    )
}
