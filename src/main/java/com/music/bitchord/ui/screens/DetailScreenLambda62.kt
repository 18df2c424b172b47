package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.music.bitchord.data.canvas.ArtistSignature
import com.music.bitchord.ui.theme.ArtworkPalette

/** Re-composes the "about" signature block with the values it was last drawn with. */
internal fun aboutSignatureContent(
    signature: ArtistSignature,
    artistName: String,
    palette: ArtworkPalette,
    size: Dp,
): @Composable () -> Unit = {
    AboutSignature(signature, artistName, palette, size)
}
