/*
 * Groups an artist's songs, section shelves, header text and optional radio and shuffle targets
 * into one immutable value.
 */
package com.music.bitchord.data.model

/**
 * Only related has a default, so every other field must be passed.
 */
data class ArtistPage(
    val songs: List<Song>,
    val moreSongsBrowseId: String?,
    val sections: List<HomeShelf>,
    val thumbnailUrl: String?,
    val name: String?,
    val description: String?,
    val subscriberCountText: String?,
    val monthlyListenerCount: String?,
    val subscription: SubscriptionState?,
    val radio: WatchTarget?,
    val shuffle: WatchTarget?,
    val related: List<ShelfItem> = emptyList(),
)
