package com.music.bitchord.ui

import com.music.bitchord.data.canvas.CanvasArtwork
import com.music.bitchord.data.canvas.CanvasRepository

/** The Android [AppUiHost]: artwork lookups go through the shared canvas funnel. */
object AndroidAppUiHost : AppUiHost {
    override suspend fun artistMotion(playlistId: String, title: String): CanvasArtwork? =
        CanvasRepository.canvasForAlbum(title, playlistId)
}
