/*
 * Bundles liked songs, library songs and shelves with a likedContinuation string that may be null.
 */
package com.music.bitchord.data.model

data class LibraryPage(
    val likedSongs: List<Song>,
    val librarySongs: List<Song>,
    val shelves: List<HomeShelf>,
    val likedContinuation: String?,
)
