package com.music.bitchord.ui.player

/**
 * What the music video quality picker shows: the [heights] the loaded stream offers, the height
 * [held] by hand (null means automatic) and the height [current]ly showing.
 */
data class MusicVideoQualityUi(
    val heights: List<Int> = emptyList(),
    val held: Int? = null,
    val current: Int? = null,
)
