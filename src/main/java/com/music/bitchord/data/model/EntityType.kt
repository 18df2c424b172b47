package com.music.bitchord.data.model

import kotlinx.serialization.Serializable

/** Kind of a search-history entry; TRACK plays, every other kind opens a detail page. */
@Serializable
enum class EntityType {
    TRACK,
    ALBUM,
    ARTIST,
    PLAYLIST,
    OTHER,
}
