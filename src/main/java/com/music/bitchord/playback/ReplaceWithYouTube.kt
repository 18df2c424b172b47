package com.music.bitchord.playback

import android.net.Uri
import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.media3.common.MediaItem
import com.halilibo.richtext.ui.util.PressGestureScopeImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Replays the track from YouTube: drops the cached copy of the current stream, then puts the
 * fallback item in its place at the given position.
 */
internal suspend fun replaceWithYouTube(
    playbackUri: Uri,
    keepComplete: Boolean,
    service: PlaybackService,
    mediaId: String,
    fallback: MediaItem,
    position: Long,
) {
    delay(350)
    // Runs before the swap, so the fallback is queued only after the cache discard finishes.
    withContext(Dispatchers.IO) { AudioCache.discard(keepComplete, playbackUri) }
    withContext(Dispatchers.Main) {
        service.swapInFallback(mediaId, fallback, position)
    }
}

internal suspend fun CoroutineScope.handlePressInteraction(
    pressScope: PressGestureScopeImpl,
    position: Offset,
    interactionSource: MutableInteractionSource,
    node: AbstractClickableNode
) {
    // The press goes out in a child job so a release before it runs can cancel it unseen.
    val job = launch {
        val press = PressInteraction.Press(position)
        interactionSource.emit(press)
        node.pressInteraction = press
    }

    val success = pressScope.tryAwaitRelease()

    // If the press already went out, finish it; otherwise stop it and emit the whole press here
    if (!job.isActive) {
        node.pressInteraction?.let { oldValue ->
            val interaction: Interaction =
                if (success) PressInteraction.Release(oldValue)
                else PressInteraction.Cancel(oldValue)
            interactionSource.emit(interaction)
        }
        node.pressInteraction = null
        return
    } else {
        // Join so the job cannot set pressInteraction after this function clears it.
        job.cancel()
        job.join() // Wait for the job to be cancelled
    }

    // A cancelled gesture whose press never went out emits nothing.
    if (!success) {
        // If the press is cancelled, then we should 'un-press'
        node.pressInteraction = null
        return
    }

    // A tap too quick for the job still gets a full Press and Release pair.
    val pressInteraction = PressInteraction.Press(position)
    val releaseInteraction = PressInteraction.Release(pressInteraction)

    // Emit the press and its release right after each other
    interactionSource.emit(pressInteraction)
    interactionSource.emit(releaseInteraction)

    node.pressInteraction = null
}
