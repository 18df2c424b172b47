package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import com.music.bitchord.ui.haptics.Haptic

/** Re-composes a circular icon button with the values it was last drawn with. */
internal fun circleIconButtonContent(
    icon: ImageVector,
    contentDescription: String,
    onClick: () -> Unit,
    haptic: Haptic,
    size: Dp,
    enabled: Boolean,
): @Composable () -> Unit = {
    CircleIconButton(icon, contentDescription, onClick, haptic, size, enabled)
}
