package com.music.bitchord.data.settings

/** How a library collection is laid out. */
enum class LibraryViewType {
    LIST,
    GRID,
}
