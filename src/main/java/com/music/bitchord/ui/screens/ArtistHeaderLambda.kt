/*
 * Holds the five values an artist header needs and calls ArtistHeader with them each time the
 * runtime invokes it with a composer. The file-level suppression lets it reach Compose members
 * that are otherwise hidden from this module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.music.bitchord.data.canvas.AppleArtistArt
import com.music.bitchord.data.canvas.ArtistSignature
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.ui.theme.ArtworkPalette

class ArtistHeaderLambda(
    private val page: DetailPage,
    private val palette: ArtworkPalette,
    private val maxCollapse: Float,
    private val art: AppleArtistArt?,
    private val signature: ArtistSignature?,
    changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The force argument is not read, and the changed flags always come from
     * updateChangedFlags(1).
     */
    override fun invoke(composer: Composer, force: Int) {
        ArtistHeader(
            page = this.page,
            palette = this.palette,
            maxCollapse = this.maxCollapse,
            art = this.art,
            signature = this.signature,
            composer = composer,
            changed = updateChangedFlags(1),
        )
    }
}
