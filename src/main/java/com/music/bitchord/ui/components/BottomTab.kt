package com.music.bitchord.ui.components

import androidx.compose.ui.graphics.vector.ImageVector

/** One tab of the bottom tab bar: its [label] (also the icon's description) and [icon]. */
data class BottomTab(val label: String, val icon: ImageVector)
