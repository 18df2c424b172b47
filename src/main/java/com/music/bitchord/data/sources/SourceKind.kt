package com.music.bitchord.data.sources

/**
 * The kinds of music source: the built-in catalogues, addons (HTTP) and modules (scripts).
 * [rank] orders them in the source list; [needsServer] kinds live at a URL the user gives;
 * [canServeLossless] kinds may hand out lossless streams; [label] names the kind to the user.
 */
enum class SourceKind(val rank: Int, val needsServer: Boolean, val canServeLossless: Boolean, val label: String) {
    YOUTUBE(0, false, false, "YouTube Music"),
    JIOSAAVN(1, false, false, "JioSaavn"),
    ADDON(2, true, true, "Addon"),
    MODULE(3, true, true, "Module"),
}
