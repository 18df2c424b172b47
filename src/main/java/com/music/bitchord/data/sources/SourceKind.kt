package com.music.bitchord.data.sources

/** The kinds of music source: the built-in catalogues, addons (HTTP) and modules (scripts). */
enum class SourceKind {
    YOUTUBE,
    JIOSAAVN,
    ADDON,
    MODULE,
}
