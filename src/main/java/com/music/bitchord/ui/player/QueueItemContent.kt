/*
 * Renders one queued track as a lazy-list item through InlineQueueRow, always with a progress bar,
 * and accented when the flag marks it current.
 */
package com.music.bitchord.ui.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class QueueItemContent(
    private val track: QueueTrack,
    private val onPlay: (QueueTrack) -> Unit,
    private val onRemove: (QueueTrack) -> Unit,
    private val isCurrent: Boolean,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        val song = track.song
        val motionModifier = queueMotion(scope)
        // Remembered per handler and track so recompositions reuse one closure; a change to either
        // builds a new one bound to the track.
        val onQueuePlay = remember(onPlay, track) { { onPlay(track) } }
        val onQueueRemove = remember(onRemove, track) { { onRemove(track) } }
        InlineQueueRow(
            song = song,
            showProgressBar = true,
            onPlay = onQueuePlay,
            onRemove = onQueueRemove,
            modifier = motionModifier,
            isAccent = isCurrent,
        )
    }
}
