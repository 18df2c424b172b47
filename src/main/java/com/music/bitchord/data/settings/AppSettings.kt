package com.music.bitchord.data.settings

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app's settings.
 */
object AppSettings {

    /** Whether canvas lookups ask Spotify first. */
    val prioritizeSpotifyCanvas = MutableStateFlow(false)

    /** Whether the active network is metered; null while unknown. */
    val meteredConnection = MutableStateFlow<Boolean?>(null)

    /** A copied Spotify entry: its browse id and title. */
    data class SpotifyCopy(val browseId: String, val title: String)
}
