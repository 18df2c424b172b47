/*
 * Stores the seven PageBackground arguments and, when invoked, composes PageBackground again with
 * exactly those values, so the caller need not supply them again.
 */
package com.music.bitchord.ui.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.music.bitchord.data.canvas.CanvasArtwork
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.ui.theme.ArtworkPalette

// Re-runs PageBackground with the captured arguments.
class DetailScreenKtExternalSyntheticLambda11 {
    val page: DetailPage
    val palette: ArtworkPalette
    val artwork: CanvasArtwork?
    val artworkHeight: Dp
    val listState: LazyListState
    val heroUrl: String?
    val modifier: Modifier

    /**
     * The values are fixed at construction, so every call draws the same artwork, height and hero
     * URL; newer values need a new instance.
     */
    constructor(page: DetailPage, palette: ArtworkPalette, artwork: CanvasArtwork?, artworkHeight: Dp, listState: LazyListState, heroUrl: String?, modifier: Modifier, changed: Int) {
        this.page = page
        this.palette = palette
        this.artwork = artwork
        this.artworkHeight = artworkHeight
        this.listState = listState
        this.heroUrl = heroUrl
        this.modifier = modifier
    }

    @Composable
    operator fun invoke() {
        PageBackground(this.page, this.palette, this.artwork, this.artworkHeight, this.listState, this.heroUrl, this.modifier)
    }
}
