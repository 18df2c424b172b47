/*
 * Builds suspend lambdas with a CoroutineScope receiver, so each captures its arguments now and
 * does the work only when a caller launches or invokes it. mutateWithTask runs a block through
 * MutatorMutex.mutateWith, so a newer mutation of equal or higher priority cancels one still
 * running. switchToVideoTask passes its captured state straight on to switchToVideo.
 * renderPosterTask runs renderReplayPoster inside runCatching and writes the outcome into two
 * Compose states that callers can observe.
 */
package com.music.bitchord.data

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.media3.session.MediaController
import com.music.bitchord.data.model.ArtistRef
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.TopPick
import com.music.bitchord.data.model.TopPickKind
import com.music.bitchord.data.model.TopPickMood
import com.music.bitchord.data.model.WatchTarget
import com.music.bitchord.data.model.normalizedArtistName
import com.music.bitchord.data.stats.ReplaySummary
import com.music.bitchord.switchToVideo
import com.music.bitchord.ui.replay.ReplayStoryPage
import com.music.bitchord.ui.replay.renderReplayPoster
import java.time.LocalDateTime
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll


/** Runs [block] on [receiver] while holding [mutex] with the given [priority]. */
internal fun <T, R> mutateWithTask(
    priority: MutatePriority,
    mutex: MutatorMutex,
    block: suspend T.() -> R,
    receiver: T,
): suspend CoroutineScope.() -> R = {
    mutex.mutateWith(receiver, priority, block)
}

/**
 * Returns a lambda that calls switchToVideo with the same values, moving song from first to last
 * place in the argument order.
 */
internal fun switchToVideoTask(
    song: Song,
    controller: MediaController,
    queue: SnapshotStateList<Song>,
    onStatus: (String) -> Unit,
    context: Context,
    uiState: MutableState<Boolean>,
    playerState: MutableState<Boolean>,
    videoState: MutableState<Boolean>,
    statusState: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    switchToVideo(
        controller, queue, onStatus, context, uiState, playerState, videoState, statusState, song,
    )
}

/** Renders the replay poster; on failure flags [posterFailed] and clears [poster]. */
internal fun renderPosterTask(
    context: Context,
    summary: ReplaySummary,
    title: String,
    subtitle: String,
    page: ReplayStoryPage,
    posterFailed: MutableState<Boolean>,
    poster: MutableState<Bitmap?>,
): suspend CoroutineScope.() -> Unit = {
    val result = runCatching { renderReplayPoster(summary, context, page, title, subtitle) }
    if (result.exceptionOrNull() != null) {
        // The flag is only ever set to true here, so a later successful render leaves it
        // unchanged; poster becomes null on failure because getOrNull yields null when an
        // exception was caught.
        posterFailed.value = true
    }
    poster.value = result.getOrNull()
}
