package com.music.bitchord.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Abc
import androidx.compose.material.icons.rounded.Translate
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.music.bitchord.compat.call

/**
 * The lyrics panel's pieces as callers reach them, `PlayerLyricsKt.member(...)`: the glow radius
 * of the sung line, and the translation and romanization toggles.
 */
object PlayerLyricsKt {
    /** The blur radius of the glow under the sung line, in dp. */
    @JvmField val GLOW_RADIUS: Float = 12f

    /** Shows or hides the romanization; spins while it loads, lit while shown. */
    @JvmStatic
    fun RomanizationToggleButton(state: LyricsTranslationUiState, showing: Boolean, enabled: Boolean, onToggle: () -> Unit, composer: Composer, changed: Int) {
        composer.call { ToggleButton(Icons.Rounded.Abc, state, showing, enabled, onToggle) }
    }

    /** Shows or hides the translation; spins while it loads, lit while shown. */
    @JvmStatic
    fun TranslationToggleButton(state: LyricsTranslationUiState, showing: Boolean, enabled: Boolean, onToggle: () -> Unit, composer: Composer, changed: Int) {
        composer.call { ToggleButton(Icons.Rounded.Translate, state, showing, enabled, onToggle) }
    }

    @Composable
    private fun ToggleButton(icon: ImageVector, state: LyricsTranslationUiState, showing: Boolean, enabled: Boolean, onToggle: () -> Unit) {
        Box(
            Modifier
                .size(36.dp)
                .alpha(if (enabled) 1f else 0.4f)
                .background(if (showing) Color.White.copy(alpha = 0.2f) else Color.Transparent, CircleShape)
                .clickable(enabled = enabled && state != LyricsTranslationUiState.Loading, onClick = onToggle),
            contentAlignment = Alignment.Center,
        ) {
            if (state == LyricsTranslationUiState.Loading) {
                CircularProgressIndicator(Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp)
            } else {
                Icon(icon, contentDescription = null, tint = Color.White.copy(alpha = if (showing) 1f else 0.7f), modifier = Modifier.size(20.dp))
            }
        }
    }
}
