package com.music.bitchord.playback

/**
 * The equalizer: a peaking biquad per band of the [Tuning]'s [EqCurve] at the bands' centre
 * frequencies, the curve's preamp, and a left/right balance.
 */
class EqualizerProcessor : PcmProcessor() {
    /** A curve and a balance in -1 (left) .. 1 (right). */
    data class Tuning(val curve: EqCurve, val balance: Float) {
        companion object {
            @JvmField val OFF = Tuning(EqCurve.FLAT, 0f)
        }
    }

    @Volatile var target: Tuning = Tuning.OFF

    private var applied: Tuning? = null
    private var filters: List<Biquad> = emptyList()

    override fun isActive(): Boolean = super.isActive() && target != Tuning.OFF

    override fun onFormat() { applied = null }

    override fun process(samples: FloatArray, frames: Int) {
        val tuning = target
        if (tuning != applied) {
            filters = tuning.curve.gainsDb.indices.map { i ->
                Biquad(channels).apply {
                    peaking(sampleRate, BAND_HZ[i % BAND_HZ.size].toDouble(), tuning.curve.qs[i].toDouble(), tuning.curve.gainsDb[i].toDouble())
                }
            }
            applied = tuning
        }
        val preamp = Math.pow(10.0, tuning.curve.preampDb / 20.0).toFloat()
        for (f in 0 until frames) {
            for (c in 0 until channels) {
                val i = f * channels + c
                var x = samples[i] * preamp
                for (b in filters) x = b.filter(x, c)
                // Balance turns the other side down; mono stays as it is.
                if (channels == 2) x *= if (c == 0) (1f - tuning.balance).coerceAtMost(1f) else (1f + tuning.balance).coerceAtMost(1f)
                samples[i] = x
            }
        }
    }

    private companion object {
        /** The centre of each of the ten bands: the seven manual bands, then the three fixed ones. */
        val BAND_HZ = floatArrayOf(60f, 150f, 400f, 1000f, 2500f, 6000f, 14000f, 250f, 1000f, 4000f)
    }
}
