package com.music.bitchord.playback.loopmix

import androidx.media3.common.C
import com.music.bitchord.playback.PcmProcessor

/**
 * The loop-mix end of one player's audio chain, its last processor. It keeps the track position of
 * what passes through it, so the session can read both players on one clock. Armed as the outgoing
 * side it plays the renderer's mix in place of the track from the takeover on.
 */
class LoopMixPort : PcmProcessor() {
    /** Whether the chain carries float PCM, which the mix is rendered in. */
    val precision: Boolean get() = inputAudioFormat.encoding == C.ENCODING_PCM_FLOAT

    val channelCount: Int get() = channels

    /** Whether the renderer's mix has replaced the outgoing track. */
    @Volatile
    var tookOver = false
        private set

    @Volatile private var renderer: LoopMixRenderer? = null
    @Volatile private var takeoverUs = Long.MAX_VALUE
    @Volatile private var mixFrame = 0L

    /** The track position (µs) of the next frame through, and when the last buffer passed. */
    @Volatile private var positionUs = C.TIME_UNSET
    @Volatile private var passedAt = 0L

    /** The track position (µs) of the frames that come next, where the player starts or was moved to. */
    fun armIn(positionUs: Long) {
        this.positionUs = positionUs
        passedAt = System.nanoTime()
    }

    /** From track position [takeoverUs] on, [renderer]'s mix plays instead of the track. */
    fun armOut(renderer: LoopMixRenderer, takeoverUs: Long, firstFrame: Long) {
        mixFrame = firstFrame
        tookOver = false
        this.takeoverUs = takeoverUs
        this.renderer = renderer
    }

    fun disarm() {
        renderer = null
        takeoverUs = Long.MAX_VALUE
        tookOver = false
    }

    /**
     * The track second presented at [basisAt] (a [System.nanoTime]); [precise] carries it on from
     * the last buffer by the time since. Null until the port has a position.
     */
    fun presentedSeconds(basisAt: Long, precise: Boolean): Double? {
        val position = positionUs
        if (position == C.TIME_UNSET) return null
        val since = if (precise) (basisAt - passedAt).coerceAtLeast(0L) / 1_000.0 else 0.0
        return (position + since) / 1_000_000.0
    }

    public override fun process(samples: FloatArray, frames: Int) {
        val rate = sampleRate
        if (rate <= 0) return
        val startUs = positionUs
        if (startUs != C.TIME_UNSET) {
            positionUs = startUs + frames * 1_000_000L / rate
            passedAt = System.nanoTime()
        }
        val mix = renderer
        if (mix != null && startUs != C.TIME_UNSET && positionUs > takeoverUs) {
            // The frames before the takeover keep the track; from it on the mix plays.
            val skip = ((takeoverUs - startUs).coerceAtLeast(0L) * rate / 1_000_000L).toInt().coerceAtMost(frames)
            val count = frames - skip
            val rendered = FloatArray(count * channels)
            mix.render(mixFrame, rendered, count)
            mixFrame += count
            System.arraycopy(rendered, 0, samples, skip * channels, rendered.size)
            tookOver = true
        }
    }
}
