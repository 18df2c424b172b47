package com.music.bitchord.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.music.bitchord.compat.call
import com.music.bitchord.compat.color

/**
 * The mini player's glyph sizes (in their compiled form, Dp as Float) and its skip-next glyph, which
 * callers reach as `MiniPlayerKt.member(...)` with a composer.
 */
object MiniPlayerKt {
    /** The square a transport glyph sits in. */
    @JvmField val GLYPH_SLOT: Float = 40f
    @JvmField val GLYPH_SIZE: Float = 28f
    @JvmField val HEART_SIZE: Float = 22f

    /** The play triangle is nudged toward its point so it reads as centred. */
    @JvmField val PLAY_OPTICAL_SHIFT: Float = 1.5f

    /** The skip-next glyph in [tint] (a Color or its packed Long). */
    @JvmStatic
    fun MiniPlayerNextGlyph_ek8zF_U(tint: Any, composer: Composer, changed: Int) {
        composer.call { MiniPlayerNextGlyph(color(tint)) }
    }

    @Composable
    private fun MiniPlayerNextGlyph(tint: Color) {
        Icon(
            imageVector = Icons.Filled.SkipNext,
            contentDescription = null,
            modifier = Modifier.size(GLYPH_SIZE.dp),
            tint = tint,
        )
    }
}
