package com.music.bitchord.ui

import com.music.bitchord.data.model.LibraryPage
import com.music.bitchord.data.model.LikeStatus
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.UiState

/** Liked songs of a loaded library page marked as liked, overlaid with the given statuses. */
internal fun likeStatuses(
    library: UiState<LibraryPage>,
    overrides: Map<String, LikeStatus>,
): Map<String, LikeStatus> {
    // A non-success state or null data contributes no likes.
    val liked =
        if (library is UiState.Success) {
            library.data?.likedSongs?.associate { song -> song.videoId to LikeStatus.LIKE }
        } else {
            null
        }
    // On a shared video id the override wins, because the right-hand map of plus takes precedence.
    return liked.orEmpty() + overrides
}

/** Null when the query is blank, so no filter applies. */
internal fun UiState<List<Song>>.filteredBy(query: String): UiState<List<Song>>? {
    val trimmed = query.trim()
    if (trimmed.isEmpty()) return null
    return when (this) {
        is UiState.Success -> UiState.Success(data.filter { it.matchesSearch(trimmed) })
        else -> this
    }
}
