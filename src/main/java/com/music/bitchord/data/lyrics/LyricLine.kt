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
