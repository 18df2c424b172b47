/*
 * Captures everything a release header needs and calls ReleaseHeader with it whenever the runtime
 * invokes it with a composer. That covers the page, palette, collapse limit, saved state, artwork,
 * track list, six action callbacks and a save description.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.music.bitchord.data.canvas.CanvasArtwork
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.ui.theme.ArtworkPalette

/**
 * changed is taken but not stored, and tracks and onAddToPlaylist keep their star-projected types
 * and are passed through as received.
 */
class ReleaseHeaderLambda(
    private val page: DetailPage,
    private val palette: ArtworkPalette,
    private val maxCollapse: Float,
    private val isSaved: Boolean,
    private val artwork: CanvasArtwork?,
    private val tracks: List<*>,
    private val onPlaySong: () -> Unit,
    private val onPlayNext: () -> Unit,
    private val onAddToPlaylist: kotlin.jvm.functions.Function2<*, *, *>,
    private val onDownload: () -> Unit,
    private val onTogglePin: () -> Unit,
    private val onToggleSave: () -> Unit,
    private val saveContentDescription: String,
    changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * force is not read; each call hands ReleaseHeader fresh flags from updateChangedFlags(1)
     * together with the given composer.
     */
    override fun invoke(
        composer: Composer,
        force: Int,
    ) {
        ReleaseHeader(
            page = this.page,
            palette = this.palette,
            maxCollapse = this.maxCollapse,
            isSaved = this.isSaved,
            artwork = this.artwork,
            tracks = this.tracks,
            onPlaySong = this.onPlaySong,
            onPlayNext = this.onPlayNext,
            onAddToPlaylist = this.onAddToPlaylist,
            onDownload = this.onDownload,
            onTogglePin = this.onTogglePin,
            onToggleSave = this.onToggleSave,
            saveContentDescription = this.saveContentDescription,
            composer = composer,
            changed = updateChangedFlags(1),
        )
    }
}
