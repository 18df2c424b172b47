@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.playback

/**
 * The equalizer: a biquad per slot of [EqLayout] (shelf or bell) with the [Tuning]'s [EqCurve]
 * gain and Q, the curve's preamp, and a left/right balance.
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
                val slot = EqLayout.slots[i % EqLayout.slots.size] as FilterSlot
                val hz = slot.hz.toDouble()
                val q = tuning.curve.qs[i].toDouble()
                val gain = tuning.curve.gainsDb[i].toDouble()
                Biquad(channels).apply {
                    when (slot.kind) {
                        FilterKind.LOW_SHELF -> lowShelf(sampleRate, hz, q, gain)
                        FilterKind.HIGH_SHELF -> highShelf(sampleRate, hz, q, gain)
                        FilterKind.BELL -> peaking(sampleRate, hz, q, gain)
                    }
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
}
