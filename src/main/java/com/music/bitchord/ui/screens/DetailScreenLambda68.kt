package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.music.bitchord.ui.theme.ArtworkPalette

/** Re-composes the "signed by" caption with the values it was last drawn with. */
internal fun signedByCaptionContent(
    text: String,
    palette: ArtworkPalette,
    modifier: Modifier,
    textAlign: TextAlign,
): @Composable () -> Unit = {
    SignedByCaption(text, palette, modifier, textAlign)
}
