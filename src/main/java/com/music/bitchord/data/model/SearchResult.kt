package com.music.bitchord.data.model

/** One row of a search answer. */
sealed interface SearchResult {
    /** The top result when it is a song. */
    data class TopTrack(val song: Song) : SearchResult

    data class Track(val song: Song) : SearchResult

    data class Browse(val item: BrowseItem) : SearchResult
}
