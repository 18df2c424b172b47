package com.music.bitchord.playback.loopmix

import androidx.collection.LruCache
import com.music.bitchord.playback.smart.LoopMix
import kotlin.math.roundToLong

/**
 * One in-flight crossfade: the incoming port playing under the outgoing loop.
 */
internal class LoopMixSession(
    val plan: LoopMix.Plan,
    val clock: LruCache,
    val renderer: LoopMixRenderer,
    val sampleRate: Int,
) {
    /**
     * Both ports must be assigned before offsetNow or mixSeconds is called, or lateinit access
     * throws.
     */
    lateinit var inPort: LoopMixPort
    lateinit var outPort: LoopMixPort

    var inStartAt: Double = 0.0

    var inStartTrack: Double = 0.0

    /** The out loop's start, in microseconds. */
    val takeoverUs: Long = (plan.out.loopStart * 1_000_000.0).roundToLong()

    /** The element's track time at the moment this session was created. */
    val handoverTrack: Double = clock.elementTrackTime

    /** Element-vs-mix error (ms); NaN until measured. */
    var alignedErrorMs: Double = Double.NaN

    /** How far the element runs ahead of the mix, from the two port clocks (null until both ready). */
    fun offsetNow(basisAt: Long): Double? {
        // Null as soon as either port has no presented position yet.
        val mix = mixSeconds(basisAt, precise = true) ?: return null
        val inNow = inPort.presentedSeconds(basisAt, precise = true) ?: return null
        // With handoverTrack 10.0, elementAt 3.0 and mix 2.0, the expected element time is 9.0; an
        // inNow of 9.5 gives 0.5.
        return inNow - (handoverTrack - (clock.elementAt - mix))
    }

    /** Seconds into the mix: the outgoing port's presented position past the out loop's start. */
    fun mixSeconds(basisAt: Long, precise: Boolean): Double? {
        val presented = outPort.presentedSeconds(basisAt, precise) ?: return null
        // Negative before the out loop's start, e.g. presented 9.8 with loopStart 10.0 gives -0.2.
        return presented - plan.out.loopStart
    }
}
