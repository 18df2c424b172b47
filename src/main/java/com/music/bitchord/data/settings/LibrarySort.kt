package com.music.bitchord.data.settings

/** Order of the library's lists; the sort menu labels rows by this declaration order. */
enum class LibrarySort {
    DEFAULT,
    TITLE_ASC,
    TITLE_DESC,
}
