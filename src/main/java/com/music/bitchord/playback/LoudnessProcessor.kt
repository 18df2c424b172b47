package com.music.bitchord.playback

import com.music.bitchord.data.innertube.StreamResolver
import com.music.bitchord.data.settings.AppSettings

/**
 * Loudness normalization: turns the track [mediaId] by the gain that brings its measured loudness
 * to the target (YouTube's loudness is given against it), capped at -15..+3 dB, times the blend
 * trim a crossfade sets. Gain changes glide so that no step is heard.
 */
class LoudnessProcessor : PcmProcessor() {
    @Volatile var mediaId: String? = null

    /** The item that follows [mediaId], which this processor plays next. */
    @Volatile var nextMediaId: String? = null

    @Volatile private var blendTrim = 1f
    private var gain = 1f

    fun setBlendTrim(trim: Float) {
        blendTrim = trim
    }

    /** The linear gain for [mediaId] with the blend trim. */
    fun targetGain(): Float {
        val id = mediaId?.takeIf { it.isNotBlank() }
        val loudnessDb = id?.let { StreamResolver.loudness[it] }
        val db = if (!AppSettings.loudnessNormalization.value || loudnessDb == null) 0.0 else (-loudnessDb).coerceIn(-15.0, 3.0)
        return Math.pow(10.0, db / 20.0).toFloat() * blendTrim
    }

    override fun process(samples: FloatArray, frames: Int) {
        val target = targetGain()
        // About 10 ms to settle at 44.1 kHz.
        val step = 1f / (sampleRate / 100f).coerceAtLeast(1f)
        for (f in 0 until frames) {
            gain += (target - gain) * step
            for (c in 0 until channels) samples[f * channels + c] *= gain
        }
    }
}
