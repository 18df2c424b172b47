package com.music.bitchord.ui.player

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import com.music.bitchord.compat.call

/**
 * The player's small pieces that callers reach as `LyricFocusKt.member(...)` with a composer: the
 * keep-screen-on effect, the player's back handler, the rows of its option sheets, and the black
 * frame test for video stills.
 */
object LyricFocusKt {
    /** Keeps the screen on while [enabled] (lyrics in focus) and this is in composition. */
    @JvmStatic
    fun KeepScreenOn(changed: Int, composer: Composer, enabled: Boolean) {
        composer.call { KeepScreenOn(enabled) }
    }

    @Composable
    private fun KeepScreenOn(enabled: Boolean) {
        val view = LocalView.current
        DisposableEffect(view, enabled) {
            view.keepScreenOn = enabled
            onDispose { view.keepScreenOn = false }
        }
    }

    /** Back closes the player while [enabled]. */
    @JvmStatic
    fun PlayerBackHandler(enabled: Boolean, onBack: Function0<*>, composer: Composer, changed: Int) {
        composer.call { BackHandler(enabled) { onBack() } }
    }

    /** A choice in a quality list: its label, an optional detail, and a check when selected. */
    @JvmStatic
    fun QualityRow(label: String, detail: String?, selected: Boolean, onClick: Function0<*>, composer: Composer, changed: Int) {
        composer.call { QualityRowContent(label, detail, selected) { onClick() } }
    }

    @Composable
    private fun QualityRowContent(label: String, detail: String?, selected: Boolean, onClick: () -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 20.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(label, style = MaterialTheme.typography.bodyLarge)
                if (detail != null) {
                    Text(
                        detail,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            if (selected) {
                Icon(
                    Icons.Filled.Check,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }
    }

    /**
     * True when a video still is (nearly) all black, as a first frame often is: at most one in
     * twenty of an even grid of samples is brighter than near-black.
     */
    @JvmStatic
    fun isLikelyBlackFrame(bitmap: ImageBitmap): Boolean {
        if (bitmap.width <= 0 || bitmap.height <= 0) return true
        val pixels = bitmap.toPixelMap()
        val steps = 16
        var bright = 0
        for (i in 0 until steps) {
            for (j in 0 until steps) {
                val c = pixels[(bitmap.width - 1) * i / (steps - 1), (bitmap.height - 1) * j / (steps - 1)]
                if (maxOf(c.red, c.green, c.blue) > 0.08f) bright++
            }
        }
        return bright * 20 <= steps * steps
    }
}
