/*
 * Matches one imported Spotify track to a playable song, limited by a shared semaphore, and writes
 * the result into its row of the open detail pages.
 */
package com.music.bitchord.ui

import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.spotify.SpotifyImporter
import com.music.bitchord.data.spotify.SpotifyTrack
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

internal suspend fun matchSpotifyTrack(
    gate: Semaphore,
    track: SpotifyTrack,
    model: MainViewModel,
    browseId: String,
    index: Int,
) {
    gate.withPermit {
        // Skips the match when no page with this browse id is left in the stack.
        if (model._detailStack.value.none { it.browseId == browseId }) return
        // A failed or null match falls back to the pending song with an sp-miss id. A match with
        // no thumbnail takes the track's image.
        val song = runCatching { SpotifyImporter.matchTrack(track) }.getOrNull()
            ?.let { it.copy(thumbnailUrl = it.thumbnailUrl ?: track.imageUrl) }
            ?: model.run { track.asPendingSong() }.copy(videoId = "sp-miss:${track.id}")
        // Put the matched song at its row in a copy of every page that shows this browse id.
        model._detailStack.value = model._detailStack.value.map { page ->
            val songs = (page.songs as? UiState.Success)?.data
            // Pages not yet loaded, or with fewer songs than index, are kept unchanged.
            if (page.browseId != browseId || songs == null || index >= songs.size) page
            else page.copy(songs = UiState.Success(songs.toMutableList().also { it[index] = song }))
        }
    }
}
