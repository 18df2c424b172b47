package com.music.bitchord.data.model

/**
 * One Mood & genres chip.
 */
data class MoodGenre(
    val title: String,
 
    val browseId: String,
    val params: String?,
    val thumbnailUrl: String?,
    val stripeColor: Long?,
)
