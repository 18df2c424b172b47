package com.music.bitchord.data.sources

/**
 * The kinds of music source: the built-in catalogues, addons (HTTP) and modules (scripts).
 * [rank] orders them in the source list; [needsServer] kinds live at a URL the user gives;
 * [canServeLossless] kinds may hand out lossless streams.
 */
enum class SourceKind(val rank: Int, val needsServer: Boolean, val canServeLossless: Boolean) {
    YOUTUBE(0, false, false),
    JIOSAAVN(1, false, false),
    ADDON(2, true, true),
    MODULE(3, true, true),
}
