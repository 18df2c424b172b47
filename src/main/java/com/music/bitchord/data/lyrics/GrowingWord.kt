package com.music.bitchord.data.lyrics

/**
 * "Growing words": a word visibly grows when sung, then settles back.
 * Long held syllables grow more. Each letter gets its own scale, shift,
 * rise and bloom peak, so a word rises and falls like a wave rather than
 * jumping.
 */
class GrowingWord(val index: Int, word: LyricWord) {
    val startMs: Long = word.startMs
    val endMs: Long = word.endMs
    val chars: Int = word.text.length
    val scalePeak = FloatArray(chars)
    val shiftPeak = FloatArray(chars)
    val risePeak = FloatArray(chars)
    val bloomPeak = FloatArray(chars)
    // letters get sung in a quick sequence, so the word only comes to rest once
    // the cascade has played out
    val restsAtMs: Long

    init {
        // Clamping to at least 1 ms keeps every division by dur finite when endMs is not after
        // startMs.
        val dur = (endMs - startMs).coerceAtLeast(1L).toFloat()
        // how big a held word gets grows (smoothly) with how long it's sung
        val growT = ((dur - 400f) / 2600f).coerceIn(0f, 1f)
        // The cube keeps short words nearly flat: 1700 ms gives growT 0.5 and g 0.125, and 400 ms
        // or less gives g 0.
        val g = growT * growT * growT
        val rawLong = chars > 5
        val rawFast = dur < 1200f
        val peak0 = when {
            !rawLong && !rawFast -> 0f
            else -> {
                var p = 0f
                if (rawLong) p += 0.4f * minOf((chars - 5) / 5f, 1f)
                if (rawFast) {
                    // the shorter the word, the stronger the falloff across its letters
                    val tw = maxOf(0f, 1f - (dur - 800f) / 400f)
                    p += (if (chars > 3) 0.3f else 0.1f) * tw
                }
                // The 0.7 cap keeps the last letter's envelope at 0.3 * g or more.
                minOf(p, 0.7f)
            }
        }
        // -- letter bloom: smooth color peak per letter --
        val scaleBloom = if (chars <= 3) 0.05f else 0.04f
        val bloomClass = when {
            chars <= 3 -> 0.85f
            chars < 6 -> 1.0f
            else -> 1.1f
        }
        val bloom = minOf(1.1f, dur / 1500f)
        val scaleK = 0.08f
        val scaleCeil = 0.98f
        val refNeighbor = 0.7352941f
        val riseCeil = 0.10f
        val riseStart = (dur / 2000f).coerceIn(0.3f, 1f)
        for (ci in 0 until chars) {
            // letter position from one edge (0) to the other (1)
            val pn = if (chars > 1) ci / (chars - 1).toFloat() else 0f
            val env = (1f - pn * peak0) * g
            val scale = scaleK * env + (scaleBloom + 1f)
            scalePeak[ci] = scale * scaleCeil
            bloomPeak[ci] = (env * 0.45f + 0.35f) * bloom * bloomClass
            val lift = scale - 1f
            risePeak[ci] = lift / riseCeil * riseStart
            // -- neighboring letters shift in opposite directions from the center,
            //    so the word spreads apart rather than lifting as one block --
            val letterPos = (ci + 0.5f) / chars
            // The values are symmetric, so a middle letter of an odd-length word never shifts.
            val frac = (letterPos - 0.5f) * 2f   // -1 left edge, 0 center, +1 right edge
            shiftPeak[ci] = frac * lift * refNeighbor * scaleCeil
        }
        // the word rests once every letter has played out its staggered arc
        val settle = (chars - 1).coerceAtLeast(0)
        // This matches sampleInto: the last letter starts (chars - 1) * 0.09 * dur late and runs
        // 1.5 * dur. For example, 1000 ms and 5 letters give startMs + 1860.
        restsAtMs = startMs + (dur * (1.5f + settle * 0.09f)).toLong()
    }

    /**
     * i must be in 0 until chars. The result is written into the caller's object, so a single
     * CharGrowth can be reused each frame.
     */
    fun sampleInto(i: Int, nowMs: Long, into: CharGrowth) {
        val dur = (endMs - startMs).coerceAtLeast(1L).toFloat()
        // each letter's arc is staggered by its position, so neighbors move
        // independently instead of lifting as one block
        val raw = (nowMs - startMs - i * dur * 0.09f) / (dur * 1.5f)
        val t = raw.coerceIn(0f, 1f)
        val peak = scalePeak[i]
        when {
            t < 0.25f -> {   // swell
                val k = smooth(t / 0.25f)
                into.scale = (peak - 1f) * k + 1f
                into.shift = shiftPeak[i] * k
                into.rise = risePeak[i] * k
                into.bloom = bloomPeak[i] * k
            }
            t < 0.30f -> {   // brief crest
                into.scale = peak
                into.shift = shiftPeak[i]
                into.rise = risePeak[i]
                into.bloom = bloomPeak[i]
            }
            t < 0.75f -> {   // settle: falls back
                // At k = 1 these equal the rest values, so the change to rest has no jump.
                val k = smooth((t - 0.3f) / 0.45f)
                into.scale = (1f - peak) * k + peak
                val fade = 1f - k
                into.shift = shiftPeak[i] * fade
                val rise = risePeak[i]
                into.rise = (1f - rise) * k + rise
                into.bloom = bloomPeak[i] * fade
            }
            else -> {        // rest
                into.scale = 1f
                into.shift = 0f
                into.rise = 1f
                into.bloom = 0f
            }
        }
    }
}
