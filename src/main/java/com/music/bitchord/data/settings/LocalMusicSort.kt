package com.music.bitchord.data.settings

/** Order of the device-folder and downloaded music lists; stored by name. */
enum class LocalMusicSort {
    DATE_ADDED,
    TITLE,
    ARTIST,
}
