/*
 * Composable helpers that remember lambdas which read GlassPillMotion's live position and size
 * only when they are invoked.
 */
package com.music.bitchord.ui.components.floatingtabbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

/**
 * Adds a fixed shift, for example a center of (100, 20) with x = 0 and y = -2 gives (100, 18).
 */
@Composable
internal fun GlassPillMotion.rememberPillCenterOffset(
    pillCenter: (Float) -> Offset,
    x: Float,
    y: Float,
): () -> Offset = remember(pillCenter, this, x, y) { { pillCenter(position) + Offset(x, y) } }

@Composable
internal fun GlassPillMotion.rememberPillSize(
    startSize: Size,
    endSize: Size,
): () -> Size = remember(startSize, endSize, this) { { liveSize(startSize, endSize) } }
