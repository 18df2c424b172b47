package com.music.bitchord.data.lyrics

/** One sung word: [text] from [startMs] to [endMs]. */
data class LyricWord(val text: String, val startMs: Long, val endMs: Long) {
    val timeMs: Long get() = startMs
}

/**
 * One lyric line starting at [timeMs] (0 for every line of plain lyrics). [words] carries word
 * timing when the source has it; [background] is the backing-vocals line sung with it.
 */
data class LyricLine(
    val timeMs: Long,
    val text: String,
    val words: List<LyricWord> = emptyList(),
    val background: LyricLine? = null,
    val sungUntilMs: Long? = null,
) {
    val isWordSynced: Boolean get() = words.isNotEmpty()

    /** When the line is done: its own end, else its last word's end, else its start. */
    val endMs: Long get() = sungUntilMs ?: words.lastOrNull()?.endMs ?: timeMs

    /** The span in which the line is animated: from its start to its end. */
    val animatesFromMs: Long get() = timeMs
    val animatesUntilMs: Long get() = endMs

    /** Each word's characters in [text], found in order. */
    val sweepSpans: List<IntRange> by lazy {
        var from = 0
        words.map { w ->
            val at = text.indexOf(w.text, from).takeIf { it >= 0 } ?: from.coerceAtMost(text.length)
            from = at + w.text.length
            at until from.coerceAtMost(text.length)
        }
    }

    /** How many characters have been sung at [ms]: through each word by its timing, else evenly over the line. */
    fun revealedChars(ms: Long): Float {
        if (words.isEmpty()) return text.length * ((ms - timeMs).toFloat() / (endMs - timeMs).coerceAtLeast(1L)).coerceIn(0f, 1f)
        val i = words.indexOfLast { it.startMs <= ms }
        if (i < 0) return 0f
        val w = words[i]
        val span = sweepSpans[i]
        return span.first + (span.last + 1 - span.first) * ((ms - w.startMs).toFloat() / (w.endMs - w.startMs).coerceAtLeast(1L)).coerceIn(0f, 1f)
    }

    /** The words held long enough to grow when sung (over 400 ms, where [GrowingWord]'s growth starts). */
    val growingWords: List<GrowingWord> by lazy {
        words.withIndex().filter { (_, w) -> w.endMs - w.startMs > 400L }.map { (i, w) -> GrowingWord(i, w) }
    }

    /** True while any growing word is between its start and its rest at [ms]. */
    fun isGrowing(ms: Long): Boolean = growingWords.any { ms >= it.startMs && ms <= it.restsAtMs }

    /** How much of word [index]'s lift is left at [ms]: whole while sung, falling to 0 over the 700 ms after its end. */
    fun wordFall(index: Int, ms: Long): Float {
        val w = words.getOrNull(index) ?: return 0f
        return smooth((1f - (ms - w.endMs) / 700f).coerceIn(0f, 1f))
    }

    /** An instrumental break: a timed line with nothing to sing. */
    fun isGap(): Boolean = text.isBlank()
}

/** The state of one letter of a [GrowingWord] at one moment, filled in by [GrowingWord.sampleInto]. */
class CharGrowth {
    var scale = 1f
    var shift = 0f
    var rise = 1f
    var bloom = 0f
}

/** Smoothstep easing of [x] in 0..1: starts and ends with zero slope. */
internal fun smooth(x: Float): Float = x * x * (3f - 2f * x)
