package com.music.bitchord.playback

import androidx.compose.ui.graphics.GraphicsContext
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import com.google.common.collect.ImmutableList
import com.music.bitchord.data.model.BrowseItem
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.spotify.SpotifyTrack
import com.music.bitchord.ui.components.backdrop.backdrops.SnapshotBackdrop

@UnstableApi
class SpotifyPlaylistPageResolvedLambda {
    // Pairs the track's position across chunks of six with its resolved song.
    private suspend fun PlaybackService.spotifyTrackEntry(
        chunk: Int,
        index: Int,
        track: SpotifyTrack,
    ) = (chunk * 6 + index) to spotifySong(track)

    internal suspend fun PlaybackService.searchLibrary(
        s: String,
        id: MediaLibraryService.LibraryParams?,
        page: Int,
        pageSize: Int,
    ): LibraryResult<ImmutableList<MediaItem>> {
        // A blocked session gets an empty list with the params echoed back. Nothing is searched or
        // cached.
        if (sessionBlocked()) {
            return LibraryResult.ofItemList(ImmutableList.of<MediaItem>(), id)
        }
        var songs = searchResults[s]
        var albums = searchBrowseResults[s]
        // A hit in either map counts as cached. The missing half becomes an empty list instead of
        // being fetched.
        val fetched =
            if (songs != null || albums != null) {
                (songs ?: emptyList<Song>()) to (albums ?: emptyList<BrowseItem>())
            } else {
                // Only a full miss queries, and it stores both lists so the next call for s is a
                // hit.
                searchAll(s).also { (fetchedSongs, fetchedAlbums) ->
                    storeSearchResults(s, fetchedSongs, fetchedAlbums)
                }
            }
        songs = fetched.first
        albums = fetched.second
        for (song in songs) {
            songCache[song.videoId] = song
        }
        val preview =
            songs.map { song ->
                song.toMediaItem()
            }
        val previews =
            albums.map { album ->
                createGridPlaylistItem(
                    id = "browse:" + album.browseId,
                    title = album.title,
                    subtitle = album.subtitle,
                    thumbnailUrl = album.thumbnailUrl,
                    folderType =
                        if (album.browseId.startsWith("MPREb_")) {
                            MediaMetadata.FOLDER_TYPE_ALBUMS
                        } else {
                            MediaMetadata.FOLDER_TYPE_PLAYLISTS
                        },
                )
            }
        // Browse items come before songs, and paging runs over the combined list, so one page can
        // mix both.
        return LibraryResult.ofItemList(
            ImmutableList.copyOf(paginate(previews + preview, page, pageSize)),
            id,
        )
    }

    private suspend fun GraphicsLayer.applyBackdropImage(
        backdrop: SnapshotBackdrop,
        handled: Int,
        generation: Int,
        graphicsContext: GraphicsContext,
    ) {
        // The finally block releases the layer even when conversion throws or the coroutine is
        // cancelled.
        try {
            val imageBitmap = toImageBitmap()
            // Keeps the bitmap only if handled and generation still match the values passed in, so
            // an outdated capture never replaces a newer one.
            if (backdrop.handled == handled &&
                backdrop.generation == generation
            ) {
                backdrop.image = imageBitmap
            }
        } finally {
            graphicsContext.releaseGraphicsLayer(this)
        }
    }
}
