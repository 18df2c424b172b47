package com.music.bitchord.playback

import androidx.media3.common.Format
import androidx.media3.common.audio.AudioProcessor
import com.music.bitchord.playback.loopmix.LoopMixPort

/**
 * The transition filter of one player: a low-pass and a high-pass whose cutoffs glide toward
 * [targetLowPassHz] and [targetHighPassHz] (the sweep a transition plan asks for), and an echo
 * (a feedback delay) that an echo-out feeds.
 */
class TransitionFilterProcessor : PcmProcessor() {
    /** The player's loop-mix end, run on what leaves the filter. */
    val loop = LoopMixPort()

    @Volatile var targetLowPassHz = 20000f
    @Volatile var targetHighPassHz = 20f

    @Volatile var echoEngaged = false
    /** The share of the signal fed into the echo. */
    @Volatile var echoTargetSend = 0f
    /** The level of the signal itself. */
    @Volatile var echoTargetDry = 1f
    @Volatile private var echoWet = 0f
    @Volatile private var echoSeconds = 0f

    /** How long the cutoffs take to reach a new target: what is set now is heard this much later. */
    val leadUs: Long get() = GLIDE_US
    val leadMs: Long get() = leadUs / 1000

    private var lowPassHz = 20000f
    private var highPassHz = 20f
    private var send = 0f
    private var dry = 1f
    private var lowPass = Biquad(0)
    private var highPass = Biquad(0)
    private var delay = FloatArray(0)
    private var delayAt = 0

    fun setEq(lowPass: Float, highPass: Float) {
        targetLowPassHz = lowPass.coerceIn(10f, 20000f)
        targetHighPassHz = highPass.coerceIn(20f, 2000f)
    }

    /** Echo of [seconds] delay; [normalizedFeedback] is the send into it, [normalizedWet] its level. */
    fun setEcho(seconds: Float, normalizedFeedback: Float, normalizedWet: Float) {
        echoSeconds = seconds.coerceIn(0f, MAX_ECHO_SECONDS)
        echoTargetSend = normalizedFeedback.coerceIn(0f, 1f)
        echoWet = normalizedWet.coerceIn(0f, 1f)
        echoTargetDry = 1f - echoTargetSend
        echoEngaged = echoWet > 0f
    }

    override fun onConfigure(inputAudioFormat: AudioProcessor.AudioFormat): AudioProcessor.AudioFormat =
        super.onConfigure(inputAudioFormat).also { loop.configure(it) }

    override fun onFlush() {
        super.onFlush()
        loop.flush()
    }

    override fun onReset() {
        super.onReset()
        loop.reset()
    }

    /**
     * A new stream reaches this filter's player: the cutoffs start where the plan has them, not
     * gliding over from the last stream's.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onFormatChanged(format: Format, service: PlaybackService) {
        lowPassHz = targetLowPassHz
        highPassHz = targetHighPassHz
    }

    override fun onFormat() {
        lowPass = Biquad(channels).apply { lowPass(sampleRate, lowPassHz.toDouble()) }
        highPass = Biquad(channels).apply { highPass(sampleRate, highPassHz.toDouble()) }
        delay = FloatArray((sampleRate * MAX_ECHO_SECONDS).toInt() * channels.coerceAtLeast(1))
        delayAt = 0
    }

    override fun process(samples: FloatArray, frames: Int) {
        // The cutoffs move once per buffer, on a log scale, a share of the way set by the glide.
        val share = (frames * 1_000_000f / sampleRate / GLIDE_US).coerceIn(0f, 1f)
        lowPassHz *= Math.pow((targetLowPassHz / lowPassHz).toDouble(), share.toDouble()).toFloat()
        highPassHz *= Math.pow((targetHighPassHz / highPassHz).toDouble(), share.toDouble()).toFloat()
        val filtering = lowPassHz < 19999f || highPassHz > 21f
        if (filtering) {
            lowPass.lowPass(sampleRate, lowPassHz.toDouble())
            highPass.highPass(sampleRate, highPassHz.toDouble())
        }
        val echo = echoEngaged || delay.any { it != 0f }
        val delayFrames = (echoSeconds * sampleRate).toInt().coerceIn(1, delay.size / channels.coerceAtLeast(1))
        for (f in 0 until frames) {
            send += ((if (echoEngaged) echoTargetSend else 0f) - send) * 0.001f
            dry += ((if (echoEngaged) echoTargetDry else 1f) - dry) * 0.001f
            for (c in 0 until channels) {
                val i = f * channels + c
                var x = samples[i]
                if (filtering) x = highPass.filter(lowPass.filter(x, c), c)
                if (echo && delay.isNotEmpty()) {
                    val slot = (delayAt % delayFrames) * channels + c
                    val delayed = delay[slot]
                    delay[slot] = send * x + FEEDBACK * delayed
                    x = dry * x + echoWet * delayed
                }
                samples[i] = x
            }
            delayAt = (delayAt + 1) % delayFrames
        }
        loop.process(samples, frames)
    }

    private companion object {
        const val GLIDE_US = 20_000L
        const val MAX_ECHO_SECONDS = 2f
        const val FEEDBACK = 0.45f
    }
}
