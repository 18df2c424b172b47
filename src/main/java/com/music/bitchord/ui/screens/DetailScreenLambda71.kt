package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

/** Re-composes an action pill with the values it was last drawn with. */
internal fun actionPillContent(
    icon: ImageVector,
    label: String,
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier,
    width: Dp,
): @Composable () -> Unit = {
    ActionPill(icon, label, onClick, enabled, modifier, width)
}
