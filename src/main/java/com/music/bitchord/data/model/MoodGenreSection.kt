package com.music.bitchord.data.model

/** One titled grid of the Moods & genres page. */
data class MoodGenreSection(
    val title: String,
    val items: List<MoodGenre>,
)
