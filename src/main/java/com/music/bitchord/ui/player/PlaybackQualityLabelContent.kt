/*
 * Draws PlaybackQualityLabel inside a Box, centered with 8 dp of horizontal padding, from a
 * captured song and quality flag.
 */
package com.music.bitchord.ui.player

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.music.bitchord.data.model.Song

private class PlaybackQualityLabelContent(
    private val song: Song,
    private val isHighQuality: Boolean,
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        // align is only in scope within BoxScope, hence the with(scope). padding is chained after
        // the alignment.
        PlaybackQualityLabel(
            song = song,
            isHighQuality = isHighQuality,
            modifier = with(scope) { Modifier.align(Alignment.Center) }.padding(horizontal = 8.dp),
        )
    }
}
