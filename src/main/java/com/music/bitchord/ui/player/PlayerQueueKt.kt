package com.music.bitchord.ui.player

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AllInclusive
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.music.bitchord.compat.call

/**
 * The queue's headings as callers reach them, `PlayerQueueKt.member(...)`: a section heading with
 * an optional trailing slot, and the autoplay heading.
 */
object PlayerQueueKt {
    /** A queue section's heading; [trailing] (a composable) sits at its end. */
    @JvmStatic
    fun QueueHeading(text: String?, modifier: Modifier?, trailing: Function2<*, *, *>?, composer: Composer, changed: Int, defaults: Int) {
        @Suppress("UNCHECKED_CAST")
        val end = trailing as? Function2<Composer, Int, Unit>
        composer.call {
            Row((modifier ?: Modifier).fillMaxWidth().padding(horizontal = NowPlayingScreenKt.PLAYER_GUTTER.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text.orEmpty(),
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.SemiBold,
                    color = Color.White,
                    modifier = Modifier.weight(1f),
                )
                end?.invoke(currentComposer, 0)
            }
        }
    }

    /** The heading over the autoplay tracks; the glyph is lit while autoplay is [enabled]. */
    @JvmStatic
    fun AutoplayHeading(enabled: Boolean, modifier: Modifier?, composer: Composer, changed: Int) {
        composer.call {
            Row((modifier ?: Modifier).fillMaxWidth().padding(horizontal = NowPlayingScreenKt.PLAYER_GUTTER.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Rounded.AllInclusive, contentDescription = null, tint = Color.White.copy(alpha = if (enabled) 1f else 0.5f))
                Spacer(Modifier.width(8.dp))
                Text("Autoplay", style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold, color = Color.White.copy(alpha = if (enabled) 1f else 0.5f))
            }
        }
    }
}
