package com.music.bitchord.playback

/** Spatial Audio: widens a stereo image by raising its side (L-R) signal against its mid. */
class SpatialAudioProcessor : PcmProcessor() {
    @Volatile var enabled: Boolean = false

    override fun process(samples: FloatArray, frames: Int) {
        if (!enabled || channels != 2) return
        for (f in 0 until frames) {
            val l = samples[2 * f]
            val r = samples[2 * f + 1]
            val mid = (l + r) * 0.5f
            val side = (l - r) * 0.5f * WIDTH
            samples[2 * f] = (mid + side) / NORM
            samples[2 * f + 1] = (mid - side) / NORM
        }
    }

    private companion object {
        const val WIDTH = 1.6f
        /** Keeps a hard-panned signal from clipping at the widened side level. */
        const val NORM = (1f + WIDTH) / 2f
    }
}
