package com.music.bitchord.data.settings

/**
 * Namespace for settings types only; it holds no state itself.
 */
object AppSettings {

    /** A copied Spotify entry: its browse id and title. */
    data class SpotifyCopy(val browseId: String, val title: String)
}
