package com.music.bitchord.ui

/** Where a search looks; the search screen's segments follow this order (the selection is the ordinal). */
enum class SearchSource {
    YOUTUBE,
    LIBRARY,
    ADDONS,
}
