package com.music.bitchord.data.model

/**
 * One opened album, artist or playlist page on the detail stack. The header comes from the item
 * that opened it; [songs] starts as Loading and the rest is filled in once the page loads.
 */
data class DetailPage(
    val browseId: String,
    val title: String,
    val subtitle: String,
    val thumbnailUrl: String?,
    val type: BrowseType,
    val songs: UiState<List<Song>> = UiState.Loading,
    val continuation: String? = null,
    val sections: List<HomeShelf> = emptyList(),
    val suggested: List<Song> = emptyList(),
    val library: LibraryState? = null,
    val description: String? = null,
    val subscriberCountText: String? = null,
    val monthlyListenerCount: String? = null,
    val subscription: SubscriptionState? = null,
)
