package com.music.bitchord.ui.replay

/**
 * The pages of a Replay story, in the order they are shown. The share image picks its layout by
 * position: the first two draw the artwork collage, then artists, songs, albums, genres, habits
 * and the recap.
 */
enum class ReplayStoryPage {
    INTRO,
    MINUTES,
    TOP_ARTISTS,
    TOP_SONGS,
    TOP_ALBUMS,
    GENRES,
    HABITS,
    RECAP,
}
