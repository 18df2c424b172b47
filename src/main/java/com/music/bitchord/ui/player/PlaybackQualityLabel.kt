package com.music.bitchord.ui.player

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.border
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.music.bitchord.compat.call
import com.music.bitchord.data.model.Song

/**
 * The playing stream's quality under the timeline: the song's quality label, outlined while the
 * stream is the upgraded, higher quality one; nothing when the song names no quality.
 */
@Composable
internal fun PlaybackQualityLabel(song: Song, isHighQuality: Boolean, modifier: Modifier = Modifier) {
    val label = song.audioQuality?.takeIf { it.isNotBlank() } ?: return
    val tint = Color.White.copy(alpha = if (isHighQuality) 0.9f else 0.55f)
    Text(
        label,
        color = tint,
        style = MaterialTheme.typography.labelSmall,
        maxLines = 1,
        modifier = modifier
            .then(if (isHighQuality) Modifier.border(1.dp, tint, RoundedCornerShape(4.dp)) else Modifier)
            .padding(horizontal = 6.dp, vertical = 2.dp),
    )
}

/**
 * The timeline's label slot: the quality label centred under the scrubber. [variant] is the slot
 * the scrubber content asks for (0 or 2); both show the same label.
 */
class `NowPlayingScreenKt$$ExternalSyntheticLambda55`(
    private val song: Song,
    private val isHighQuality: Boolean,
    private val variant: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        composer.call {
            Box(Modifier.fillMaxWidth().padding(top = 4.dp), contentAlignment = Alignment.Center) {
                PlaybackQualityLabel(song, isHighQuality)
            }
        }
    }
}
