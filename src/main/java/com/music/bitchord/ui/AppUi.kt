package com.music.bitchord.ui

import com.music.bitchord.data.canvas.CanvasArtwork

/** What the shared code asks of the platform's UI side; the application installs the Android one. */
interface AppUiHost {
    /** Moving artwork for a track, looked up by its id and title; null when no provider has one. */
    suspend fun artistMotion(playlistId: String, title: String): CanvasArtwork?
}

/** Holds the installed [AppUiHost]; BitChordApplication sets it at start. */
object AppUi {
    @JvmStatic
    var installed: AppUiHost? = null
}
