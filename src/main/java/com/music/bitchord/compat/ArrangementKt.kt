package com.music.bitchord.compat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** `Arrangement.spacedBy(Dp)` under its compiled name, which callers pass the dp value to as a Float. */
fun Arrangement.spacedBy_0680j_4(space: Float): Arrangement.HorizontalOrVertical = spacedBy(space.dp)
