package com.music.bitchord.ui.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The pull-to-refresh puck's size, that of the refresh indicator's container. */
val PUCK_SIZE: Dp = 40.dp
