package com.music.bitchord.data.settings

/**
 * What the mix view draws of one transition: both decks, the mixed stretch of each in track
 * seconds, its length in beats, beat marks as 0..1 fractions of the stretch, the sampled fade
 * curves, and where the bass swaps (0..1 of the stretch; negative when it doesn't).
 */
class MixTransitionView(
    val outgoing: MixDeck,
    val incoming: MixDeck,
    val outStart: Double,
    val outEnd: Double,
    val inStart: Double,
    val inEnd: Double,
    val beats: Int,
    val beatMarks: FloatArray,
    val fadeOut: FloatArray,
    val fadeIn: FloatArray,
    val bassSwapAt: Float,
)
