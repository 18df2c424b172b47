package com.music.bitchord.data

import com.music.bitchord.data.model.ShelfItem

/** A recent album of a featured artist, a candidate for the latest-release pick. */
internal class LatestReleaseCandidate(
    val rank: Int,
    val artist: TopPicks.ArtistCard,
    val item: ShelfItem,
    val year: Int,
    val single: Boolean,
)
