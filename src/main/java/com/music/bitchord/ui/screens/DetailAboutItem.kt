/*
 * Builds the "about" item of the detail list. An instance is handed to a lazy list as its item
 * content, and when run it draws AboutSection with a title chosen by isArtist, the about text, the
 * palette, a gutter and two optional slots. The lyrics slot exists only when hasLyrics is true,
 * and the signature slot only when signature is non-null; each slot is built from page and
 * palette. Invocation passes the lazy list's scope, composer and change flags straight to the
 * stored content lambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.music.bitchord.MainActivityLambda19
import com.music.bitchord.data.canvas.ArtistSignature
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.ui.player.PlayerLyricsLambda25
import com.music.bitchord.ui.theme.ArtworkPalette
import com.turboflix.music.R

/**
 * All inputs are read-only, so showing different text, palette or slots needs a new instance.
 */
internal class DetailAboutItem(
    private val isArtist: Boolean,
    private val aboutText: String?,
    private val palette: ArtworkPalette,
    private val hasLyrics: Boolean,
    private val signature: ArtistSignature?,
    private val page: DetailPage,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    private val content: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.padding(top = if (isArtist) 28.dp else 0.dp)) {
            // Artists get a 28 dp top gap and ARTIST_CONTENT_GUTTER, while albums get no gap and
            // ABOUT_GUTTER. About text that is null, empty or only whitespace is passed as null.
            AboutSection(
                stringResource(if (isArtist) R.string.about_artist else R.string.about_album),
                aboutText?.takeIf { t -> t.isNotBlank() },
                palette,
                if (isArtist) ARTIST_CONTENT_GUTTER else ABOUT_GUTTER,
                if (hasLyrics) {
                    // The slot lambda is remembered under a fixed key, so the same instance is
                    // kept across recompositions of this item.
                    rememberComposableLambda(1449396897, true, PlayerLyricsLambda25(page, palette, 4))
                        as @Composable () -> Unit
                } else {
                    null
                },
                if (signature != null) {
                    rememberComposableLambda(287177302, true, MainActivityLambda19(23, signature, page, palette))
                        as @Composable () -> Unit
                } else {
                    null
                },
            )
        }
    }

    // Runs the composable item body with the composer supplied by the lazy list.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        (content as (LazyItemScope, Composer, Int) -> Unit).invoke(scope, composer, changed)
    }
}
