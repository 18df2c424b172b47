package com.music.bitchord.playback.smart

import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/** The title, artist and length of a track a transition joins. */
data class TransitionTrackInfo(val mediaId: String, val title: String, val durationMs: Long, val artist: String)

/**
 * How one track hands over to the next: the outgoing window [transitionStart]..[transitionEnd]
 * (seconds into the outgoing track), the point the incoming enters at ([incomingCueTime]) and the
 * rates both play at while they overlap, with the style and filter moves of the blend.
 */
data class TransitionPlan(
    val transitionStart: Double,
    val transitionEnd: Double,
    val fadeSeconds: Double,
    val incomingCueTime: Double,
    val incomingPlaybackRate: Double,
    val outgoingPlaybackRate: Double,
    val beatSeconds: Double,
    val transitionStyle: TransitionStyle,
    val filterVariant: FilterTransitionVariant,
    val filterSweep: Double,
    val bassSwap: Boolean,
    val bassSwapFraction: Double,
    val vocalOverlap: Double,
    val phaseLock: Boolean,
    val echoSeconds: Double,
    val markerVisible: Boolean,
    val blocked: Boolean,
    val reason: String,
    val policyReasons: List<String>,
)

/** Tempo ratios farther than this from 1 are not stretched to match. */
private const val MAX_TEMPO_STRETCH = 0.08

/** Beats in a bar, as the planner counts them. */
private const val BEATS_PER_BAR = 4

/**
 * Plans the handover from the track playing ([out], now at [positionSeconds] of
 * [durationSeconds]) to the next ([inn]) with a fade of about [fadeSeconds]:
 * - no length, or less than a second left: blocked.
 * - either side without a usable analysis: a plain equal-power fade over the last [fadeSeconds]
 *   (at most a third of either track), the incoming from its start, no marker.
 * - both analysed: the fade is a whole number of bars of the outgoing beat and starts on a
 *   downbeat; the incoming enters on its first downbeat. A tempo within 8% is matched by playing
 *   the incoming at out.bpm/in.bpm, phase-locked, as a DJ blend with the bass handed over halfway;
 *   tempos farther apart, or keys that differ, blend through a filter sweep instead.
 */
fun planTransition(
    out: TrackAnalysis,
    inn: TrackAnalysis,
    outInfo: TransitionTrackInfo,
    inInfo: TransitionTrackInfo,
    positionSeconds: Double,
    durationSeconds: Double,
    fadeSeconds: Double,
): TransitionPlan {
    val reasons = ArrayList<String>()
    val nextSeconds = inInfo.durationMs.takeIf { it > 0L }?.let { it / 1000.0 } ?: inn.duration
    var fade = fadeSeconds.coerceAtLeast(0.0)
    if (durationSeconds > 0.0) fade = min(fade, durationSeconds / 3.0)
    if (nextSeconds > 0.0) fade = min(fade, nextSeconds / 3.0)

    fun plain(reason: String, blocked: Boolean): TransitionPlan {
        val start = max(0.0, durationSeconds - fade)
        return TransitionPlan(
            transitionStart = start, transitionEnd = max(start, durationSeconds), fadeSeconds = fade,
            incomingCueTime = 0.0, incomingPlaybackRate = 1.0, outgoingPlaybackRate = 1.0, beatSeconds = 0.0,
            transitionStyle = TransitionStyle.EQUAL_POWER, filterVariant = FilterTransitionVariant.SWEEP,
            filterSweep = 0.0, bassSwap = false, bassSwapFraction = 0.5, vocalOverlap = 0.0, phaseLock = false,
            echoSeconds = 0.0, markerVisible = false, blocked = blocked, reason = reason, policyReasons = reasons,
        )
    }

    if (durationSeconds <= 0.0) return plain("no duration", blocked = true)
    if (durationSeconds - positionSeconds < 1.0) return plain("too late", blocked = true)
    if (!out.isUsable() || !inn.isUsable()) {
        reasons += if (!out.isUsable()) "${outInfo.mediaId}: not analysed" else "${inInfo.mediaId}: not analysed"
        return plain("no beat grid", blocked = false)
    }

    val beat = out.beatSeconds
    val ratio = out.bpm / inn.bpm
    val tempoMatched = abs(ratio - 1.0) <= MAX_TEMPO_STRETCH
    if (!tempoMatched) reasons += "tempo ${"%.1f".format(Locale.ROOT, out.bpm)}→${"%.1f".format(Locale.ROOT, inn.bpm)} too far to match"
    val keyClash = out.key.isNotBlank() && inn.key.isNotBlank() && out.key != inn.key
    if (keyClash) reasons += "key ${out.key}→${inn.key}"

    // A whole number of bars, at least one.
    val bar = beat * BEATS_PER_BAR
    val bars = max(1, (fade / bar).roundToInt())
    val barFade = min(bars * bar, durationSeconds / 3.0)
    // The start sits on the last downbeat that leaves room for the fade; without downbeats, on the
    // beat grid from the first beat.
    val latest = durationSeconds - barFade
    val onDownbeat = out.downbeats.lastOrNull { it <= latest && it >= positionSeconds }
    val start = onDownbeat ?: run {
        val grid = out.firstBeat + floor((latest - out.firstBeat) / beat) * beat
        if (grid >= positionSeconds) grid else latest
    }
    val inRate = if (tempoMatched) ratio else 1.0
    val cue = inn.downbeats.firstOrNull() ?: inn.firstBeat.coerceAtLeast(0.0)
    val style = when {
        !tempoMatched || keyClash -> TransitionStyle.DJ_FILTER
        else -> TransitionStyle.DJ_BLEND
    }
    val bassSwap = style == TransitionStyle.DJ_BLEND
    return TransitionPlan(
        transitionStart = start,
        transitionEnd = min(durationSeconds, start + barFade),
        fadeSeconds = barFade,
        incomingCueTime = cue,
        incomingPlaybackRate = inRate,
        outgoingPlaybackRate = 1.0,
        beatSeconds = beat,
        transitionStyle = style,
        filterVariant = if (bassSwap) FilterTransitionVariant.BASS_HANDOFF else FilterTransitionVariant.SWEEP,
        filterSweep = if (style == TransitionStyle.DJ_FILTER) 1.0 else 0.0,
        bassSwap = bassSwap,
        bassSwapFraction = 0.5,
        vocalOverlap = 0.0,
        phaseLock = tempoMatched,
        echoSeconds = 0.0,
        markerVisible = true,
        blocked = false,
        reason = if (tempoMatched) "beatmatched" else "filtered",
        policyReasons = reasons,
    )
}
