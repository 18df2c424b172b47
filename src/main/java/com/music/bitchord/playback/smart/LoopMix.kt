package com.music.bitchord.playback.smart

import android.content.ContentResolver
import android.media.MediaDataSource
import android.net.Uri
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Planning for the loop mix: the outgoing track's last bars are looped while the incoming
 * track's first bars loop under it and the tempo ramps across. A loop must sit on a constant beat
 * grid and be clear of singing, by the synced lyrics, the vocal mask, or both.
 */
object LoopMix {
    /** A [MediaDataSource] over the file behind [uri], or null when it can't be opened. */
    fun open(resolver: ContentResolver, uri: Uri): MediaDataSource? {
        val fd = resolver.openFileDescriptor(uri, "r") ?: return null
        val channel = java.io.FileInputStream(fd.fileDescriptor).channel
        return object : MediaDataSource() {
            override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
                if (position >= channel.size()) return -1
                return channel.read(java.nio.ByteBuffer.wrap(buffer, offset, size), position)
            }
            override fun getSize(): Long = channel.size()
            override fun close() { channel.close(); fd.close() }
        }
    }

    /** A synced lyric line as the planner reads it (times in ms). */
    data class Line(val timeMs: Long, val endMs: Long?, val blank: Boolean)

    /**
     * A stretch with singing, in seconds: [start]..[end], of which [sureEnd] is as far as the
     * singing is known to last.
     */
    data class Span(val start: Double, val end: Double, val sureEnd: Double)

    /** A constant beat grid: a downbeat at [anchor] and one beat every [beatSec]. */
    data class Grid(val anchor: Double, val beatSec: Double) {
        val barSec: Double get() = beatSec * BEATS_PER_BAR

        /** The first downbeat at or after [t]. */
        fun downbeatFrom(t: Double): Double = anchor + ceil((t - anchor) / barSec - 1e-9) * barSec
    }

    enum class CheckedBy { LYRICS, MASK, LYRICS_AND_MASK }

    /** A candidate loop of [bars] bars; [vocal] is the share of it with singing once checked. */
    data class Window(
        val start: Double,
        val end: Double,
        val bars: Int,
        val vocal: Double = 0.0,
        val checkedBy: CheckedBy = CheckedBy.LYRICS,
    )

    /** Why candidates were turned down, counted per reason. */
    class Rejections {
        private val counts = LinkedHashMap<String, Int>()

        fun add(reason: String) {
            counts[reason] = (counts[reason] ?: 0) + 1
        }

        override fun toString(): String =
            if (counts.isEmpty()) "no candidates" else counts.entries.joinToString(", ") { "${it.value} ${it.key}" }
    }

    /** One side's loop: [loopStart]..[loopEnd] of [bars] bars at [beatSec] (or [bpm]). */
    data class Pick(
        val loopStart: Double,
        val loopEnd: Double,
        val bars: Int,
        val beatSec: Double,
        val bpm: Double,
        val vocal: Double,
        val checkedBy: CheckedBy,
    )

    /**
     * Both loops, the incoming tempo [fold] (1, 2 or 0.5) that lands nearest the outgoing, the
     * [rampBars] the tempo moves over, the bars held after it, and the mix length in bars.
     */
    data class Plan(
        val out: Pick,
        val inn: Pick,
        val fold: Double,
        val rampBars: Int,
        val holdBars: Int,
        val totalBars: Int,
    )

    enum class Side { OUT, IN }

    /**
     * Where each deck's track stands as the mix runs. The mix counts beats from the out loop's
     * start: four bars at the outgoing tempo, [Plan.rampBars] gliding to the folded incoming tempo,
     * then held there. [times] holds the mix seconds at each mix beat. The outgoing repeats its loop
     * for the whole mix; the incoming repeats its loop from the start of the mix and, after
     * [Plan.totalBars] (whole loops), runs on past its loop end: the incoming player takes over at
     * mix second [elementAt], [elementTrackTime] into its track.
     */
    class Clock(val plan: Plan, val times: DoubleArray) {
        val elementAt: Double get() = times.last()
        val elementTrackTime: Double get() = plan.inn.loopEnd
    }

    /** The mix clock of [plan]. */
    fun clock(plan: Plan): Clock {
        val beats = plan.totalBars * BEATS_PER_BAR
        val entry = 4 * BEATS_PER_BAR
        val ramp = plan.rampBars * BEATS_PER_BAR
        val outBeat = plan.out.beatSec
        val inBeat = plan.inn.beatSec * plan.fold
        val times = DoubleArray(beats + 1)
        for (b in 0 until beats) {
            // Each beat lasts as long as the tempo at its middle gives.
            val share = ((b + 0.5 - entry) / ramp).coerceIn(0.0, 1.0)
            times[b + 1] = times[b] + outBeat + (inBeat - outBeat) * share
        }
        return Clock(plan, times)
    }

    /**
     * The track second heard on [side] at [mixSeconds] into the mix, or null where that side is
     * silent: before the mix for both, after it for the outgoing.
     */
    fun positionAt(clock: Clock, side: Side, mixSeconds: Double): Double? {
        val times = clock.times
        if (mixSeconds < 0.0) return null
        val plan = clock.plan
        if (mixSeconds >= clock.elementAt) {
            return if (side == Side.IN) clock.elementTrackTime + (mixSeconds - clock.elementAt) else null
        }
        // The mix beat, whole and fraction, from the beat times.
        var lo = 0
        var hi = times.size - 1
        while (hi - lo > 1) {
            val mid = (lo + hi) / 2
            if (times[mid] <= mixSeconds) lo = mid else hi = mid
        }
        val beat = lo + (mixSeconds - times[lo]) / (times[lo + 1] - times[lo])
        val pick = if (side == Side.OUT) plan.out else plan.inn
        val trackBeats = if (side == Side.OUT) beat else beat * plan.fold
        val loop = pick.loopEnd - pick.loopStart
        return pick.loopStart + (trackBeats * pick.beatSec) % loop
    }

    private const val BEATS_PER_BAR = 4

    /** Loop lengths tried, longest first. */
    private val LOOP_BARS = intArrayOf(8, 4)

    /**
     * The track's grid when its downbeats keep one tempo: at least 4 downbeats, each within a
     * tenth of a bar of the grid laid from the first at [TrackAnalysis.beatSeconds].
     */
    fun constantGrid(a: TrackAnalysis): Grid? {
        if (!a.isUsable()) return null
        val beat = a.beatSeconds
        if (beat <= 0.0) return null
        val downs = a.downbeats
        if (downs.size < 4) return null
        val bar = beat * BEATS_PER_BAR
        val anchor = downs.first()
        val onGrid = downs.all { d ->
            val bars = (d - anchor) / bar
            abs(bars - bars.roundToInt()) < 0.1
        }
        return if (onGrid) Grid(anchor, beat) else null
    }

    /** Outgoing loops that start on a downbeat at or after [from] and end by [until], earliest first. */
    fun outgoingWindows(a: TrackAnalysis, grid: Grid, from: Double, until: Double): List<Window> {
        val result = ArrayList<Window>()
        var start = grid.downbeatFrom(maxOf(from, 0.0))
        while (start < until) {
            for (bars in LOOP_BARS) {
                val end = start + bars * grid.barSec
                if (end <= until && end <= a.duration) result += Window(start, end, bars)
            }
            start += grid.barSec
        }
        return result
    }

    /** Incoming loops from its first downbeat on, ending by [until], earliest first. */
    fun incomingWindows(a: TrackAnalysis, grid: Grid, until: Double): List<Window> =
        outgoingWindows(a, grid, grid.downbeatFrom(0.0), until)

    /**
     * The first window with no singing in it. Singing is known from the lyric [spans] and the
     * analysis's vocal mask; a window neither can speak for is not taken.
     */
    fun firstClean(
        windows: List<Window>,
        a: TrackAnalysis,
        spans: List<Span>?,
        beatSec: Double,
        rejections: Rejections,
    ): Window? {
        val mask = a.vocalMask
        if (spans == null && mask == null) {
            rejections.add("unchecked (no lyrics or vocal mask)")
            return null
        }
        val checkedBy = when {
            spans != null && mask != null -> CheckedBy.LYRICS_AND_MASK
            spans != null -> CheckedBy.LYRICS
            else -> CheckedBy.MASK
        }
        // Singing that runs into the loop by less than half a beat is let through.
        val slack = beatSec / 2
        for (w in windows) {
            val sung = listOfNotNull(spans, mask).flatten()
                .sumOf { s -> (minOf(s.end, w.end) - maxOf(s.start, w.start)).coerceAtLeast(0.0) }
            val share = sung / (w.end - w.start)
            if (sung > slack) {
                rejections.add("sung over")
                continue
            }
            return w.copy(vocal = share, checkedBy = checkedBy)
        }
        if (windows.isEmpty()) rejections.add("no room")
        return null
    }
}
