package com.music.bitchord.data.model

/**
 * likedContinuation may be null; the three lists are never null.
 */
data class LibraryPage(
    val likedSongs: List<SongItem>,
    val librarySongs: List<SongItem>,
    val shelves: List<HomeShelf>,
    val likedContinuation: String?,
)
