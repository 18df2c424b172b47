/*
 * The kind of page a DetailPage shows: album, artist, playlist, or any other.
 */
package com.music.bitchord.data.model

enum class BrowseType {
    ALBUM,
    ARTIST,
    PLAYLIST,
    OTHER,
}
