package com.music.bitchord.playback.loopmix

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.music.bitchord.playback.smart.LoopMix
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One in-flight crossfade: the incoming port playing under the outgoing loop.
 */
internal class LoopMixSession(
    val plan: LoopMix.Plan,
    val clock: LoopMix.Clock,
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

    companion object {
        /**
         * Decodes both decks through [region] off the main thread, sets up the renderer and arms
         * the two ports: the outgoing hands over to the mix at its loop start, the incoming player
         * is loaded with the outgoing queue at [nextIndex], paused where it takes over. Null when a deck can't be decoded or no renderer can be made.
         */
        suspend fun build(
            out: ExoPlayer, into: ExoPlayer, nextIndex: Int, outPort: LoopMixPort, inPort: LoopMixPort,
            plan: LoopMix.Plan, outItem: MediaItem, inItem: MediaItem, sampleRate: Int, inLevel: Float,
            durationMs: Long, nextDurationMs: Long,
            region: (MediaItem, Long, Double, Double) -> LoopMixRenderer.Region?,
        ): LoopMixSession? {
            val clock = LoopMix.clock(plan)
            val renderer = withContext(Dispatchers.Default) {
                val outDeck = region(outItem, durationMs, plan.out.loopStart, plan.out.loopEnd)
                    ?: return@withContext null
                // The incoming deck plays its loop and runs on a little past its end for the takeover.
                val inDeck = region(inItem, nextDurationMs, plan.inn.loopStart, plan.inn.loopEnd + 2.0)
                    ?: return@withContext null
                val renderer = LoopMixRenderer(2)
                if (renderer.handle == 0L) return@withContext null
                val knotFrames = DoubleArray(clock.times.size) { clock.times[it] * sampleRate }
                fun deck(index: Int, side: LoopMix.Side, deck: LoopMixRenderer.Region, runOn: Boolean, level: Float) {
                    val pick = if (side == LoopMix.Side.OUT) plan.out else plan.inn
                    val positions = DoubleArray(clock.times.size) {
                        LoopMix.positionAt(clock, side, clock.times[it].coerceAtMost(clock.elementAt - 1e-6)) ?: pick.loopStart
                    }
                    renderer.setDeck(
                        index,
                        LoopMixRenderer.DeckSetup(
                            deck.left, deck.right, deck.start,
                            ((pick.loopStart - deck.start) * sampleRate).roundToLong(),
                            ((pick.loopEnd - deck.start) * sampleRate).roundToLong(),
                            clock.elementAt, knotFrames, positions, runOn, clock.elementAt, level,
                        ),
                    )
                }
                deck(0, LoopMix.Side.OUT, outDeck, false, 1f)
                deck(1, LoopMix.Side.IN, inDeck, true, inLevel)
                LoopMixRenderer.nativePrepare(renderer.handle)
                renderer
            } ?: return null
            val session = LoopMixSession(plan, clock, renderer, sampleRate)
            session.outPort = outPort
            session.inPort = inPort
            session.inStartTrack = clock.elementTrackTime
            session.inStartAt = clock.elementAt
            // The incoming player gets the whole outgoing queue, so the items after it carry on.
            val queue = List(out.mediaItemCount) { out.getMediaItemAt(it) }
            into.setMediaItems(queue, nextIndex, (clock.elementTrackTime * 1000).roundToLong())
            into.playWhenReady = false
            into.prepare()
            inPort.armIn((clock.elementTrackTime * 1_000_000).roundToLong())
            outPort.armIn(out.currentPosition * 1000)
            outPort.armOut(renderer, session.takeoverUs, LoopMixRenderer.nativeFirstFrame(renderer.handle))
            return session
        }
    }
}
