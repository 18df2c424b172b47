/*
 * Runs transitions between two ExoPlayer instances: a 250 ms ticker started by start() plans a
 * smart transition while the active player plays, then steps a phase machine through arming,
 * fading, bailing, sleep fading or a loop mix. considerSmartTransition gets a plan from
 * planTransition, publishes the marker window and mix preview to AppSettings, and then either
 * builds a LoopMixSession or calls begin. begin loads the queue into the standby player at the cue
 * and holds the outgoing at its end. driveArming ramps tempo and pre-fade filters until the fade
 * is due; driveFade rides volumes and EQ from the outgoing position and hands the queue over.
 * finish resets the shared fields and retires whichever player is left behind.
 */
package com.music.bitchord.playback

import android.os.SystemClock
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import com.music.bitchord.data.lyrics.LyricLine
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.MixBlend
import com.music.bitchord.data.settings.MixDeck
import com.music.bitchord.data.settings.MixTransitionView
import com.music.bitchord.data.settings.TrackAnalysisState
import com.music.bitchord.data.settings.TransitionWindow
import com.music.bitchord.playback.loopmix.LoopMixPort
import com.music.bitchord.playback.loopmix.LoopMixRenderer
import com.music.bitchord.playback.loopmix.LoopMixSession
import com.music.bitchord.playback.smart.FilterTransitionVariant
import com.music.bitchord.playback.smart.LoopMix
import com.music.bitchord.playback.smart.MixWaveform.Bands
import com.music.bitchord.playback.smart.TrackAnalysis
import com.music.bitchord.playback.smart.TransitionPlan
import com.music.bitchord.playback.smart.TransitionStyle
import com.music.bitchord.playback.smart.TransitionTrackInfo
import com.music.bitchord.playback.smart.planTransition
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Drives crossfades and smart transitions between the active and the standby player, the loop mix,
 * and the mix view and blend state published through [AppSettings].
 */
class CrossfadeController(
    private val scope: CoroutineScope,
    val active: () -> ExoPlayer,
    val standby: () -> ExoPlayer,
    private val onHandoff: (retiring: ExoPlayer, incoming: ExoPlayer) -> Unit,
    private val analysisFor: (MediaItem) -> TrackAnalysis,
    private val requestAnalysis: (item: MediaItem, durationMs: Long) -> Unit,
    private val filters: TransitionFilters,
    /** Whether the backend is still analysing this item — drives the running-vs-waiting distinction. */
    private val analysisRunningFor: (MediaItem) -> Boolean,
    private val onArmIncoming: (incoming: MediaItem, nextStandbyId: String?) -> Unit,
    private val onBlendHeadroom: (Float) -> Unit,
    private val versionSwapActive: () -> Boolean,
    private val onSettled: () -> Unit,
    private val nextStreamReady: (MediaItem) -> Boolean,
    private val mixWaveform: (MediaItem, Long, Double, Double) -> Bands?,
    /** The live loop-mix sink behind a player, or null when this build/player can't carry one. */
    private val loopPortOf: (ExoPlayer) -> LoopMixPort?,
    private val loopRegion: (MediaItem, Long, Double, Double) -> LoopMixRenderer.Region?,
    internal val syncedLines: suspend (item: MediaItem, durationMs: Long) -> List<LyricLine>?,
    /** Loudness gain for a media id. */
    private val loudnessGain: (String) -> Float,
    private val onMixPositionJump: (Long) -> Unit,
) {
    /** Smooths a player's coarse [ExoPlayer.getCurrentPosition] by extrapolating
     *  from the moment the reported value last changed. */
    class PositionClock {
        /**
         * The player that the stored value belongs to; driveArming sets this to null so the next
         * read starts over from that moment.
         */
        var player: ExoPlayer? = null
        var reported: Long = C.TIME_UNSET
        /**
         * System.nanoTime at which the current reported value is taken to have appeared.
         */
        var seenAt: Long = C.TIME_UNSET

        /**
         * Returns milliseconds as a Double. Example at speed 1.0: a reported 10000 ms first seen
         * 200 ms ago reads as 10200.0, and after 900 ms the cap holds it at 10600.0.
         */
        fun read(p: ExoPlayer): Double {
            val now = System.nanoTime()
            val pos = p.currentPosition
            // A change of player, or a change in the reported value, re-dates the reading so
            // extrapolation starts again from the new value.
            if (p !== player || pos != reported) {
                // A new value on the same player appeared somewhere since the last
                // read, so date it slightly back; a new player starts from now.
                seenAt = if (p === player) now - 15_000_000L else now
                player = p
                reported = pos
            }
            // A paused player gives its raw position, with no extrapolation.
            if (!p.isPlaying) return pos.toDouble()
            // Extrapolate at most 600 ms past the last reported position.
            return (now - seenAt).coerceIn(0L, 600_000_000L) / 1e6 * p.playbackParameters.speed + pos
        }
    }

    /** Render parameters for one transition, with the cue points snapped to the
     *  beat grid when one is known. */
    class Render(
        val style: TransitionStyle = TransitionStyle.EQUAL_POWER,
        val bassSwap: Boolean = false,
        swapAt: Double = 0.7,
        val filterSweep: Double = 0.0,
        val filterVariant: FilterTransitionVariant = FilterTransitionVariant.SWEEP,
        val vocalOverlap: Double = 0.0,
        val advanced: Boolean = false,
        gridBeats: Double = 0.0,
        phaseLockWanted: Boolean = false,
        echoSeconds: Double = 0.0,
    ) {
        /**
         * Number of beats in the fade. It is kept only for advanced renders with at least 2 beats;
         * 0 turns off all snapping below.
         */
        val grid: Double = if (advanced && gridBeats >= 2.0) gridBeats else 0.0
        val clash: Double = vocalOverlap.coerceIn(0.0, 1.0)
        val echo: Boolean = grid > 0.0 && echoSeconds > 0.0
        val echoSecondsF: Float = echoSeconds.toFloat()
        /**
         * Length of five echo repeats in milliseconds, for example 0.5 s gives 2500.
         */
        val echoTailMs: Float = (echoSeconds * 5 * 1000).toFloat()
        /**
         * Phase lock is wanted only on advanced renders.
         */
        val phaseLock: Boolean = advanced && phaseLockWanted

        /**
         * Example with a 16-beat grid: swapAt 0.7 gives rint(11.2) = 11, so 0.6875, then clamped
         * to [0.0625, 0.9375]. Without a grid it only clamps to [0.05, 0.95].
         */
        private val swapPoint: Double = run {
            var at = swapAt.coerceIn(0.05, 0.95)
            if (grid > 0.0) {
                val beat = 1.0 / grid
                at = (Math.rint(at * grid) / grid).coerceIn(beat, 1.0 - beat)
            }
            at
        }

        /**
         * Half a beat as a fraction of the fade, for example 0.03125 on a 16-beat grid. Without a
         * grid it is a fixed 0.2.
         */
        val swapWidth: Double = if (grid > 0.0) 0.5 / grid else 0.2
        /**
         * On a grid the bass swap ramp ends exactly at the swap point. Without a grid it starts
         * 0.1 before the swap point and, being 0.2 wide, ends 0.1 after it.
         */
        val swapFrom: Double = swapPoint - (if (grid > 0.0) swapWidth else 0.1)

        /**
         * Chosen by the variant's ordinal position, 0 to 2. Any further ordinal throws, so adding
         * a variant needs a new branch here and in filterSwapAt.
         */
        private val vocalEntryBase: Double = onBar(
            when (filterVariant.ordinal) {
                0 -> 0.6
                1 -> 0.38
                2 -> 0.52
                else -> throw NoWhenBranchMatchedException()
            }
        )

        /**
         * Moves from the variant base at no vocal clash toward 0.78 at full clash, then snaps.
         * Example: base 0.6 and clash 0.5 give 0.69 before snapping.
         */
        val vocalEntryOpenBy: Double = onBar((0.78 - vocalEntryBase) * clash + vocalEntryBase)
        /**
         * 0.45 at no clash up to 0.7 at full clash: later entry opening when vocals collide.
         */
        val blendEntryOpenBy: Double = onBar((0.7 - 0.45) * clash + 0.45)
        /**
         * 0.3 at no clash down to 0.12 at full clash, so the outgoing low-pass starts closing
         * earlier.
         */
        val blendExitFrom: Double = onBar(0.3 - 0.18 * clash)

        val filterSwapAt: Double = onBar(
            when (filterVariant.ordinal) {
                0 -> 0.5
                1 -> 0.43
                2 -> 0.58
                else -> throw NoWhenBranchMatchedException()
            }
        )
        val filterSwapAtF: Float = filterSwapAt.toFloat()

        val echoAt: Double = onBar(0.5)
        /**
         * One beat before the echo point. Without a grid both are equal, so the feedback ramp in
         * rideStyle has no span.
         */
        val echoFrom: Double = if (grid > 0.0) echoAt - 1.0 / grid else echoAt
        /**
         * Four beats as a fraction of the fade. Example: 0.125 on a 32-beat grid.
         */
        val echoKill: Double = if (grid > 0.0) 4.0 / grid else 0.0
        /**
         * Weight of the held-fader bass-swap shape: 1 with no vocal clash, 0 at full clash.
         */
        val holdFaders: Float = (1.0 - clash).toFloat()
        val swapAtF: Float = swapPoint.toFloat()
        /**
         * The outgoing high band holds until the earliest of the swap point, 0.5, and four beats
         * before the end. Example on a 16-beat grid: min(0.6875, 0.5, 0.75) = 0.5.
         */
        val fallFrom: Float = minOf(
            swapAtF,
            minOf(0.5f, if (grid > 0.0) (1.0 - 4.0 / grid).toFloat() else 0.5f),
        ).coerceAtLeast(0f)

        /**
         * Fade fraction at which driveFade hands the queue to the incoming. Only bass-swap blends
         * and bass-handoff filters move it off the midpoint.
         */
        val handoffAt: Float = when {
            !advanced -> 0.5f
            style == TransitionStyle.DJ_BLEND && bassSwap -> swapAtF
            style == TransitionStyle.DJ_FILTER && filterVariant == FilterTransitionVariant.BASS_HANDOFF -> filterSwapAtF
            else -> 0.5f
        }

        /** Snaps a fraction of the transition to a bar (grid of 8+ beats) or a
         *  beat, keeping it one step away from either end. */
        fun onBar(t: Double): Double {
            // Grids of 8 or more beats snap to whole bars. Example with 16 beats: bar = 0.25, and
            // t 0.6 gives rint(2.4) = 2, so 0.5, clamped to [0.25, 0.75].
            if (grid >= 8.0) {
                val bar = 4.0 / grid
                return (Math.rint(t * grid / 4.0) * 4.0 / grid).coerceIn(bar, 1.0 - bar)
            }
            // Shorter grids snap to beats. Example with 4 beats: t 0.6 gives rint(2.4)/4 = 0.5,
            // clamped to [0.25, 0.75].
            if (grid > 0.0) {
                val beat = 1.0 / grid
                return (Math.rint(t * grid) / grid).coerceIn(beat, 1.0 - beat)
            }
            return t
        }
    }

    /**
     * Read by the ticker on every tick to pick which driver runs.
     */
    private var phase = Phase.IDLE

    /**
     * Player being faded out; set by begin, the loop path and beginSleepFadeOut, and cleared by
     * finish.
     */
    private var outgoing: ExoPlayer? = null

    /**
     * Player being faded in. It stays this player after hand-off; handedOff records which one
     * carries the queue.
     */
    private var incoming: ExoPlayer? = null

    /** The outgoing's index when the fade was armed. */
    private var outgoingItemIndex = -1

    /**
     * Number of queue items copied into the incoming by begin. handOff copies only the items added
     * to the outgoing after that point.
     */
    private var queuedItemCount = 0

    /**
     * Sung spans per media id. considerSmartTransition treats a missing entry as lyrics not yet
     * known.
     */
    internal val lyricSpans = ConcurrentHashMap<String, LyricSpans>()

    /** Media ids whose lyrics have already been requested. */
    private val lyricsAsked = ConcurrentHashMap.newKeySet<String>()

    /**
     * Start position in the incoming track; never negative.
     */
    private var incomingCueTimeMs = 0L

    /**
     * The plan behind the armed fade. It drives the mix view only when smartFadeActive is set.
     */
    private var planInFlight: TransitionPlan? = null

    /**
     * Tempo multiplier for the incoming, applied on top of the user playback speed.
     */
    private var incomingPlaybackRate = 1.0

    /**
     * Tempo the outgoing ramps to before the fade; finish eases it back from whatever step was
     * reached.
     */
    private var outgoingPlaybackRate = 1.0

    /**
     * Length of the sleep fade in outgoing-track milliseconds; at least 1, so the division in
     * driveSleepFade is defined.
     */
    private var sleepFadeMs = 0L

    /**
     * Outgoing position when the sleep fade started.
     */
    var sleepFadeStartPositionMs = 0L

    /**
     * Volume to scale down from, so a fade that starts below full level does not jump up.
     */
    private var sleepFadeStartGain = 1f

    /**
     * Separate position clocks per side, so each extrapolates from its own player.
     */
    private val outClock = PositionClock()

    private val inClock = PositionClock()

    /**
     * Fade length in outgoing-track milliseconds.
     */
    private var fadeMs = 0L

    /**
     * Outgoing position at which the fade ends; the fade covers [fadeEndMs - fadeMs, fadeEndMs].
     */
    private var fadeEndMs = 0L

    /**
     * Parameters read by the level and filter curves. It is swapped briefly while the preview is
     * computed and reset to the defaults by finish.
     */
    private var render = Render()

    /**
     * Number of tempo steps before the fade; 0 means no ramp.
     */
    private var rampSteps = 0

    /**
     * Outgoing position of the first ramp step.
     */
    private var rampStartMs = 0L

    /**
     * Length of one ramp step, one beat of the plan, in ms.
     */
    private var rampStepMs = 0L

    /**
     * Last ramp step applied, 0 to rampSteps.
     */
    private var rampStep = 0

    /**
     * Reset to 0 when a fade starts.
     */
    private var lockCount = 0

    /**
     * Set to 300 ms past the fade start by driveArming.
     */
    var lockQuietUntil = 0L

    val lockErrors = DoubleArray(5)

    /**
     * Cleared when a fade starts and in finish.
     */
    var nudgeUntil = 0L

    /**
     * True once the queue has moved to the incoming. It flips which physical filter each side of
     * tracks addresses and which player finish keeps.
     */
    private var handedOff = false

    /**
     * Whether the current transition follows a smart plan instead of the plain crossfade setting.
     */
    private var smartFadeActive = false

    private var lastSmartPlan: TransitionPlan? = null

    /**
     * Start of the last plan, in outgoing-track milliseconds.
     */
    private var lastSmartPlanStartMs = 0L

    /**
     * Media id of the current track and the planned transition start in ms.
     */
    internal var plannedTransition: Pair<String, Long>? = null

    /**
     * elapsedRealtime after which driveArming bails if the incoming is still not ready.
     */
    private var armDeadline = 0L

    /**
     * Volume of the fading player at the moment bail was called.
     */
    var bailFromGain = 0f

    var bailStartedAt = 0L

    /**
     * Set by holdAhead once the track end is close enough that a hold is wanted.
     */
    var holdWanted = false

    /**
     * Player whose tempo is being eased back after a transition, or null.
     */
    var easing: ExoPlayer? = null

    var easeRate = 1.0

    /**
     * Rate change per ease step, signed toward the target.
     */
    var easeStep = 0.0

    var easeStepMs = 0L

    /**
     * Queue index the ease applies to, recorded when the ease begins.
     */
    var easeItemIndex = 0

    /**
     * Player position at which the next ease step is due.
     */
    var easeNextAtMs = 0L

    /**
     * Coroutine doing the brief volume dip around a soft speed change.
     */
    var softSpeedJob: Job? = null

    /**
     * Analyses captured at fade start and used by publishBlend and the mix view; reset by finish.
     */
    var outgoingAnalysis = TrackAnalysis()

    var incomingAnalysis = TrackAnalysis()

    /** The mix view's waveform decode job and the `outId->inId` pair it decodes for. */
    private var mixViewJob: Job? = null

    /**
     * The outId->inId pair the running or last decode was for; a running job for the same pair is
     * not restarted.
     */
    private var mixWavePair: String? = null

    /** The ids the published mix view was drawn for. */
    private var mixViewIds: Pair<String, String>? = null

    /**
     * Decoded bands for the outgoing side and the window of the track they cover.
     */
    var outgoingWave: DeckWave? = null

    var incomingWave: DeckWave? = null

    /** Media ids whose waveforms are being decoded right now. */
    private val pendingWaveIds = LinkedHashSet<String>()

    /** Media id → when its waveform decode last failed. */
    private val failedWaveAt = LinkedHashMap<String, Long>()

    /** The ids and the key of the standing mix preview. */
    private var mixPreviewIds: Pair<String, String>? = null

    /**
     * Fingerprint of the published preview; the preview is rebuilt only when it changes.
     */
    private var mixPreviewKey = ""

    /**
     * elapsedRealtime of the last preview pass.
     */
    var mixPreviewAt = 0L

    /**
     * Last verdict strings; a new value only replaces the old one.
     */
    private var lastMarkerVerdict = ""

    private var lastPlanVerdict = ""

    private var lastLoopVerdict = ""

    /**
     * Why no loop mix is planned for the current pair, or null when one is.
     */
    var loopRefusal: String? = null

    /**
     * Identity of the pair and analyses that loopPlanned was made for.
     */
    var loopPlanKey: String? = null

    var loopPlanned: LoopMix.Plan? = null

    /**
     * Running loop-mix session, set when the build finishes and the phase moves to LOOP_RUNNING.
     */
    internal var loopSession: LoopMixSession? = null

    /**
     * Coroutine building the session; cancelled by loopBail and release.
     */
    var loopBuildJob: Job? = null

    /**
     * Cancelled together with the build job in loopBail and release.
     */
    var loopAlignJob: Job? = null

    var loopIncomingStarted = false

    var lastLoopAnnounceAt = 0L

    var lastLoopPositionMs = -1L

    var lastLoopBeat = -1

    var pausedMarkerAt = 0L

    /** Beat phase and beat length written by [beatAt]. */
    private val beatScratch = DoubleArray(2)

    /**
     * elapsedRealtime when a non-idle transition last settled through finish.
     */
    var settledAt = 0L
        private set

    /**
     * Player currently carrying the listener; start and handOff move it.
     */
    private var listeningTo: ExoPlayer? = null

    /**
     * Player currently set to pause at the end of its item; at most one is held at a time.
     */
    private var heldAtEnd: ExoPlayer? = null

    /**
     * The 250 ms polling loop; start replaces it.
     */
    private var tickerJob: Job? = null

    /**
     * Registered on whichever player is being listened to.
     */
    private val listener = object : Player.Listener {}

    /**
     * One step per 0.0075 of rate change, rounded up, and none when the change is below 0.0001.
     * Example: rate 1.02 gives ceil(2.67) = 3 steps.
     */
    private fun rampStepsFor(playbackRate: Double): Int =
        kotlin.math.abs(playbackRate - 1.0)
            .takeIf { it >= 1.0 / 10_000.0 }
            ?.let { kotlin.math.ceil(it / 0.0075).toInt() }
            ?: 0

    /**
     * Equal-power fall: cos(pi*s/2). It pairs with riseGain so the squared gains sum to 1; at s =
     * 0.5 both are about 0.707.
     */
    private fun fallGain(s: Float): Float {
        val c = s.coerceIn(0f, 1f)
        return kotlin.math.cos(kotlin.math.PI.toFloat() * c / 2f)
    }

    private fun riseGain(s: Float): Float {
        val c = s.coerceIn(0f, 1f)
        return kotlin.math.sin(kotlin.math.PI.toFloat() * c / 2f)
    }

    /** Outgoing fader level at fade position [cand] for the current render. */
    private fun mixFall(cand: Float): Float {
        // Basic renders use the plain equal-power curve.
        if (!render.advanced) return fallGain(cand)
        // With an echo-out the fader itself stays full; the echo tail comes from outgoingLevel.
        if (render.echo) return 1f
        val selected = when (render.style) {
            TransitionStyle.DJ_BLEND -> {
                // Bass swap: the low shape falls normally, the high shape holds at 1 until
                // fallFrom and then falls over the rest, and holdFaders mixes them. Example: cut
                // 0.5 and cand 0.75 give high 0.707 and low 0.383, so 0.707 at no clash.
                if (!render.bassSwap) fallGain(cand) else {
                    val cut = render.fallFrom
                    val low = fallGain(cand)
                    val high = if (cand <= cut) 1f else fallGain((cand - cut) / (1f - cut))
                    low + (high - low) * render.holdFaders
                }
            }
            // The 1.6 power keeps the outgoing loud longer before the filter fade.
            TransitionStyle.DJ_FILTER -> fallGain(cand.pow(1.6f))
            else -> fallGain(cand)
        }
        // Vocal clash pulls the curve toward a power of 0.65, which drops the outgoing sooner.
        return selected + (fallGain(cand.pow(0.65f)) - selected) * render.clash.toFloat()
    }

    /** Incoming fader level at fade position [cand] for the current render. */
    private fun mixRise(cand: Float): Float {
        if (!render.advanced) return riseGain(cand)
        val selected = when (render.style) {
            TransitionStyle.DJ_BLEND -> {
                // Bass swap: the held shape rises to full by the swap point (cand / swapAtF),
                // weighted by holdFaders against the plain rise.
                if (!render.bassSwap) riseGain(cand) else {
                    val low = riseGain(cand)
                    low + (riseGain(cand / render.swapAtF) - low) * render.holdFaders
                }
            }
            // The 0.8 power brings the incoming in slightly earlier.
            TransitionStyle.DJ_FILTER -> riseGain(cand.pow(0.8f))
            else -> riseGain(cand)
        }
        // Vocal clash pulls toward a power of 1.65, which delays the incoming.
        return selected + (riseGain(cand.pow(1.65f)) - selected) * render.clash.toFloat()
    }

    /** The fade's window on both tracks, in seconds, and the incoming-to-outgoing rate ratio. */
    private data class MixGeometry(
        val outStart: Double, val outEnd: Double, val inStart: Double, val inEnd: Double,
        val ratio: Double,
    )

    /**
     * Example: fadeEndMs 180000, fadeMs 8000, rates 1.02/1.0 and cue 30000 give outgoing 172–180 s
     * and incoming 30–38.16 s. The outgoing span is at least 0.5 s.
     */
    private fun mixGeometry(): MixGeometry {
        val outEnd = fadeEndMs / 1_000.0
        val outStart = outEnd - (fadeMs / 1_000.0).coerceAtLeast(0.5)
        val ratio = if (render.advanced) incomingPlaybackRate / outgoingPlaybackRate else 1.0
        val inStart = incomingCueTimeMs / 1_000.0
        return MixGeometry(outStart, outEnd, inStart, inStart + (outEnd - outStart) * ratio, ratio)
    }

    /** Rides the style's filters: the incoming side at [incomingProgress], the outgoing side at
     *  [outgoingProgress]; without [outgoingProgress] only the incoming side moves. */
    private fun rideFilters(incomingProgress: Float, outgoingProgress: Float?) {
        // With equal progress one pass sets both sides.
        if (outgoingProgress != null && outgoingProgress == incomingProgress) {
            rideStyle(incomingProgress)
            return
        }
        // Otherwise the aim flags route the tracks calls: the first pass moves only the incoming
        // and the second only the outgoing. filters.open() inside rideStyle is not routed by these
        // flags.
        aimOutgoing = false
        rideStyle(incomingProgress)
        aimOutgoing = true
        if (outgoingProgress == null) return
        aimIncoming = false
        rideStyle(outgoingProgress)
        aimIncoming = true
    }

    /**
     * Sets both sides' low- and high-pass corners for fade position cand according to the style,
     * then layers the echo-out on the outgoing.
     */
    private fun rideStyle(cand: Float) {
        when (render.style) {
            // A cut uses no filtering.
            TransitionStyle.CUT -> filters.open()
            TransitionStyle.DJ_FILTER -> {
                if (render.filterVariant == FilterTransitionVariant.BASS_HANDOFF) {
                    // Bass swap ramp from 0 to 1 over the swap width, ending at the filter swap
                    // point.
                    val swap = ((cand - (render.filterSwapAt - render.swapWidth))
                        / render.swapWidth).coerceIn(0.0, 1.0)
                    // After the swap point the outgoing low-pass closes from 20 kHz to 1.6 kHz.
                    val exit = glide(20_000.0, 1_600.0,
                        ((cand - render.filterSwapAt) / (1.0 - render.filterSwapAt)).coerceIn(0.0, 1.0).pow(0.8))
                    // Vocal clash also closes the outgoing earlier; the lower of the two corners
                    // wins.
                    val lowPass = min(exit, glide(20_000.0, 1_600.0, cand.toDouble().pow(0.55) * render.clash)).toFloat()
                    val highPass = entryHighPass(
                        cand, 1.0, glide(900.0, 2_400.0, render.clash), render.vocalEntryOpenBy)
                    // The outgoing bass cut rises with swap while the incoming's falls, so only
                    // one low end plays at a time; the incoming takes the higher of its bass cut
                    // and its entry high-pass.
                    tracks.outgoing(lowPass, bassCutoff(swap))
                    tracks.incoming(20_000f, max(highPass, bassCutoff(1.0 - swap)))
                } else {
                    // A sweep of 0 leaves both sides open.
                    val sweep = render.filterSweep.coerceIn(0.0, 1.0)
                    if (sweep <= 0.0) {
                        filters.open()
                    } else {
                        // The sweep sets both ends of the low-pass. Example at sweep 1: it moves
                        // from 7 kHz at cand 0 to 300 Hz at cand 1.
                        val lowPass = glide(glide(20_000.0, 7_000.0, sweep), glide(20_000.0, 300.0, sweep),
                            cand.toDouble().pow(0.75))
                        val highPass = entryHighPass(
                            cand, sweep, glide(1_200.0, 2_400.0, render.clash), render.vocalEntryOpenBy)
                        val swap = ((cand - (render.filterSwapAt - render.swapWidth))
                            / render.swapWidth).coerceIn(0.0, 1.0)
                        tracks.outgoing(lowPass.toFloat(), bassCutoff(swap))
                        tracks.incoming(20_000f, max(highPass, bassCutoff(1.0 - swap)))
                    }
                }
            }
            TransitionStyle.DJ_BLEND -> {
                if (render.bassSwap) {
                    // The bass swap starts at swapFrom and lasts swapWidth.
                    val swap = ((cand - render.swapFrom) / render.swapWidth).coerceIn(0.0, 1.0)
                    val overlap = render.vocalOverlap.coerceIn(0.0, 1.0)
                    tracks.incoming(20_000f, max(
                        bassCutoff(1.0 - swap),
                        entryHighPass(cand, 1.0, glide(520.0, 950.0, overlap), render.blendEntryOpenBy),
                    ))
                    // The outgoing low-pass starts releasing only after blendExitFrom, closing to
                    // between 2.2 kHz and 1.1 kHz depending on the overlap.
                    val outgoingRelease = ((cand - render.blendExitFrom)
                        / (1.0 - render.blendExitFrom)).coerceIn(0.0, 1.0)
                    tracks.outgoing(
                        glide(20_000.0, glide(2_200.0, 1_100.0, overlap), outgoingRelease).toFloat(),
                        bassCutoff(swap),
                    )
                } else {
                    rideVocalSeparation(cand)
                }
            }
            else -> rideVocalSeparation(cand)
        }
        // Echo-out: cut the outgoing bass around the echo point and feed its echo.
        if (render.echo) {
            // The outgoing bass is cut over the half-beat before the echo point.
            val release = ((cand - (render.echoAt - render.swapWidth)) / render.swapWidth).coerceIn(0.0, 1.0)
            tracks.outgoing(20_000f, bassCutoff(release))
            // Before echoFrom the echo unit is left untouched.
            if (cand < render.echoFrom) return
            // Feedback rises from 0 at echoFrom to 1 just before echoAt and is 0 from echoAt on;
            // the wet level falls from 1 at echoAt to 0 one echoKill later.
            val echoSpan = if (cand >= render.echoAt) 0.0 else {
                (cand - render.echoFrom) / (render.echoAt - render.echoFrom)
            }
            tracks.setOutgoingEcho(
                seconds = render.echoSecondsF,
                normalizedFeedback = echoSpan.toFloat(),
                normalizedWet = (1.0 - ((cand - render.echoAt) / render.echoKill).coerceIn(0.0, 1.0)).toFloat(),
            )
        }
    }

    /** Low-passes the outgoing and high-passes the incoming by the plan's vocal overlap. */
    private fun rideVocalSeparation(cand: Float) {
        // Without a vocal overlap both sides stay open.
        val overlap = render.vocalOverlap.coerceIn(0.0, 1.0)
        if (overlap <= 0.0) {
            filters.open()
            return
        }
        // Example at overlap 1: the outgoing low-pass goes from 20 kHz at cand 0 to 1.6 kHz at
        // cand 1, while its high-pass stays at 20 Hz.
        val lowPass = glide(20_000.0, glide(20_000.0, 1_600.0, overlap), cand.toDouble().pow(0.75)).toFloat()
        tracks.outgoing(lowPass, 20f)
        tracks.incoming(20_000f, entryHighPass(cand, overlap, 700.0, 0.6))
    }

    /** Incoming high-pass that starts at [head] and opens to 20 Hz by fade position [openBy]. */
    private fun entryHighPass(cand: Float, gate: Double, head: Double, openBy: Double): Float {
        // Example: cand 0.3, openBy 0.6, gate 1 and head 700 give remaining 0.5, and 0.5^0.35 ≈
        // 0.785, so a corner of about 325 Hz. It reaches 20 Hz at openBy.
        val remaining = (1.0 - cand / openBy).coerceIn(0.0, 1.0)
        return glide(20.0, head, gate * remaining.pow(0.35)).toFloat()
    }

    /** Logarithmic glide from [end] to [pocket]. */
    private fun glide(end: Double, pocket: Double, normalized: Double): Double {
        // Geometric interpolation: end × (pocket/end)^progress. Example: from 20000 toward 1600 at
        // 0.5 gives about 5657 Hz.
        val progress = normalized.coerceIn(0.0, 1.0)
        return end * (pocket / end).pow(progress)
    }

    /** Bass high-pass corner, from 20 Hz (open) to 200 Hz. */
    private fun bassCutoff(normalized: Double): Float = glide(20.0, 200.0, normalized).toFloat()

    /** Beat positions across the fade window, as fractions of it. Empty without a tempo. */
    private fun beatMarks(a: TrackAnalysis, fadeStart: Double, fadeEnd: Double, beat: Double): FloatArray {
        // A zero or negative beat length means no tempo, so there are no marks.
        if (beat <= 0.0) return floatArrayOf()
        val span = fadeEnd - fadeStart
        val downs = a.downbeats
        val anchor = downs.lastOrNull { it <= fadeStart } ?: fadeStart
        // First beat on the grid at or after the fade start.
        val lineFirst = anchor + ceil((fadeStart - anchor) / beat) * beat
        return generateSequence(lineFirst) { it + beat }
            .takeWhile { it <= fadeEnd }
            .map { ((it - fadeStart) / span).toFloat() }
            .toList().toFloatArray()
    }

    /**
     * Publishes the beat length and beat anchor of whichever player carries the mix, for the blend
     * display. force bypasses the dead band.
     */
    fun publishBlend(out: ExoPlayer, inn: ExoPlayer, force: Boolean) {
        // Only smart fades publish a blend.
        if (!smartFadeActive) return
        // Running means playing on the side that carries the queue, which is the incoming after
        // hand-off.
        val running = (if (handedOff) inn else out).isPlaying
        val blend = AppSettings.smartMixBlend.value
        // When nothing is playing, a blend already exists and the published state is paused as
        // well, there is nothing new to send.
        if (!force && blend != null && !running && !blend.playing) return
        // The side carrying the queue is tried first; the other side is used only if it has no
        // grid.
        val pairs = if (handedOff) listOf(incomingAnalysis to inn, outgoingAnalysis to out)
            else listOf(outgoingAnalysis to out, incomingAnalysis to inn)
        var beat = 0f
        var anchor = 0L
        for ((analysis, player) in pairs) {
            // Each player is read through its own clock so the beat phase uses smoothed positions.
            val pos = (if (player === incoming) inClock else outClock).read(player)
            if (!beatAt(analysis, pos / 1_000.0)) continue
            val speed = player.playbackParameters.speed.toDouble().takeIf { it > 0.0 } ?: 1.0
            // Track seconds → wall ms.
            beat = (beatScratch[1] * 1_000.0 / speed).toFloat()
            // nanoTime at which the current beat started in wall time.
            anchor = System.nanoTime() - ((beatScratch[0] / speed) * 1e9).toLong()
            break
        }
        // Only a beat or phase move past the dead band, or a play-state change, is published.
        if (!force && blend != null) {
            val ms = blend.beatMs
            if (blend.playing == running) {
                if (beat <= 0f || ms <= 0f) {
                    if (beat <= 0f && ms <= 0f) return
                } else {
                    // A change of up to 0.5% in beat length counts as unchanged, for example 2.5
                    // ms on a 500 ms beat.
                    val ratioEdge = 0.005f
                    if (!(kotlin.math.abs(beat - ms) > ratioEdge * beat)) {
                        val cycleNanos = (beat * 1e6).toLong().coerceAtLeast(1L)
                        // Phase difference measured around the beat cycle. Within 25 ms either way
                        // it is not republished.
                        val phaseDeltaNanos = Math.floorMod(anchor - blend.beatAnchorNanos, cycleNanos)
                        if (min(phaseDeltaNanos, cycleNanos - phaseDeltaNanos) <= 25_000_000L) return
                    }
                }
            }
        }
        AppSettings.smartMixBlend.value = MixBlend(beat, anchor, running)
    }

    private var aimIncoming = true

    private var aimOutgoing = true

    /**
     * Routes each logical side to a physical filter. Before hand-off the outgoing uses
     * activeFilter and the incoming spareFilter; after hand-off they swap. The aim flags mute one
     * side during a split pass.
     */
    private val tracks = object {
        fun outgoing(lowPass: Float, highPass: Float) { if (aimOutgoing) if (handedOff) filters.spareFilter.setEq(lowPass, highPass) else filters.activeFilter.setEq(lowPass, highPass) }
        fun incoming(lowPass: Float, highPass: Float) { if (aimIncoming) if (handedOff) filters.activeFilter.setEq(lowPass, highPass) else filters.spareFilter.setEq(lowPass, highPass) }
        fun outgoingLeadMs(): Long = (if (handedOff) filters.spareFilter else filters.activeFilter).leadMs
        // Rides the outgoing side's filter only.
        fun setOutgoingEcho(seconds: Float, normalizedFeedback: Float, normalizedWet: Float) {
            if (!aimOutgoing) return
            if (handedOff) filters.spareFilter.setEcho(seconds, normalizedFeedback, normalizedWet)
            else filters.activeFilter.setEcho(seconds, normalizedFeedback, normalizedWet)
        }
    }

    /**
     * Waveform bands for one media id over the window [from, to] in track seconds.
     */
    data class DeckWave(val mediaId: String, val from: Double, val to: Double, val bands: Bands) {
        /**
         * Example: a wave for id a over 160–190 covers 165–185 for a, but not 155–185 and not any
         * window for another id.
         */
        fun covers(start: Double, end: Double, id: String) = mediaId == id && from <= start && to >= end
    }

    /**
     * Short status text for one item; tail picks the beat grid from the track's tail instead of
     * its head.
     */
    fun describeAutomixLabel(item: MediaItem?, tail: Boolean): String {
        if (item == null) return "none"
        val analysis = analysisFor(item)
        val state = stateOf(item, analysis)
        if (state == TrackAnalysisState.ANALYSING) return "analysing\u2026"
        if (state == TrackAnalysisState.WAITING) return "waiting"
        if (state == TrackAnalysisState.FAILED || !analysis.isUsable()) return "failed"
        // A side grid, when present, overrides the whole-track tempo and confidence.
        val side = if (tail) analysis.tailBeats else analysis.headBeats
        val bpm = side?.bpm ?: analysis.bpm
        val confidence = side?.confidence ?: analysis.beatConfidence
        val key = analysis.key.takeUnless { it.isBlank() }?.let { " $it" }.orEmpty()
        val grid = if (side != null) "model grid" else "dsp grid"
        val refining = if (state == TrackAnalysisState.REFINING) ", refining" else ""
        // Locale.ROOT keeps the decimal point fixed. Example result: "analysed (124 BPM, dsp grid
        // 0.87, refining)" for a blank key.
        val confidenceText = "%.2f".format(Locale.ROOT, confidence)
        return "analysed (${bpm.roundToInt()} BPM$key, $grid $confidenceText$refining)"
    }

    fun describeLoop(plan: LoopMix.Plan): String {
        fun side(pick: LoopMix.Pick): String {
            // Maps the ordinal positions 0 to 2 to text; any other ordinal throws.
            val checkedBy = when (pick.checkedBy.ordinal) {
                0 -> "lyrics"
                1 -> "mask"
                2 -> "lyrics + mask"
                else -> throw NoWhenBranchMatchedException()
            }
            return "${pick.bars}-bar, clear by $checkedBy"
        }
        val outBpm = plan.out.bpm.roundToInt()
        val inn = plan.inn
        val fold = plan.fold
        // The incoming tempo is divided by the fold before comparing. Example: outgoing 124 and
        // incoming 62 with fold 0.5 print "124 BPM (next in half time)".
        val inBpm = (inn.bpm / fold).roundToInt()
        val tempo = if (outBpm == inBpm) "$outBpm BPM"
            else "$outBpm \u2192 $inBpm BPM over ${plan.rampBars} bars"
        val foldNote = if (fold > 1.0) " (next in double time)" else if (fold < 1.0) " (next in half time)" else ""
        return "out ${side(plan.out)} \u00b7 in ${side(inn)} \u00b7 $tempo$foldNote"
    }

    private fun configuredFadeMs(): Long = AppSettings.crossfadeSeconds.value.toLong() * 1000L

    /**
     * True when the item has no uri, or its uri has no v parameter and its authority is source.
     * Such items refuse the loop mix.
     */
    private fun isSourceBacked(item: MediaItem): Boolean {
        val uri = item.localConfiguration?.uri
        if (uri != null && (uri.getQueryParameter("v") != null || uri.authority != "source")) return false
        return true
    }

    /**
     * About ten seconds of audio at the current speed plus one second. Example: speed 1.5 gives
     * 16000 ms; speeds below 1 count as 1, giving 11000 ms.
     */
    private fun maxReadAheadMs(player: ExoPlayer): Long {
        val speed = player.playbackParameters.speed
        return (10_000L * speed.coerceAtLeast(1f)).roundToLong() + 1_000L
    }

    /**
     * Deck for the preview: tempo and key are blanked while the analysis is unusable, and the
     * duration falls back to the analysis length.
     */
    private fun previewDeck(
        item: MediaItem, analysis: TrackAnalysis, durationMs: Long, analysing: Boolean, from: Double, to: Double,
    ): MixDeck {
        val meta = item.mediaMetadata
        return MixDeck(
            meta.title?.toString().orEmpty(),
            meta.artist?.toString().orEmpty(),
            meta.artworkUri?.toString(),
            if (analysis.isUsable()) analysis.bpm else 0.0,
            if (analysis.isUsable()) analysis.key else "",
            durationMs.takeIf { it > 0L } ?: (analysis.duration * 1000).roundToLong(),
            from,
            to,
            analysing = analysing,
        )
    }

    /**
     * Deck for the live view; the duration comes from the player when it is known.
     */
    private fun viewDeck(item: MediaItem, player: ExoPlayer, analysis: TrackAnalysis, from: Double, to: Double): MixDeck {
        val meta = item.mediaMetadata
        val duration = player.duration
        return MixDeck(
            meta.title?.toString().orEmpty(),
            meta.artist?.toString().orEmpty(),
            meta.artworkUri?.toString(),
            analysis.bpm,
            analysis.key,
            duration.takeIf { it != C.TIME_UNSET && it > 0L } ?: (analysis.duration * 1000).roundToLong(),
            from,
            to,
        )
    }

    /** Duration carried in the item's `d` query parameter (seconds), or 0. */
    private fun queuedDurationMs(item: MediaItem): Long {
        // Items without a uri, or with a missing or non-numeric d, give 0.
        val uri = item.localConfiguration?.uri ?: return 0L
        val seconds = runCatching { uri.getQueryParameter("d") }.getOrNull()?.toLongOrNull() ?: return 0L
        // Example: d=215 gives 215000 ms; zero or negative values give 0.
        return if (seconds > 0L) 1000L * seconds else 0L
    }

    /**
     * Plan renders are always advanced. The grid is beats per fade; for example a 16 s fade with
     * 0.5 s beats gives 32, and a plan with no beat gives 0, which disables snapping.
     */
    private fun renderFor(plan: TransitionPlan): Render = Render(
        plan.transitionStyle, plan.bassSwap, plan.bassSwapFraction, plan.filterSweep, plan.filterVariant,
        plan.vocalOverlap, true, if (plan.beatSeconds > 0.0) plan.fadeSeconds / plan.beatSeconds else 0.0,
        plan.phaseLock, plan.echoSeconds,
    )

    /**
     * Leaves the player empty, unheld, at full volume and at the user playback speed.
     */
    private fun retire(player: ExoPlayer) {
        player.stop()
        player.clearMediaItems()
        player.setPauseAtEndOfMediaItems(false)
        player.volume = 1f
        player.setPlaybackSpeed(AppSettings.playbackSpeed.value.toFloat())
    }

    private fun toTransitionInfo(item: MediaItem, durationMs: Long): TransitionTrackInfo {
        val meta = item.mediaMetadata
        return TransitionTrackInfo(
            item.mediaId, meta.title?.toString().orEmpty(), durationMs, meta.artist?.toString().orEmpty(),
        )
    }

    /**
     * Merges the current decoded waves into a published view; ids are the outgoing and incoming
     * media ids the view was built for.
     */
    fun withWaves(view: MixTransitionView, ids: Pair<String, String>?): MixTransitionView {
        fun with(deck: MixDeck, wave: DeckWave?, id: String?): MixDeck {
            var result = deck
            // A wave replaces the deck's bands and window only when it was decoded for this deck's
            // id.
            if (wave != null && wave.mediaId == id) {
                val bands = wave.bands
                result = MixDeck(deck.title, deck.artist, deck.artworkUrl, deck.bpm, deck.key, deck.durationMs,
                    wave.from, wave.to, bands.low, bands.mid, bands.high, deck.analysing, deck.decoding)
            }
            // The decoding flag follows pendingWaveIds; when it already matches, the same deck
            // object is returned.
            val decoding = id != null && pendingWaveIds.contains(id)
            if (decoding == result.decoding) return result
            return MixDeck(result.title, result.artist, result.artworkUrl, result.bpm, result.key, result.durationMs,
                result.waveStart, result.waveEnd, result.low, result.mid, result.high, result.analysing, decoding)
        }
        return MixTransitionView(
            with(view.outgoing, outgoingWave, ids?.first),
            with(view.incoming, incomingWave, ids?.second),
            view.outStart, view.outEnd, view.inStart, view.inEnd, view.beats,
            view.beatMarks, view.fadeOut, view.fadeIn, view.bassSwapAt,
        )
    }

    /**
     * Asks at most once per media id; the IO coroutine fills lyric spans for
     * considerSmartTransition to read on later ticks.
     */
    fun askLyrics(item: MediaItem, durationMs: Long) {
        val mediaId = item.mediaId
        if (!lyricsAsked.add(mediaId)) return
        scope.launch(Dispatchers.IO) {
            askLyricSpans(mediaId, item, durationMs)
        }
    }

    /**
     * Aborts whatever transition is in progress; idle and already-bailing states are left alone.
     */
    fun bail() {
        val phase = this.phase
        if (phase == Phase.IDLE || phase == Phase.BAILING) return
        // Loop mixes are torn down by loopBail without a seek.
        if (phase == Phase.LOOP_ARMING || phase == Phase.LOOP_RUNNING) {
            loopBail(false)
            return
        }
        AppSettings.smartMixInProgress.value = false
        AppSettings.smartMixBlend.value = null
        clearMixView()
        // Before the fade itself starts, nothing is audible yet, so finish undoes everything at
        // once.
        if (!handedOff && this.phase != Phase.FADING) {
            finish()
            return
        }
        // The player keeping the queue is put back to full volume and the other one's current
        // level is recorded; the next tick sees BAILING and calls finish.
        filters.open()
        if (handedOff) incoming?.volume = 1f else outgoing?.volume = 1f
        val fading = if (handedOff) outgoing else incoming
        bailFromGain = fading?.volume ?: 0f
        bailStartedAt = SystemClock.elapsedRealtime()
        this.phase = Phase.BAILING
    }

    /** Writes the beat phase and beat length at [seconds] into [beatScratch]; false without a grid. */
    fun beatAt(analysis: TrackAnalysis, seconds: Double): Boolean {
        // Beat length from the tempo, for example 120 BPM gives 0.5 s.
        var beat = if (analysis.bpm > 0.0) 60.0 / analysis.bpm else 0.0
        val interval = analysis.beatInterval
        // The measured interval wins when there is no tempo or when it is within 25% of it, which
        // rejects half- and double-time intervals.
        if (interval > 0.0 && (beat <= 0.0 || abs(interval / beat - 1.0) < 0.25)) {
            beat = interval
        } else if (!(beat > 0.0)) {
            return false
        }
        val downbeats = analysis.downbeats
        // next is the index of the first downbeat after seconds; an exact hit counts as the bar it
        // starts.
        val found = downbeats.binarySearch(seconds)
        val next = if (found >= 0) found + 1 else -found - 1
        val anchor: Double
        // Inside known bars the beat is refit to the bar. Example: downbeats 10.0 and 12.02 with a
        // 0.5 s beat give 4 beats of 0.505 s. Counts outside 1 to 8 keep the original beat.
        if (next >= 1 && next < downbeats.size) {
            anchor = downbeats[next - 1]
            val bar = downbeats[next] - anchor
            val beats = (bar / beat).roundToInt()
            if (beats in 1..8) beat = bar / beats
        } else {
            // Before the first downbeat the anchor is firstBeat; after the last one it is the last
            // downbeat.
            anchor = if (next >= 1) downbeats[next - 1] else analysis.firstBeat
        }
        if (beat <= 0.0 || !beat.isFinite()) return false
        // The double modulo keeps the phase in [0, beat) even before the anchor. Example: 11.3 s
        // with anchor 10.0 and beat 0.505 gives 0.29.
        beatScratch[0] = ((seconds - anchor) % beat + beat) % beat
        beatScratch[1] = beat
        return true
    }

    /**
     * Arms a fade: loads the standby player and sets the ramp, deadline and render. It returns
     * false when there is no second player or no next item. Must be followed by the ticker's
     * driveArming.
     */
    fun begin(
        fadeMs: Long, fadeEndMs: Long, smartFadeActive: Boolean, cueMs: Long,
        incomingPlaybackRate: Double, outgoingPlaybackRate: Double, rampStepMs: Long,
        render: Render, planInFlight: TransitionPlan?,
    ): Boolean {
        val out = active()
        val inn = standby()
        if (out === inn) return false
        val nextIndex = out.nextMediaItemIndex
        if (nextIndex == C.INDEX_UNSET) return false
        // Any earlier tempo ease stops at once so it cannot fight the new ramp.
        endEase(false)
        this.fadeMs = fadeMs
        this.fadeEndMs = fadeEndMs
        this.smartFadeActive = smartFadeActive
        incomingCueTimeMs = cueMs.coerceAtLeast(0L)
        this.incomingPlaybackRate = incomingPlaybackRate
        this.outgoingPlaybackRate = outgoingPlaybackRate
        // A ramp needs a step length; rampStepMs 0 means no ramp.
        val steps = if (rampStepMs > 0L) rampStepsFor(outgoingPlaybackRate) else 0
        rampSteps = steps
        this.rampStepMs = rampStepMs
        // The ramp ends where the fade starts. Example: fadeEnd 180000, fade 8000 and 3 steps of
        // 500 give 170500.
        rampStartMs = fadeEndMs - fadeMs - steps * rampStepMs
        rampStep = 0
        this.render = render
        this.planInFlight = planInFlight
        // Twelve seconds plus the ramp's own length to become ready.
        armDeadline = rampSteps * rampStepMs + (SystemClock.elapsedRealtime() + 12_000L)
        handedOff = false
        outgoing = out
        incoming = inn
        outgoingItemIndex = out.currentMediaItemIndex
        // The whole queue is copied so the incoming can continue past the next item once it takes
        // over.
        val items = (0 until out.mediaItemCount).map { out.getMediaItemAt(it) }
        queuedItemCount = items.size
        holdAtEnd(out)
        inn.skipSilenceEnabled = out.skipSilenceEnabled
        inn.repeatMode = out.repeatMode
        inn.shuffleModeEnabled = out.shuffleModeEnabled
        inn.setPlaybackSpeed((AppSettings.playbackSpeed.value.toDouble() * this.incomingPlaybackRate).toFloat())
        inn.volume = 0f
        // Starts the incoming at the next item and the cue, muted and paused, so driveArming only
        // has to start it.
        inn.setMediaItems(items, nextIndex, incomingCueTimeMs)
        // Reports the item being armed and the id of the item after it, if any.
        items.getOrNull(nextIndex)?.let { nextItem ->
            val after = inn.nextMediaItemIndex
            val afterId = if (after != C.INDEX_UNSET) items.getOrNull(after)?.mediaId else null
            onArmIncoming(nextItem, afterId)
        }
        inn.playWhenReady = false
        inn.prepare()
        // Smart fades start decoding both waveforms now so the mix view has them by the fade.
        if (smartFadeActive && planInFlight != null) {
            val outItem = items.getOrNull(outgoingItemIndex)
            val inItem = items.getOrNull(nextIndex)
            if (outItem != null && inItem != null) {
                val duration = out.duration.takeIf { it != C.TIME_UNSET && it > 0L } ?: 0L
                val geometry = mixGeometry()
                prefetchMixWaves(outItem, inItem, duration, queuedDurationMs(inItem), geometry.outStart,
                    geometry.outEnd, geometry.inStart, geometry.ratio, true, true)
            }
        }
        phase = Phase.ARMING
        return true
    }

    /**
     * Rates within 0.0001 of 1 simply reset to the user speed.
     */
    fun beginEase(easing: ExoPlayer, easeRate: Double, analysis: TrackAnalysis) {
        val delta = easeRate - 1.0
        if (abs(delta) < 0.0001) {
            easing.setPlaybackSpeed(AppSettings.playbackSpeed.value.toFloat())
            return
        }
        var beat = analysis.beatInterval
        if (!(beat > 0.0)) beat = if (analysis.bpm > 0.0) 60.0 / analysis.bpm else 0.0
        // Example: rate 1.02 takes 3 steps of about 0.00667 each.
        easeStep = delta / rampStepsFor(easeRate)
        this.easeRate = easeRate
        // One step per beat, or 500 ms without tempo.
        easeStepMs = if (beat > 0.0) (beat * 1000).roundToLong() else 500L
        easeItemIndex = easing.currentMediaItemIndex
        easeNextAtMs = easing.currentPosition + easeStepMs
        this.easing = easing
        easing.setPlaybackSpeed((AppSettings.playbackSpeed.value.toDouble() * easeRate).toFloat())
    }

    /**
     * Fades only the active player: no incoming and no hand-off. driveSleepFade runs it on each
     * tick.
     */
    fun beginSleepFadeOut(fadeMs: Long) {
        val player = active()
        sleepFadeMs = fadeMs.coerceAtLeast(1L)
        sleepFadeStartPositionMs = player.currentPosition
        sleepFadeStartGain = player.volume
        outgoing = player
        outgoingItemIndex = player.currentMediaItemIndex
        incoming = null
        handedOff = false
        phase = Phase.SLEEP_FADE
    }

    /**
     * Cancels any decode and drops the waves, pending ids and failure times, then clears the
     * published view.
     */
    fun clearMixView() {
        mixViewJob?.cancel()
        mixViewJob = null
        mixWavePair = null
        mixViewIds = null
        outgoingWave = null
        incomingWave = null
        pendingWaveIds.clear()
        failedWaveAt.clear()
        AppSettings.smartMixView.value = null
    }

    /**
     * Run on every idle tick while smart fade is on. Plans the next transition, publishes the
     * marker and preview, and when due either starts a loop mix or arms a plain fade. previewOnly
     * publishes without arming.
     */
    fun considerSmartTransition(durationMs: Long, previewOnly: Boolean) {
        val player = active()
        val current = player.currentMediaItem ?: return
        val nextIndex = player.nextMediaItemIndex
        if (nextIndex == C.INDEX_UNSET) return
        val next = player.getMediaItemAt(nextIndex)
        // Items of video origin get no smart transition, and the marker is cleared.
        if (current.isVideoOrigin() || next.isVideoOrigin()) {
            AppSettings.smartTransitionWindow.value = null
            AppSettings.smartMixInProgress.value = false
            return
        }
        val nextDurationMs = nextItemDurationMs(nextIndex, next)
        requestAnalysisAround(player, durationMs)
        // A configured fade of 0 falls back to 6 s as the planner's default.
        val fadeSeconds = configuredFadeMs().takeIf { it > 0L }?.let { it / 1000.0 } ?: 6.0
        val analysis = analysisFor(current)
        val nextAnalysis = analysisFor(next)
        val states = AppSettings.smartAnalysis.value
        val durationSeconds = durationMs / 1000.0
        val plan = planTransition(
            analysis, nextAnalysis, toTransitionInfo(current, durationMs), toTransitionInfo(next, nextDurationMs),
            player.currentPosition / 1000.0, durationSeconds, fadeSeconds,
        )
        // One-line summary of the plan; it replaces the stored verdict only when it changes.
        val verdict = "${plan.reason}|${plan.transitionStyle}|fade=${(plan.fadeSeconds * 1000).roundToLong()}" +
            "|cue=${plan.incomingCueTime}|rate=${plan.incomingPlaybackRate}" +
            "|vocalOverlap=${"%.2f".format(Locale.ROOT, plan.vocalOverlap)}|advanced=true|lock=${plan.phaseLock}" +
            "|variant=${plan.filterVariant}|echo=${plan.echoSeconds}|blocked=${plan.blocked}" +
            "|policy=${plan.policyReasons.joinToString(",")}"
        if (verdict != lastPlanVerdict) lastPlanVerdict = verdict
        lastSmartPlan = plan
        lastSmartPlanStartMs = (plan.transitionStart * 1000).roundToLong()

        // Standing mix preview while the mix view is open and no mix is running.
        if (AppSettings.mixViewOpen.value && AppSettings.smartMixView.value == null) {
            mixPreviewAt = SystemClock.elapsedRealtime()
            val start = plan.transitionStart
            val style = plan.transitionStyle
            val end = max(plan.transitionEnd, start + 0.5)
            val cue = plan.incomingCueTime
            // Rates below 0.01 on the outgoing are raised to 0.01 to avoid dividing by zero.
            val ratio = plan.incomingPlaybackRate / plan.outgoingPlaybackRate.coerceAtLeast(0.01)
            // Example: start 170, end 178, ratio 1.02 and cue 30 give an incoming end of 38.16 s.
            val inEnd = (end - start) * ratio + cue
            val currentAnalysing = states.current == TrackAnalysisState.WAITING ||
                states.current == TrackAnalysisState.ANALYSING
            val nextAnalysing = states.next == TrackAnalysisState.WAITING ||
                states.next == TrackAnalysisState.ANALYSING
            val beatSeconds = if (analysis.isUsable()) plan.beatSeconds else 0.0
            val beats = if (beatSeconds > 0.0) ((end - start) / beatSeconds).roundToInt() else 0
            prefetchMixWaves(current, next, durationMs, nextDurationMs, start, end, cue, ratio,
                analysis.isUsable(), nextAnalysis.isUsable())
            val ids = current.mediaId to next.mediaId
            // Times are rounded to 1/20 s so small plan drift does not rebuild the preview.
            val key = "${current.mediaId}|${next.mediaId}|${Math.rint(start * 20.0)}|${Math.rint(end * 20.0)}" +
                "|${Math.rint(20.0 * cue)}|$beats|$currentAnalysing|$nextAnalysing|${analysis.bpm}" +
                "|${nextAnalysis.bpm}|${analysis.key}|${nextAnalysis.key}|$style|${plan.bassSwap}"
            if (key != mixPreviewKey || mixPreviewIds != ids || AppSettings.smartMixPreview.value == null) {
                mixPreviewKey = key
                val previewRender = renderFor(plan)
                // The curves read the render field, so the plan's render stands in briefly;
                // finally restores it even if a curve throws.
                val saved = render
                render = previewRender
                val (fadeOut, fadeIn) = try {
                    val fadeWallMs = ((plan.fadeSeconds * 1000).roundToLong() * ratio).toFloat()
                    // Both curves are sampled at 64 points from 0 to 1 for drawing.
                    FloatArray(64) { outgoingLevel(it / 63f, fadeWallMs).coerceIn(0f, 1f) } to
                        FloatArray(64) { mixRise(it / 63f).coerceIn(0f, 1f) }
                } finally {
                    render = saved
                }
                mixPreviewIds = ids
                val span = end - start
                // Each deck shows the mix window plus 24% of its length on either side, scaled by
                // the rate on the incoming.
                val outDeck = previewDeck(current, analysis, durationMs, currentAnalysing,
                    start - span * 0.24, span * 0.24 + end)
                val inDeck = previewDeck(next, nextAnalysis, nextDurationMs, nextAnalysing,
                    cue - span * 0.24 * ratio, span * 0.24 * ratio + inEnd)
                val marks = beatMarks(analysis, start, end, beatSeconds)
                // Marks the bass swap point when the style has one, otherwise -1.
                val swapAt = if (style == TransitionStyle.DJ_FILTER &&
                    plan.filterVariant == FilterTransitionVariant.BASS_HANDOFF) previewRender.filterSwapAtF
                    else if (previewRender.bassSwap) previewRender.swapAtF else -1f
                AppSettings.smartMixPreview.value = withWaves(
                    MixTransitionView(outDeck, inDeck, start, end, cue, inEnd, beats, marks, fadeOut, fadeIn, swapAt),
                    ids,
                )
            }
        }

        val pairKey = "${current.mediaId}->${next.mediaId}"
        // The first matching reason refuses the loop mix; null means it may be planned.
        val refusal = when {
            !LoopMixRenderer.available -> "no renderer"
            AppSettings.playbackSpeed.value.toFloat() != 1f -> "playback speed is not 1x"
            player.skipSilenceEnabled -> "skip silence is on"
            SleepTimer.afterTrack.value -> "sleep timer"
            states.current != TrackAnalysisState.ANALYSED || states.next != TrackAnalysisState.ANALYSED ->
                "waiting on analysis"
            isSourceBacked(current) || isSourceBacked(next) -> "analysed off another recording"
            else -> {
                val port = loopPortOf(player)
                // Needs a precise stereo output with a known sample rate, and a port behind the
                // standby player too.
                if (port == null || !port.precision || port.channelCount != 2 || port.sampleRate <= 0) {
                    "this output can't take it"
                } else if (loopPortOf(standby()) == null) {
                    "no standby sink"
                } else {
                    null
                }
            }
        }
        val loopPlan: LoopMix.Plan?
        if (refusal != null) {
            noteLoopVerdict(pairKey, null, refusal)
            loopPlan = null
        } else {
            // Lyric spans come in asynchronously, so the first passes usually end at waiting on
            // lyrics.
            askLyrics(current, durationMs)
            askLyrics(next, nextDurationMs)
            val outLyrics = lyricSpans[current.mediaId]
            val inLyrics = lyricSpans[next.mediaId]
            if (outLyrics != null && inLyrics != null) {
                // Identity hashes make any newly produced analysis object force a fresh plan.
                val planKey = "$pairKey|${System.identityHashCode(analysis)}|${System.identityHashCode(nextAnalysis)}"
                var planned = loopPlanned
                // Plan once per pair and analyses; re-plan only within 9 s of the planned loop.
                if (planKey != loopPlanKey ||
                    planned != null && !(planned.out.loopStart * 1000 - player.currentPosition >= 9000.0)) {
                    val why = StringBuilder()
                    val nextSeconds = nextDurationMs / 1000.0
                    // The loop cannot start sooner than 15 s from now.
                    val earliest = player.currentPosition / 1000.0 + 15.0
                    val outGrid = LoopMix.constantGrid(analysis)
                    if (outGrid == null) {
                        why.append("no grid on the outgoing song")
                        planned = null
                    } else {
                        val inGrid = LoopMix.constantGrid(nextAnalysis)
                        if (inGrid == null) {
                            why.append("no grid on the incoming song")
                            planned = null
                        } else {
                            val outRejections = LoopMix.Rejections()
                            val inRejections = LoopMix.Rejections()
                            // Searches the last 60 s of the song, but not before the earliest
                            // start, and ends half a second before the end.
                            val from = max(earliest, durationSeconds - 60.0)
                            val outClean = LoopMix.firstClean(
                                LoopMix.outgoingWindows(analysis, outGrid, from, durationSeconds - 0.5),
                                analysis, outLyrics.spans, outGrid.beatSec, outRejections)
                            if (outClean == null) {
                                why.append("outgoing: ")
                                why.append(outRejections)
                                planned = null
                            } else {
                                // Incoming windows end 16 beats plus 45 s in, and at least 20 s
                                // before its end. Example: 0.5 s beats give 53 s.
                                val until = min(inGrid.beatSec * 4 * 4 + 45.0, nextSeconds - 20)
                                val inClean = LoopMix.firstClean(
                                    LoopMix.incomingWindows(nextAnalysis, inGrid, until),
                                    nextAnalysis, inLyrics.spans, inGrid.beatSec, inRejections)
                                if (inClean == null) {
                                    why.append("incoming: ")
                                    why.append(inRejections)
                                    planned = null
                                } else {
                                    val bars = inClean.bars
                                    // The beat comes from the window itself: 8 bars over 15.36 s
                                    // give 0.48 s, so 125 BPM.
                                    val outBeat = (outClean.end - outClean.start) / (outClean.bars * 4)
                                    val inBeat = (inClean.end - inClean.start) / (bars * 4)
                                    val outBpm = 60.0 / outBeat
                                    val inBpm = 60.0 / inBeat
                                    // Same, double or half time: whichever lands the incoming nearest the outgoing tempo.
                                    val fold = doubleArrayOf(1.0, 2.0, 0.5).minBy { abs(ln(inBpm / it / outBpm)) }
                                    // About 2.5 BPM of change per bar, kept between 2 and 24 bars.
                                    // Example: 120 against 128 gives ceil(3.2) = 4.
                                    val rampBars = ceil(abs(inBpm / fold - outBpm) / 2.5).toInt().coerceIn(2, 24)
                                    val barsPerLoop = bars / fold
                                    // The ramp plus 6 bars is rounded up to whole incoming loops.
                                    // Example: 8-bar loops, fold 1 and a ramp of 4 give ceil(10/8)
                                    // × 8 = 16 bars.
                                    val totalBars = (ceil((rampBars + 6) / barsPerLoop) * barsPerLoop).roundToInt()
                                    planned = LoopMix.Plan(
                                        LoopMix.Pick(outClean.start, outClean.end, outClean.bars, outBeat, outBpm,
                                            outClean.vocal, outClean.checkedBy),
                                        LoopMix.Pick(inClean.start, inClean.end, inClean.bars, inBeat, inBpm,
                                            inClean.vocal, inClean.checkedBy),
                                        fold, rampBars, totalBars - 4 - rampBars, totalBars,
                                    )
                                }
                            }
                        }
                    }
                    loopPlanKey = planKey
                    loopPlanned = planned
                    // Shows which sides had synced lyrics, for example lyrics out/- when only the
                    // outgoing had them.
                    val lyricsNote = "lyrics ${if (outLyrics.spans != null) "out" else "-"}/" +
                        (if (inLyrics.spans != null) "in" else "-")
                    noteLoopVerdict(pairKey, planned, if (planned == null) "$why; $lyricsNote" else null)
                }
                loopPlan = planned
            } else {
                noteLoopVerdict(pairKey, null, "waiting on lyrics")
                loopPlan = null
            }
        }

        // A loop plan takes over only once the next stream is ready; otherwise the ordinary plan
        // below is used.
        if (loopPlan != null && nextStreamReady(next)) {
            val loopStartMs = (loopPlan.out.loopStart * 1000).roundToLong()
            // The marker runs from the loop start to the end of the track.
            AppSettings.smartTransitionWindow.value =
                TransitionWindow((loopStartMs.toFloat() / durationMs).coerceIn(0f, 1f), 1f)
            if (previewOnly) return
            plannedTransition = current.mediaId to loopStartMs
            holdAhead(player, durationMs)
            // Arming waits until the loop start is at most 12 s away.
            if (loopStartMs - player.currentPosition > 12_000L) return
            val standbyPlayer = standby()
            if (player === standbyPlayer) return
            val loopNextIndex = player.nextMediaItemIndex
            if (loopNextIndex == C.INDEX_UNSET) return
            // Both sinks are needed; without either, nothing is armed and the next tick tries
            // again.
            val outPort = loopPortOf(player) ?: return
            val inPort = loopPortOf(standbyPlayer) ?: return
            endEase(false)
            phase = Phase.LOOP_ARMING
            smartFadeActive = true
            handedOff = false
            outgoing = player
            incoming = standbyPlayer
            outgoingItemIndex = player.currentMediaItemIndex
            armDeadline = SystemClock.elapsedRealtime() + 8_000L
            holdAtEnd(player)
            val sampleRate = outPort.sampleRate
            // Level match between the two tracks. Example: 0.8 over 1.0 gives 0.8; a non-finite or
            // non-positive ratio becomes 1.
            val gainRatio = loudnessGain(next.mediaId) / loudnessGain(current.mediaId)
            val gain = gainRatio.takeIf { it.isFinite() && it > 0f } ?: 1f
            // The session is built off the ticker. A null session tears everything down without a
            // seek; success moves the phase to LOOP_RUNNING.
            loopBuildJob = scope.launch {
                val session = LoopMixSession.build(
                    player, standbyPlayer, loopNextIndex, outPort, inPort, loopPlan, current, next,
                    sampleRate, gain, durationMs, nextDurationMs, loopRegion,
                )
                if (session == null) {
                    loopBail(false)
                    return@launch
                }
                loopSession = session
                phase = Phase.LOOP_RUNNING
            }
            return
        }

        // The marker needs an unblocked plan, a known duration, a fully analysed current track, a
        // next track at least ANALYSED or REFINING, and a ready next stream.
        val showMarker = !plan.blocked && plan.markerVisible && durationMs > 0L &&
            states.current == TrackAnalysisState.ANALYSED &&
            MEASURED_ENOUGH_TO_ENTER_ON.contains(states.next) && nextStreamReady(next)
        // Reason text in the same order as the checks above, so the first failing check is named.
        val markerVerdict = when {
            showMarker -> "shown"
            plan.blocked -> "hidden: plan blocked (${plan.reason})"
            !plan.markerVisible -> "hidden: plan has no marker (${plan.reason})"
            durationMs <= 0L -> "hidden: no duration"
            states.current != TrackAnalysisState.ANALYSED -> "hidden: current is ${states.current}"
            !MEASURED_ENOUGH_TO_ENTER_ON.contains(states.next) -> "hidden: next is ${states.next}"
            else -> "hidden: next stream not ready"
        }
        if (markerVerdict != lastMarkerVerdict) lastMarkerVerdict = markerVerdict
        // Example: a transition at 170–178 s in a 200 s track marks 0.85 to 0.89.
        AppSettings.smartTransitionWindow.value = if (showMarker) TransitionWindow(
            (plan.transitionStart * 1000.0 / durationMs).toFloat().coerceIn(0f, 1f),
            (plan.transitionEnd * 1000.0 / durationMs).toFloat().coerceIn(0f, 1f),
        ) else null
        if (plan.blocked || previewOnly) return
        val planFadeMs = (plan.fadeSeconds * 1000).roundToLong()
        // A plan with no fade length arms nothing.
        if (planFadeMs <= 0L) return
        val startMs = (plan.transitionStart * 1000).roundToLong()
        plannedTransition = current.mediaId to startMs
        val untilStartMs = startMs - player.currentPosition
        // Within 30 s of the start, and with both analyses usable, waveform decoding begins.
        if (untilStartMs <= 30_000L && analysis.isUsable() && nextAnalysis.isUsable()) {
            prefetchMixWaves(current, next, durationMs, nextDurationMs, plan.transitionStart, plan.transitionEnd,
                plan.incomingCueTime, plan.incomingPlaybackRate / plan.outgoingPlaybackRate.coerceAtLeast(0.01),
                true, true)
        }
        // With the sleep timer set to stop after this track, the plan's start triggers a sleep
        // fade instead of a mix.
        if (SleepTimer.afterTrack.value) {
            if (untilStartMs <= 0L) beginSleepFadeOut(planFadeMs)
        } else {
            holdAhead(player, durationMs)
            val beatMs = (plan.beatSeconds * 1000).roundToLong()
            // The tempo ramp runs before the fade, so arming starts earlier by that much.
            val rampLeadMs = if (beatMs > 0L) rampStepsFor(plan.outgoingPlaybackRate) * beatMs else 0L
            // Arms once the start is within the ramp lead plus 4 s. Example: 3 steps of 500 ms arm
            // at 5500 ms before the start.
            if (untilStartMs <= rampLeadMs + 4_000L) {
                begin(planFadeMs, (plan.transitionEnd * 1000).roundToLong(), true,
                    (plan.incomingCueTime * 1000).roundToLong(), plan.incomingPlaybackRate,
                    plan.outgoingPlaybackRate, beatMs, renderFor(plan), plan)
            }
        }
    }

    /** Start the ticker that drives the armed transition. */
    fun start() {
        // The player that is active when start is called.
        val player = active()
        // The listener follows the active player. The ticker polls every 250 ms: it plans the
        // smart transition while automix is on and a song plays, drives arming, then the fade.
        if (listeningTo !== player) { listeningTo?.removeListener(listener); player.addListener(listener); listeningTo = player }
        // Any earlier ticker is cancelled so only one loop drives the phase.
        tickerJob?.cancel()
        tickerJob = scope.launch {
            while (isActive) {
                // Planning runs only while idle, so an armed or running transition is never
                // replanned.
                if (phase == Phase.IDLE && AppSettings.smartFadeEnabled.value && active().isPlaying) {
                    active().duration.takeIf { it > 0L }?.let { considerSmartTransition(it, false) }
                }
                // Each phase has one driver per tick. BAILING goes straight to finish, so a bail
                // settles within one tick.
                if (phase == Phase.ARMING) driveArming() else if (phase == Phase.FADING) driveFade()
                else if (phase == Phase.SLEEP_FADE) driveSleepFade() else if (phase == Phase.BAILING) finish()
                delay(250L)
            }
        }
    }

    /** While fading: rides both levels and filters by the outgoing's position in the fade, hands
     *  the session to the incoming at the render's hand-off point, and settles at the fade's end. */
    fun driveFade() {
        // Missing players end the fade.
        val out = outgoing ?: return finish()
        val inn = incoming ?: return finish()
        // Fade position from the outgoing's own position. Example: fadeEnd 180000, fade 8000 and
        // position 176000 give 0.5.
        val t = ((out.currentPosition - (fadeEndMs - fadeMs)).toFloat() / fadeMs.coerceAtLeast(1L)).coerceIn(0f, 1f)
        // The echo tail's decay is timed in fade time scaled by the rate ratio.
        out.volume = outgoingLevel(t, fadeMs * mixGeometry().ratio.toFloat())
        inn.volume = mixRise(t)
        rideFilters(t, t)
        // handOff returns at once after the first call, so this can run on every tick past the
        // point.
        if (t >= render.handoffAt) handOff(out, inn)
        // The outgoing stops at its end (held, or with nothing after it once handed off).
        if (t >= 1f || !out.playWhenReady || out.playbackState == Player.STATE_ENDED) finish()
    }

    /** While arming: rides the pre-fade filters and tempo ramp, then starts the fade once it is due
     *  and the incoming is ready. */
    fun driveArming() {
        // Lost players, a disabled fade, a missing next item or a paused outgoing all abort
        // arming.
        val out = outgoing ?: return bail()
        val inn = incoming ?: return bail()
        if ((if (smartFadeActive) !AppSettings.smartFadeEnabled.value else configuredFadeMs() <= 0L) || !(outgoing ?: active()).hasNextMediaItem()) return bail()
        if (!out.playWhenReady) return bail()
        // Past the deadline arming bails only if the incoming is still not ready.
        val armTimedOut = SystemClock.elapsedRealtime() > armDeadline
        val ready = inn.playbackState == Player.STATE_READY
        if (armTimedOut && !ready) return bail()
        // Progress includes the filter's lead so the audible filter change lands on time.
        val progress = if (fadeMs > 0L && fadeEndMs > 0L) {
            ((tracks.outgoingLeadMs() + out.currentPosition) - (fadeEndMs - fadeMs)).toFloat() / fadeMs
        } else 0f
        // The incoming stays at position 0; the outgoing moves only once progress is positive,
        // capped at 1.
        rideFilters(0f, progress.takeIf { it > 0f }?.coerceAtMost(1f))
        if (rampSteps > 0) {
            // Example: position 171200, ramp start 170500 and 500 ms steps give floorDiv(700, 500)
            // + 1 = 2, clamped to the step count.
            val cand = (Math.floorDiv(out.currentPosition - rampStartMs, rampStepMs) + 1L).toInt().coerceIn(0, rampSteps)
            if (cand > rampStep) {
                rampStep = cand
                // The rate moves linearly from 1 to the target, and speed is set only when the
                // step increases.
                val rate = (outgoingPlaybackRate - 1.0) * cand / rampSteps + 1.0
                out.setPlaybackSpeed((AppSettings.playbackSpeed.value.toDouble() * rate).toFloat())
            }
        }
        // Due once the outgoing is within one fade length of the fade end, or when there is no
        // fade end.
        val fadeDue = !(fadeEndMs > 0L && fadeEndMs - out.currentPosition > fadeMs)
        if (!fadeDue || !ready) return

        val out2 = outgoing ?: return bail()
        val inn2 = incoming ?: return bail()
        inn2.volume = 0f
        // The incoming starts muted; driveFade raises it.
        inn2.playWhenReady = true
        val now = SystemClock.elapsedRealtime()
        nudgeUntil = 0L
        lockCount = 0
        // Nulling the clock players makes both clocks restart from the fade start.
        outClock.player = null
        inClock.player = null
        lockQuietUntil = now + 300L
        // A ramp that has not finished yet jumps to the full rate.
        if (rampSteps > 0 && rampStep < rampSteps) {
            rampStep = rampSteps
            out2.setPlaybackSpeed((AppSettings.playbackSpeed.value.toDouble() * outgoingPlaybackRate).toFloat())
        }
        // Analyses are taken once here and kept until finish.
        outgoingAnalysis = out2.currentMediaItem?.let { analysisFor(it) } ?: TrackAnalysis()
        incomingAnalysis = inn2.currentMediaItem?.let { analysisFor(it) } ?: TrackAnalysis()
        // Forced so the blend is shown right away.
        publishBlend(out2, inn2, true)
        AppSettings.smartMixInProgress.value = isRealMix()
        if (isRealMix()) {
            val plan = planInFlight
            val outItem = out2.currentMediaItem
            val inItem = inn2.currentMediaItem
            if (plan != null && outItem != null && inItem != null) {
                val geometry = mixGeometry()
                val outStart = geometry.outStart
                val outEnd = geometry.outEnd
                val beatSeconds = plan.beatSeconds
                val beats = if (beatSeconds > 0.0) ((outEnd - outStart) / beatSeconds).roundToInt() else 0
                val marks = beatMarks(outgoingAnalysis, outStart, outEnd, beatSeconds)
                // Basic renders draw the fade without rate scaling.
                val rate = if (render.advanced) incomingPlaybackRate / outgoingPlaybackRate else 1.0
                val fadeWallMs = (fadeMs.toDouble() * rate).toFloat()
                val fadeOut = FloatArray(64) { outgoingLevel(it / 63f, fadeWallMs).coerceIn(0f, 1f) }
                val fadeIn = FloatArray(64) { mixRise(it / 63f).coerceIn(0f, 1f) }
                // The preview gives way to the live view.
                AppSettings.smartMixProgress.value = 0f
                mixViewIds = outItem.mediaId to inItem.mediaId
                AppSettings.smartMixPreview.value = null
                mixPreviewIds = null
                mixPreviewKey = ""
                val span = outEnd - outStart
                val ratio = geometry.ratio
                val swapAt = if (render.style == TransitionStyle.DJ_FILTER &&
                    render.filterVariant == FilterTransitionVariant.BASS_HANDOFF) render.filterSwapAtF
                    else if (render.bassSwap) render.swapAtF else -1f
                AppSettings.smartMixView.value = MixTransitionView(
                    viewDeck(outItem, out2, outgoingAnalysis, outStart - span * 0.24, span * 0.24 + outEnd),
                    viewDeck(inItem, inn2, incomingAnalysis, geometry.inStart - span * 0.24 * ratio,
                        span * 0.24 * ratio + geometry.inEnd),
                    outStart, outEnd, geometry.inStart, geometry.inEnd, beats, marks, fadeOut, fadeIn, swapAt,
                )
                // Adds any waves already decoded and the decoding flags.
                republishWaves()
            }
        }
        // Once the fade runs, the marker is removed.
        AppSettings.smartTransitionWindow.value = null
        phase = Phase.FADING
    }

    /**
     * Stops any tempo ease. soft changes speed under a short mute only when the easing player is
     * audible and active; otherwise speed changes at once.
     */
    fun endEase(soft: Boolean) {
        val easing = this.easing ?: return
        this.easing = null
        if (!soft) {
            softSpeedJob?.cancel()
            softSpeedJob = null
            easing.volume = 1f
            easing.setPlaybackSpeed(AppSettings.playbackSpeed.value.toFloat())
            return
        }
        val speed = AppSettings.playbackSpeed.value.toFloat()
        // Nothing to change when the speed already matches.
        if (abs(easing.playbackParameters.speed - speed) < 0.0001f) return
        if (easing.isPlaying && easing === active() && !(easing.volume <= 0f)) {
            softSpeedJob?.cancel()
            // Change speed under a brief dip so the switch doesn't click.
            softSpeedJob = scope.launch {
                val level = easing.volume
                easing.volume = 0f
                delay(30L)
                easing.setPlaybackSpeed(speed)
                delay(30L)
                easing.volume = level
            }
            return
        }
        // A paused, muted or inactive player changes speed directly.
        easing.setPlaybackSpeed(speed)
    }

    /**
     * Settles any phase back to idle: clears published mix state and filters, keeps the player
     * that carries the queue at full volume, and retires the other one.
     */
    fun finish() {
        // onSettled runs only when a transition was actually in progress.
        val settling = phase != Phase.IDLE
        if (settling) settledAt = SystemClock.elapsedRealtime()
        AppSettings.smartMixInProgress.value = false
        AppSettings.smartMixBlend.value = null
        clearMixView()
        releaseHold()
        // After hand-off with an echo-out the outgoing is muted first so its leftover tail stops.
        if (handedOff && render.echo) outgoing?.volume = 0f
        filters.open()
        filters.parkEchoes()
        onBlendHeadroom(1f)
        render = Render()
        nudgeUntil = 0L
        // After hand-off the incoming keeps playing and eases its rate back to 1, and the outgoing
        // is emptied.
        if (handedOff) {
            incoming?.let {
                it.volume = 1f
                beginEase(it, incomingPlaybackRate, incomingAnalysis)
            }
            outgoing?.let { retire(it) }
        } else {
            outgoing?.let {
                it.volume = 1f
                // Eases back from the rate actually reached. Example: target 1.02 and 2 of 3 steps
                // give about 1.0133; with no ramp this is 1.
                val reachedRate = (outgoingPlaybackRate - 1.0) * rampStep / rampSteps.coerceAtLeast(1) + 1.0
                if (reachedRate != 1.0) {
                    beginEase(it, reachedRate, it.currentMediaItem?.let { item -> analysisFor(item) } ?: TrackAnalysis())
                }
            }
            // Before hand-off the armed incoming is emptied and the outgoing continues.
            incoming?.let { retire(it) }
        }
        outgoing = null
        incoming = null
        handedOff = false
        outgoingItemIndex = -1
        queuedItemCount = 0
        incomingCueTimeMs = 0L
        incomingPlaybackRate = 1.0
        outgoingPlaybackRate = 1.0
        rampSteps = 0
        outgoingAnalysis = TrackAnalysis()
        incomingAnalysis = TrackAnalysis()
        phase = Phase.IDLE
        if (settling) onSettled()
    }

    /**
     * Pauses playback at the end of a sleep fade, restores the volume for the next play, and stops
     * the timer.
     */
    private fun finishSleepFade() {
        outgoing?.pause()
        outgoing?.volume = 1f
        SleepTimer.cancel()
        outgoing = null
        phase = Phase.IDLE
    }

    /** While sleep-fading: lowers the outgoing by its position in the fade, then settles, also
     *  once its track has ended or another one came up. */
    private fun driveSleepFade() {
        val out = outgoing ?: return finishSleepFade()
        // Example: start 100000, position 104000 and a 8000 ms fade give t 0.5, so half the
        // starting gain.
        val t = ((out.currentPosition - sleepFadeStartPositionMs).toFloat() / sleepFadeMs).coerceIn(0f, 1f)
        out.volume = sleepFadeStartGain * (1f - t)
        // A track change or end also ends the fade.
        if (t >= 1f || out.currentMediaItemIndex != outgoingItemIndex || out.playbackState == Player.STATE_ENDED) finishSleepFade()
    }

    /** Moves the rest of the queue onto [listeningTo] and makes it the listened-to player. */
    fun handOff(player: ExoPlayer, listeningTo: ExoPlayer) {
        // Idempotent per transition; finish resets the flag.
        if (handedOff) return
        // Items added to the outgoing's queue since begin are copied across.
        val rest = (queuedItemCount until player.mediaItemCount).map { player.getMediaItemAt(it) }
        if (rest.isNotEmpty()) {
            listeningTo.addMediaItems(rest)
            queuedItemCount = player.mediaItemCount
        }
        val previous = this.listeningTo
        if (previous !== listeningTo) {
            previous?.removeListener(listener)
            listeningTo.addListener(listener)
            this.listeningTo = listeningTo
        }
        handedOff = true
        // The callback gets the retiring player first.
        onHandoff(player, listeningTo)
        // A held outgoing drops the items after its current one so nothing plays on it after this
        // track.
        if (heldAtEnd === player && player.mediaItemCount > player.currentMediaItemIndex + 1) {
            player.removeMediaItems(player.currentMediaItemIndex + 1, player.mediaItemCount)
        }
    }

    /**
     * Example: 200000 ms duration, position 186000 and 11000 ms read-ahead: 14000 remaining is
     * within 3 s of read-ahead, so a hold is wanted, and since 14000 > 11000 it is set.
     */
    fun holdAhead(player: ExoPlayer, durationMs: Long) {
        val remainingMs = durationMs - player.currentPosition
        val readAheadMs = maxReadAheadMs(player)
        if (remainingMs <= 3_000L + readAheadMs) {
            holdWanted = true
            if (remainingMs > readAheadMs) holdAtEnd(player)
        }
    }

    /** Pauses [player] at the end of its item, unless its end is already within read-ahead. */
    fun holdAtEnd(player: ExoPlayer) {
        // Holding the same player again is a no-op.
        if (heldAtEnd === player) return
        val duration = player.duration
        if (duration == C.TIME_UNSET || duration <= 0L) return
        // Too close to the end to set a hold.
        if (duration - player.currentPosition <= maxReadAheadMs(player)) return
        // Only one player is held at a time.
        releaseHold()
        player.setPauseAtEndOfMediaItems(true)
        heldAtEnd = player
    }

    /**
     * Smart fades count as a real mix when they use a DJ style, a cue, or any rate change; plain
     * equal-power fades at the start of the track do not.
     */
    fun isRealMix(): Boolean =
        smartFadeActive && (render.style == TransitionStyle.DJ_BLEND ||
            render.style == TransitionStyle.DJ_FILTER ||
            incomingCueTimeMs > 0L || incomingPlaybackRate != 1.0 || outgoingPlaybackRate != 1.0)

    fun isTransitioning(): Boolean = phase != Phase.IDLE

    /**
     * Tears down a loop mix. seek puts the player that keeps playing at the mix's current track
     * position.
     */
    fun loopBail(seek: Boolean = true) {
        val session = loopSession
        loopBuildJob?.cancel()
        loopBuildJob = null
        loopAlignJob?.cancel()
        loopAlignJob = null
        loopSession = null
        val out = outgoing
        val inn = incoming
        val handedOff = this.handedOff
        // Mix time now, read before the ports are disarmed.
        val mixSeconds = session?.mixSeconds(System.nanoTime(), false)
        val tookOver = session != null && session.outPort.tookOver
        session?.outPort?.disarm()
        session?.inPort?.disarm()
        // Where the player should resume once the loop mix is torn down.
        val resumeMs: Long? = when {
            session == null -> null
            handedOff -> mixSeconds
                ?.let { LoopMix.positionAt(session.clock, LoopMix.Side.IN, it) }
                ?.let { (it * 1000).roundToLong() }
            tookOver -> {
                val seconds = mixSeconds?.takeIf { it >= 0.0 }
                    ?.let { LoopMix.positionAt(session.clock, LoopMix.Side.OUT, it) }
                    ?: session.plan.out.loopStart
                (seconds * 1000).roundToLong()
            }
            else -> null
        }
        // finish runs before the seek, so the seek targets an already restored player.
        finish()
        if (session != null) {
            val renderer = session.renderer
            // The renderer is closed on the scope, outside this call.
            scope.launch { renderer.close() }
        }
        val target = if (handedOff) inn else out
        // Without seek, only a taken-over outgoing that never handed off is moved.
        if (target != null && resumeMs != null && (seek || !handedOff && tookOver)) target.seekTo(resumeMs)
    }

    /**
     * Track position the listener should show during a running loop mix, or null outside one.
     */
    fun loopPositionMs(): Long? {
        if (phase != Phase.LOOP_RUNNING) return null
        val session = loopSession ?: return null
        val out = outgoing ?: return null
        val seconds = session.mixSeconds(System.nanoTime(), out.isPlaying) ?: return null
        if (seconds < 0.0) return null
        // After hand-off the incoming side's time is reported.
        val side = if (handedOff) LoopMix.Side.IN else LoopMix.Side.OUT
        val position = LoopMix.positionAt(session.clock, side, seconds) ?: return null
        return (position * 1000).roundToLong()
    }

    /**
     * The timeline's window duration when known, otherwise the d parameter, otherwise 0.
     */
    fun nextItemDurationMs(index: Int, item: MediaItem): Long {
        val timeline = active().currentTimeline
        if (!timeline.isEmpty) {
            val ms = Util.usToMs(timeline.getWindow(index, Timeline.Window(), 0L).durationUs)
            if (ms != C.TIME_UNSET && ms > 0L) return ms
        }
        return queuedDurationMs(item)
    }

    /**
     * Records the refusal and keeps only a changed verdict line.
     */
    private fun noteLoopVerdict(pair: String, plan: LoopMix.Plan?, loopRefusal: String?) {
        this.loopRefusal = loopRefusal
        val line = plan?.let {
            "loop mix at ${"%.2f".format(Locale.ROOT, it.out.loopStart)}s \u00b7 ${describeLoop(it)}"
        } ?: "no loop mix ($loopRefusal)"
        val verdict = "$pair: $line"
        if (verdict == lastLoopVerdict) return
        lastLoopVerdict = verdict
    }

    fun onSkipRequested() {
        // Skipping during any transition aborts it.
        if (phase != Phase.IDLE) bail()
    }

    /** Outgoing level at fade position [t]; with an echo-out, the decaying echo tail over [fadeWallMs]. */
    fun outgoingLevel(t: Float, fadeWallMs: Float): Float {
        // Example: echoAt 0.5, fadeWallMs 8000 and 0.5 s echoes at t 0.625 give 1000 ms since the
        // echo, so 2 repeats and a tail of 0.4² × 0.5 = 0.08. The fader part falls to 0 one
        // echoKill after echoAt.
        val render = render
        if (!render.echo) return mixFall(t)
        val sinceEchoMs = (t - render.echoAt.toFloat()) * fadeWallMs
        val repeats = if (sinceEchoMs > 0f) sinceEchoMs / (render.echoSecondsF * 1000f) else 0f
        val tail = if (sinceEchoMs > 0f) 0.4f.pow(repeats) * 0.5f else 0f
        return max((1.0 - ((t.toDouble() - render.echoAt) / render.echoKill).coerceIn(0.0, 1.0)).toFloat(), tail)
    }

    fun prefetchMixWaves(
        outItem: MediaItem, inItem: MediaItem, outDurationMs: Long, inDurationMs: Long,
        outStart: Double, outEnd: Double, inStart: Double, ratio: Double, wantOut: Boolean, wantIn: Boolean,
    ) {
        // Each window gets a margin of 24% of the span plus 3 s. Example: a span of 8 gives 4.92,
        // so 172–180 decodes 167.08–184.92.
        val span = (outEnd - outStart).coerceAtLeast(0.5)
        val margin = 0.24 * span + 3.0
        val outFrom = (outStart - margin).coerceAtLeast(0.0)
        val outTo = outEnd + margin
        val inFrom = (inStart - margin * ratio).coerceAtLeast(0.0)
        val inTo = (span + margin) * ratio + inStart
        val outId = outItem.mediaId
        val inId = inItem.mediaId
        val pair = "$outId->$inId"
        val previousPair = mixWavePair
        // Failure times matter only within a pair, so a new pair may retry.
        if (previousPair != null && previousPair != pair) failedWaveAt.clear()
        // A side is ready when it isn't wanted, failed within 5 s, or its wave already covers the
        // window without the 3 s slack.
        val outReady = !wantOut || waveFailedRecently(outId) ||
            outgoingWave?.covers(outFrom + 3.0, outTo - 3.0, outId) == true
        val inReady = !wantIn || waveFailedRecently(inId) ||
            incomingWave?.covers(inFrom + 3.0, inTo - 3.0, inId) == true
        if (outReady && inReady) return
        val job = mixViewJob
        // A running decode for the same pair is left alone.
        if (job != null && job.isActive && mixWavePair == pair) return
        job?.cancel()
        mixWavePair = pair
        pendingWaveIds.clear()
        if (!outReady) pendingWaveIds.add(outId)
        if (!inReady) pendingWaveIds.add(inId)
        // Publishes the decoding flags before the decode begins.
        republishWaves()
        mixViewJob = scope.launch {
            // Outgoing first, then incoming; each result is published as it arrives.
            if (!outReady) {
                val bands = withContext(Dispatchers.IO) { mixWaveform(outItem, outDurationMs, outFrom, outTo) }
                if (bands != null) outgoingWave = DeckWave(outId, outFrom, outTo, bands)
                else failedWaveAt[outId] = SystemClock.elapsedRealtime()
                pendingWaveIds.remove(outId)
                republishWaves()
            }
            if (!inReady) {
                val bands = withContext(Dispatchers.IO) { mixWaveform(inItem, inDurationMs, inFrom, inTo) }
                if (bands != null) incomingWave = DeckWave(inId, inFrom, inTo, bands)
                else failedWaveAt[inId] = SystemClock.elapsedRealtime()
                pendingWaveIds.remove(inId)
                republishWaves()
            }
        }
    }

    /**
     * Stops the ticker and any loop session, undoes holds, eases and filters, and clears
     * everything published. Afterwards start() is needed again.
     */
    fun release() {
        tickerJob?.cancel()
        tickerJob = null
        loopBuildJob?.cancel()
        loopAlignJob?.cancel()
        loopSession?.let { session ->
            session.outPort.disarm()
            session.inPort.disarm()
            val renderer = session.renderer
            scope.launch { renderer.close() }
        }
        loopSession = null
        endEase(false)
        releaseHold()
        listeningTo?.removeListener(listener)
        listeningTo = null
        active().volume = 1f
        AppSettings.smartMixInProgress.value = false
        AppSettings.smartMixBlend.value = null
        clearMixView()
        AppSettings.smartMixPreview.value = null
        filters.open()
        filters.parkEchoes()
        onBlendHeadroom(1f)
    }

    fun releaseHold() {
        heldAtEnd?.setPauseAtEndOfMediaItems(false)
        heldAtEnd = null
    }

    fun republishWaves() {
        // Only views already published are refreshed.
        AppSettings.smartMixView.value?.let { AppSettings.smartMixView.value = withWaves(it, mixViewIds) }
        AppSettings.smartMixPreview.value?.let { AppSettings.smartMixPreview.value = withWaves(it, mixPreviewIds) }
    }

    /**
     * Asks for analysis of the current and next items unless either is of video origin.
     */
    fun requestAnalysisAround(player: ExoPlayer, durationMs: Long) {
        val current = player.currentMediaItem ?: return
        val nextIndex = player.nextMediaItemIndex
        if (nextIndex == C.INDEX_UNSET) return
        val next = player.getMediaItemAt(nextIndex)
        if (current.isVideoOrigin() || next.isVideoOrigin()) return
        requestAnalysis(current, durationMs)
        requestAnalysis(next, nextItemDurationMs(nextIndex, next))
    }

    /**
     * Usable and still running means REFINING; usable means ANALYSED; running means ANALYSING; a
     * ready status with no usable result means FAILED; anything else is WAITING.
     */
    fun stateOf(item: MediaItem, analysis: TrackAnalysis): TrackAnalysisState {
        if (analysis.isUsable()) {
            return if (analysisRunningFor(item)) TrackAnalysisState.REFINING else TrackAnalysisState.ANALYSED
        }
        if (analysisRunningFor(item)) return TrackAnalysisState.ANALYSING
        if (analysis.status == "ready") return TrackAnalysisState.FAILED
        return TrackAnalysisState.WAITING
    }

    /** Whether the waveform decode for [mediaId] failed within the last 5 s. */
    fun waveFailedRecently(mediaId: String): Boolean {
        // No recorded failure means not failed.
        val at = failedWaveAt[mediaId] ?: return false
        return SystemClock.elapsedRealtime() - at < 5_000L
    }

    /** A track's sung stretches from its synced lyrics; null spans when it has none. */
    class LyricSpans(val spans: List<LoopMix.Span>?)

    /** Where the controller is in a transition. */
    enum class Phase { IDLE, MEASURING, FETCHING, ARMING, ALIGNED, FADING, BAILING, FAILED, LOOP_ARMING, LOOP_RUNNING, SLEEP_FADE }

    companion object {
        /**
         * Analysis states good enough to show the marker on the incoming track.
         */
        val MEASURED_ENOUGH_TO_ENTER_ON = setOf(TrackAnalysisState.ANALYSED, TrackAnalysisState.REFINING)
    }
}
