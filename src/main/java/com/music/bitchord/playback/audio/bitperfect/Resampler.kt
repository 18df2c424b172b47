package com.music.bitchord.playback.audio.bitperfect

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * A rational polyphase resampler: [upFactor] / [downFactor] is the target rate over the source rate,
 * each output frame a windowed-sinc sum over [taps] input frames of [history]. Input frames are
 * written at [filled]; the current window starts at [start] and sits [phase] / [upFactor] of a frame
 * past it. [pushed] and [pulled] count frames in and out since the last reset.
 */
internal class Resampler(sourceRate: Int, targetRate: Int, val channels: Int) {
    val upFactor: Long
    val downFactor: Long

    init {
        val g = gcd(sourceRate, targetRate)
        upFactor = (targetRate / g).toLong()
        downFactor = (sourceRate / g).toLong()
    }

    val halfTaps = HALF_TAPS
    val taps = 2 * HALF_TAPS

    /** Room for a few windows before [makeRoom] moves the history down. */
    private val capacity = taps * 8
    val history = DoubleArray(capacity * channels)
    var filled = halfTaps - 1
    var start = 0
    var phase = 0
    var pushed = 0L
    var pulled = 0L

    /** One kernel per phase, each summing to one, cut off at the lower of the two Nyquists. */
    private val kernels = Array(upFactor.toInt()) { p ->
        val cutoff = minOf(1.0, upFactor.toDouble() / downFactor) * 0.95
        val k = DoubleArray(taps) { i ->
            val d = i - (halfTaps - 1) - p.toDouble() / upFactor
            val x = PI * cutoff * d
            val sinc = if (d == 0.0) 1.0 else sin(x) / x
            // Blackman window over the span of the taps.
            val w = (i + 1.0 - p.toDouble() / upFactor) / (taps + 1)
            sinc * (0.42 - 0.5 * cos(2 * PI * w) + 0.08 * cos(4 * PI * w))
        }
        val sum = k.sum()
        DoubleArray(taps) { k[it] / sum }
    }

    /** Makes room for one more input frame at [filled], moving the live window to the front when full. */
    fun makeRoom() {
        if (filled < capacity) return
        history.copyInto(history, 0, start * channels, filled * channels)
        filled -= start
        start = 0
    }

    /** Writes the next output frame into [frame] and moves the window on by the rate ratio. */
    fun pull(frame: DoubleArray) {
        val kernel = kernels[phase]
        for (ch in 0 until channels) {
            var acc = 0.0
            var at = start * channels + ch
            for (k in kernel) {
                acc += k * history[at]
                at += channels
            }
            frame[ch] = acc
        }
        val next = phase + downFactor
        start += (next / upFactor).toInt()
        phase = (next % upFactor).toInt()
        pulled++
    }

    private companion object {
        const val HALF_TAPS = 16

        tailrec fun gcd(a: Int, b: Int): Int = if (b == 0) a else gcd(b, a % b)
    }
}
