package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import com.music.bitchord.ui.components.LoadingActionRow
import com.music.bitchord.ui.theme.ArtworkPalette

/** Re-composes a stat chip with the values it was last drawn with. */
internal fun statChipContent(
    icon: ImageVector,
    text: String,
    palette: ArtworkPalette,
): @Composable () -> Unit = {
    StatChip(icon, text, palette)
}

/** Re-composes a loading action row with the values it was last drawn with. */
internal fun loadingActionRowContent(
    icon: ImageVector,
    text: String,
    palette: ArtworkPalette,
): @Composable () -> Unit = {
    LoadingActionRow(icon, text, palette)
}
