package com.music.bitchord.data.model

/** Privacy of a playlist the app creates; the names are the request's privacy status values. */
enum class PlaylistPrivacy {
    PUBLIC,
    UNLISTED,
    PRIVATE,
}
