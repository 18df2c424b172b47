package com.music.bitchord.playback

import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession

import com.google.common.util.concurrent.ListenableFuture

import com.music.bitchord.data.LocalMediaRepository
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.spotify.LocalPlaylistStore
import com.music.bitchord.download.Downloads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.guava.future

@UnstableApi
class PlaybackService : MediaLibraryService() {

    /**
     * This is a concurrent map because it is written while resolving items and read from futures
     * on Dispatchers.IO.
     */
    private val songCache = java.util.concurrent.ConcurrentHashMap<String, Song>()
    /**
     * SupervisorJob keeps one failing future from cancelling the others started in this scope.
     */
    private val scope = kotlinx.coroutines.CoroutineScope(
        kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Main
    )

    inner class MediaLibraryCallback : MediaLibrarySession.Callback, TransitionFilters {

        // Turns browse ids, search queries and bare URIs into playable items.
        // Falls back to the original items when nothing could be resolved.
        private suspend fun resolveMediaItems(mediaItems: List<MediaItem>): List<MediaItem> {
            val resolved = ArrayList<MediaItem>()
            for (item in mediaItems) {
                val mediaId = item.mediaId
                val mediaMetadata = item.mediaMetadata
                val requestMetadata = item.requestMetadata
                val searchQuery = requestMetadata.searchQuery
                if (!searchQuery.isNullOrBlank()) {
                    // Results already held for this query are reused. The network search runs only
                    // when none exist or the held list is empty.
                    var songs: List<Song>? = searchResults[searchQuery]
                    if (songs.isNullOrEmpty()) {
                        songs = try {
                            // A timeout makes withTimeoutOrNull return null, and that becomes an
                            // empty list. A slow search therefore adds nothing and does not fail
                            // the whole request.
                            withTimeoutOrNull(3000L) { YouTubeMusic.search(searchQuery) } ?: emptyList()
                        } catch (e: Exception) {
                            emptyList()
                        }
                    }
                    // Caching by videoId lets onGetItem and later bare-id requests find these
                    // songs. A duplicate id overwrites the earlier entry.
                    songs.forEach { songCache[it.videoId] = it }
                    if (songs.isNotEmpty()) {
                        resolved.addAll(songs.map { it.toMediaItem() })
                    }
                } else if (mediaId.startsWith("playlist:")) {
                    val playlistId = mediaId.removePrefix("playlist:")
                    val songs = try {
                        withTimeoutOrNull(3000L) { YouTubeMusic.getPlaylistSongs(playlistId) } ?: emptyList()
                    } catch (e: Exception) {
                        emptyList()
                    }
                    songs.forEach { songCache[it.videoId] = it }
                    resolved.addAll(songs.map { it.toMediaItem() })
                } else if (mediaId.startsWith("browse:")) {
                    val browseId = mediaId.removePrefix("browse:")
                    val songs = try {
                        withTimeoutOrNull(3000L) { YouTubeMusic.getBrowseSongs(browseId) } ?: emptyList()
                    } catch (e: Exception) {
                        emptyList()
                    }
                    songs.forEach { songCache[it.videoId] = it }
                    resolved.addAll(songs.map { it.toMediaItem() })
                } else if (mediaId == "root" || mediaId == "recents") {
                    // "root" and "recents" resolve to the same list.
                    resolved.addAll(cachedRecentsSongs().map { it.toMediaItem() })
                } else if (mediaId == "home") {
                    resolved.addAll(cachedQuickPicksSongs().map { it.toMediaItem() })
                } else if (mediaId == "liked") {
                    val songs = likedFolderSongs()
                    if (songs.isNotEmpty()) {
                        resolved.addAll(songs.map { it.toMediaItem() })
                    }
                } else if (mediaId == "downloads") {
                    val songs = Downloads.getDownloadedSongs(this@PlaybackService)
                    songs.forEach { songCache[it.videoId] = it }
                    resolved.addAll(songs.map { it.toMediaItem() })
                } else if (mediaId.startsWith("mood:")) {
                    // Mood categories resolve to nothing playable.
                } else if (mediaId.startsWith("localplaylist:")) {
                    val songs = LocalPlaylistStore.getPlaylist(mediaId.removePrefix("localplaylist:"))?.songs
                        ?: emptyList()
                    songs.forEach { songCache[it.videoId] = it }
                    resolved.addAll(songs.map { it.toMediaItem() })
                } else if (mediaId == "playlists") {
                    var songs: List<Song> = try {
                        // This uses a shorter timeout than the other network lookups.
                        withTimeoutOrNull(2500L) { YouTubeMusic.getLibrarySongs() } ?: emptyList()
                    } catch (e: Exception) {
                        emptyList()
                    }
                    if (songs.isEmpty()) {
                        // An empty or timed-out library falls back to the songs of the first
                        // device playlist, if any.
                        songs = devicePlaylists(emptySet()).firstOrNull()?.songs ?: emptyList()
                    }
                    songs.forEach { songCache[it.videoId] = it }
                    resolved.addAll(songs.map { it.toMediaItem() })
                } else if (mediaId == "local_music") {
                    val songs = LocalMediaRepository.getLocalMusic(this@PlaybackService)
                    songs.forEach { songCache[it.videoId] = it }
                    resolved.addAll(songs.map { it.toMediaItem() })
                } else if (songCache.containsKey(mediaId)) {
                    resolved.add(songCache[mediaId]!!.toMediaItem())
                } else if (item.localConfiguration != null) {
                    resolved.add(item)
                } else {
                    val mediaUri = requestMetadata.mediaUri
                    if (mediaUri != null) {
                        // The video id comes as the "v" query parameter or the last path segment.
                        val videoId = mediaUri.getQueryParameter("v") ?: mediaUri.lastPathSegment ?: ""
                        // A segment that is itself a URL is not treated as an id. The item keeps
                        // the URI unchanged instead.
                        if (videoId.isNotEmpty() && !videoId.startsWith("http")) {
                            val cached = songCache[videoId]
                            if (cached != null) {
                                resolved.add(cached.toMediaItem())
                            } else {
                                // These placeholders are used when the request has no title or
                                // artist.
                                val title = mediaMetadata.title?.toString() ?: "Track"
                                val artist = mediaMetadata.artist?.toString() ?: "Artist"
                                resolved.add(Song(videoId, title, artist, null).toMediaItem())
                            }
                        } else {
                            resolved.add(item.buildUpon().setUri(mediaUri).build())
                        }
                    } else {
                        val cached = songCache[mediaId]
                        if (cached != null) {
                            resolved.add(cached.toMediaItem())
                        } else {
                            resolved.add(item.toSong().toMediaItem())
                        }
                    }
                }
            }
            // Items that only resolve to nothing, such as "mood:" ids or lookups that failed,
            // leave the list empty, so the player receives the caller's unchanged items.
            return if (resolved.isEmpty()) mediaItems else resolved
        }

        override fun incoming(lowPassHz: Float, highPassHz: Float) {
            // Out-of-range values are clamped rather than rejected. For example, 25000 becomes
            // 20000, and a high-pass of 5 becomes 20.
            activeFilter.targetLowPassHz = lowPassHz.coerceIn(10f, 20000f)
            activeFilter.targetHighPassHz = highPassHz.coerceIn(20f, 2000f)
        }

        // Integer division truncates, so a lead of 1999 µs reports 1 ms.
        fun incomingLeadMs(): Long = activeFilter.leadUs / 1000

        override fun onGetItem(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            mediaId: String
        ): ListenableFuture<LibraryResult<MediaItem>> {
            // Only ids already in songCache can be answered. Anything not yet resolved or cached
            // returns RESULT_ERROR_BAD_VALUE.
            return scope.future(Dispatchers.IO) {
                val song = songCache[mediaId]
                if (song != null) {
                    LibraryResult.ofItem(song.toMediaItem(), null)
                } else {
                    LibraryResult.ofError(LibraryResult.RESULT_ERROR_BAD_VALUE)
                }
            }
        }

        override fun onPlaybackResumption(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo
        ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
            return scope.future(Dispatchers.IO) {
                // Resumption always starts at the first item, at position 0.
                val songs = cachedQuickPicksSongs()
                MediaSession.MediaItemsWithStartPosition(songs.map { it.toMediaItem() }, 0, 0)
            }
        }

        override fun outgoing(lowPassHz: Float, highPassHz: Float) {
            // The outgoing side uses the same limits as incoming, but on spareFilter instead of
            // activeFilter.
            spareFilter.targetLowPassHz = lowPassHz.coerceIn(10f, 20000f)
            spareFilter.targetHighPassHz = highPassHz.coerceIn(20f, 2000f)
        }

        fun outgoingLeadMs(): Long = spareFilter.leadUs / 1000

        // Disengages the echo on both transition filters and returns them to fully dry.
        fun parkEchoes() {
            transitionFilterA.echoEngaged = false
            transitionFilterA.echoTargetSend = 0f
            transitionFilterA.echoTargetDry = 1f
            transitionFilterB.echoEngaged = false
            transitionFilterB.echoTargetSend = 0f
            transitionFilterB.echoTargetDry = 1f
        }
    }

}
