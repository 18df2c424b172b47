package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** Re-composes the round play button with the values it was last drawn with. */
internal fun playCircleContent(
    onClick: () -> Unit,
    size: Dp,
    tint: Color,
): @Composable () -> Unit = {
    PlayCircle(onClick, size, tint)
}
