/*
 * Caps concurrent network lookups with a caller-supplied Semaphore, holding a permit only for the
 * fetch, then records results in shared state: mood artwork goes into the service's map and bumps
 * a shared counter, and a connect Result becomes status text plus flags.
 */
package com.music.bitchord.data

import android.content.Context

import androidx.compose.runtime.MutableState

import com.music.bitchord.data.model.MoodGenre
import com.music.bitchord.playback.PlaybackService
import com.turboflix.music.R

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

// The per-artist photo lookup, run while holding a permit of the shared `limiter`.
private suspend fun photoLookup(
    limiter: Semaphore,
    artist: String,
    songsByArtist: suspend () -> Collection<com.music.bitchord.data.model.Song>,
): Pair<String, String>? = limiter.withPermit {
    // Yields null when no photo is found; otherwise pairs the artist with it.
    AppleArtistPhotos.photoFor(artist, songsByArtist)?.let { artist to it }
}

suspend fun moodArtwork(
    limiter: Semaphore,
    service: PlaybackService,
    g: MoodGenre,
    done: Ref.IntRef,
) {
    // A failed or null fetch returns early, leaving the map and counter untouched.
    val art = limiter.withPermit {
        YtMusicRepository.moodGenreArtwork(g.browseId, g.params).getOrNull()
    } ?: return
    service.moodArtwork[PlaybackService.moodKey(g)] = art
    // Counts only stored artworks, so done tracks successes, not attempts.
    done.element++
}

/**
 * Run [connect], fold the Result into status text + the ok flag, and clear the busy flag.
 */
suspend fun connectResult(
    connect: suspend (ArrayList<String>) -> Result<Unit>,
    input: ArrayList<String>,
    context: Context,
    status: MutableState<String>,
    ok: MutableState<Boolean>,
    failedFmt: Int,
    connectBusy: MutableState<Boolean>,
) {
    connect(input).fold(
        onSuccess = { status.value = context.getString(R.string.connected); ok.value = true },
        onFailure = {
            status.value = context.getString(failedFmt, it.message ?: context.getString(R.string.failed)); ok.value = false
        },
    )
    // Reached after either fold branch, so the busy flag resets on success and failure alike.
    connectBusy.value = false
}
