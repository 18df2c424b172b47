/*
 * Creates a playlist for the view model, online when the user is signed in and in
 * LocalPlaylistStore otherwise. Online, the create call carries up to 50 ids and any remainder is
 * appended in order. Success then marks the playlist owned, flags the library stale, refreshes the
 * local list and shelf, and syncs. A failed create falls back to the local store. onResult reports
 * browse id, title and whether the playlist is offline.
 */
package com.music.bitchord.ui

import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.addToPlaylist
import com.music.bitchord.data.createPlaylist
import com.music.bitchord.data.model.PlaylistPrivacy
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.UserPlaylist
import com.music.bitchord.data.spotify.LocalPlaylistStore

internal suspend fun MainViewModel.createPlaylistWithVideoIds(
    videoIds: ArrayList<String>,
    name: String,
    privacy: PlaylistPrivacy,
    songs: List<Song>,
    onResult: ((browseId: String, title: String, offline: Boolean) -> Unit)?,
) {
    // Signed out, no network call is made; the songs, not the ids, are saved locally and reported
    // with offline true.
    if (!authStore.isSignedIn()) {
        val local = LocalPlaylistStore.savePlaylist(name, songs)
        onResult?.invoke(local.browseId, local.title, true)
        return
    }
    // With 120 ids, create gets the first 50, then the remaining 70 are added as chunks of 50 and
    // 20.
    YtMusicRepository.createPlaylist(name, privacy, videoIds.take(50)).fold(
        onSuccess = { playlistId ->
            if (videoIds.size > 50) {
                videoIds.drop(50).chunked(50).forEach { chunk ->
                    YtMusicRepository.addToPlaylist(playlistId, chunk)
                }
            }
            setPlaylistOwned("VL$playlistId", true)
            libraryStale = true
            val created = UserPlaylist(
                playlistId,
                name,
                "${videoIds.size} songs",
                null,
            )
            _playlists.value =
                _playlists.value.filterNot { it.playlistId == created.playlistId } + listOf(created)
            editPlaylistShelf(PlaylistShelfUpdate(playlist = created, kind = 1))
            syncPlaylists()
            onResult?.invoke(created.browseId, created.title, false)
        },
        onFailure = {
            val local = LocalPlaylistStore.savePlaylist(name, songs)
            onResult?.invoke(local.browseId, local.title, true)
        },
    )
}
