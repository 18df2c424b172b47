package com.music.bitchord.data.settings

/** Order of a detail page's songs; the sort menu labels rows by this declaration order. */
enum class SongSort {
    DEFAULT,
    TITLE_ASC,
    TITLE_DESC,
    DATE_ADDED_ASC,
    DATE_ADDED_DESC,
}
