package com.music.bitchord.ui

/** How far one lyrics provider got for the current song, as the provider picker shows it. */
enum class LyricsProviderState {
    NOT_FETCHED,
    LOADING,
    FOUND,
    NOT_FOUND,
}
