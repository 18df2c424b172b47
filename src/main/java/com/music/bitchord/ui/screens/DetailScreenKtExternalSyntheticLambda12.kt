/*
 * Composes the header item at the top of the detail list. Which header is drawn depends on a flag
 * set at construction. For releases it also builds the play, track and download actions for the
 * header, remembering each so it is only rebuilt when its callback or the track list changes. The
 * three state holders are read only at composition, so the header follows later changes to their
 * values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

import com.music.bitchord.data.canvas.AppleArtistArt
import com.music.bitchord.data.canvas.ArtistSignature
import com.music.bitchord.data.canvas.CanvasArtwork
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.Song
import com.music.bitchord.ui.theme.ArtworkPalette

import androidx.compose.runtime.remember

// Header item of the detail list: an artist header or a release header.
class DetailScreenKtExternalSyntheticLambda12(
    isArtist: Boolean,
    page: DetailPage,
    palette: ArtworkPalette,
    headerHeight: Dp,
    coverSize: Dp,
    showCanvas: Boolean,
    tracks: List<Song>,
    onShuffle: (List<Song>, Boolean) -> Unit,
    onTrack: LocalFolderEntry.() -> Unit,
    onSecondary: (DetailPage, List<Song>) -> Unit,
    onFollow: () -> Unit,
    folder: LocalFolder?,
    onSave: () -> Unit,
    title: String,
    artistArtState: MutableState<AppleArtistArt?>,
    signatureState: MutableState<ArtistSignature?>,
    canvasState: MutableState<CanvasArtwork?>
) {
    /**
     * True chooses ArtistHeader; false chooses ReleaseHeader, and only that branch uses the track
     * list and the callbacks.
     */
    val isArtist: Boolean
    val page: DetailPage
    val palette: ArtworkPalette
    val headerHeight: Dp
    val coverSize: Dp
    val showCanvas: Boolean
    val tracks: List<Song>
    val onShuffle: (List<Song>, Boolean) -> Unit
    val onTrack: LocalFolderEntry.() -> Unit
    val onSecondary: (DetailPage, List<Song>) -> Unit
    val onFollow: () -> Unit
    val folder: LocalFolder?
    val onSave: () -> Unit
    val title: String
    /**
     * Held as a state holder, not a value; its current value is read during invoke.
     */
    val artistArtState: MutableState<AppleArtistArt?>
    val signatureState: MutableState<ArtistSignature?>
    val canvasState: MutableState<CanvasArtwork?>

    init {
        this.isArtist = isArtist
        this.page = page
        this.palette = palette
        this.headerHeight = headerHeight
        this.coverSize = coverSize
        this.showCanvas = showCanvas
        this.tracks = tracks
        this.onShuffle = onShuffle
        this.onTrack = onTrack
        this.onSecondary = onSecondary
        this.onFollow = onFollow
        this.folder = folder
        this.onSave = onSave
        this.title = title
        this.artistArtState = artistArtState
        this.signatureState = signatureState
        this.canvasState = canvasState
    }

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        if (this.isArtist) {
            // Only the page, palette, header height and the current artist art and signature are
            // passed; the cover size, canvas and callbacks do not affect this branch.
            ArtistHeader(this.page, this.palette, this.headerHeight, this.artistArtState.value, this.signatureState.value)
        } else {
            // Read once per composition; a null folder or a folder without onDownload gives the
            // header no download action.
            val onDownload = this.folder?.onDownload
            ReleaseHeader(
                this.page, this.palette, this.coverSize, this.showCanvas,
                this.canvasState.value, this.tracks,
                remember(this.onShuffle, this.tracks) { DetailScreenKtExternalSyntheticLambda34(this.onShuffle, this.tracks, 0) },
                remember(this.onTrack, this.tracks) { DetailScreenKtExternalSyntheticLambda35(0, this.tracks, this.onTrack) },
                if (this.folder == null) this.onSecondary else null,
                this.onFollow,
                if (onDownload != null) remember(onDownload, this.tracks) { DetailScreenKtExternalSyntheticLambda35(1, this.tracks, onDownload) } else null,
                this.onSave, this.title)
        }
    }
}
