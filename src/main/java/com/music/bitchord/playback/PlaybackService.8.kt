package com.music.bitchord.playback

import androidx.media3.common.MediaItem
import androidx.media3.session.MediaLibraryService
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.spotify.SpotifyImporter
import com.music.bitchord.data.spotify.SpotifyLibrary
import com.music.bitchord.data.spotify.SpotifyTrack
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class PlaybackService : MediaLibraryService() {

    private val searchResults = ConcurrentHashMap<String, List<Song>>()           // query → songs
    private val searchBrowseResults = ConcurrentHashMap<String, List<MediaItem>>() // query → items
    private val songCache = ConcurrentHashMap<String, Song>()         // videoId → Song (no size limit)
    private val spotifyTracks = ConcurrentHashMap<String, List<SpotifyTrack>>()  // playlist id → raw tracks
    private val spotifyTracksMutex = Mutex()
    private val spotifyMatches = ConcurrentHashMap<String, Song>()               // spotify track id → matched song

    /** One page of a Spotify playlist, matched to songs; empty on failure, timeout or past the end. */
    private suspend fun spotifyPlaylistPage(playlistId: String, page: Int, perPage: Int): List<MediaItem> {
        val tracks = try {
            withTimeoutOrNull(25_000L) { spotifyPlaylistTracks(playlistId) }
        } catch (e: Exception) {
            null
        } ?: return emptyList()
        // A perPage outside 1..25 falls back to 25.
        val size = perPage.takeIf { it in 1..25 } ?: 25
        // Computed as Long so a huge page cannot overflow Int; the bound check below runs before
        // toInt. With size 25 and page 2, start is 50.
        val start = page.coerceAtLeast(0).toLong() * size
        if (start >= tracks.size) return emptyList()
        val slice = tracks.subList(start.toInt(), minOf(start.toInt() + size, tracks.size))
        // Matches run concurrently, then are sorted back by slice index so the page keeps playlist
        // order. Unmatched tracks are dropped, so a page can hold fewer than size items.
        val matched = coroutineScope {
            slice.mapIndexed { i, track -> async { i to spotifySong(track) } }
                .map { it.await() }
                .sortedBy { it.first }
                .mapNotNull { it.second }
        }
        matched.forEach { songCache[it.videoId] = it }
        return matched.map { it.toMediaItem() }
    }

    /** Raw track list for one Spotify playlist (memoized — it pages locally). */
    private suspend fun spotifyPlaylistTracks(playlistId: String): List<SpotifyTrack> {
        spotifyTracks[playlistId]?.let { return it }
        // Rechecked under the lock so concurrent callers for one playlist fetch once. The single
        // mutex also serializes fetches across different playlists.
        spotifyTracksMutex.withLock {
            spotifyTracks[playlistId]?.let { return it }
            val fetched = withContext(Dispatchers.IO) {
                SpotifyLibrary.fetchSpotifyTracks(playlistId)
            }
            // Keeps at most 6 playlists by evicting whichever key the map iterates first.
            if (spotifyTracks.size >= 6) {
                spotifyTracks.keys.firstOrNull()?.let { spotifyTracks.remove(it) }
            }
            return fetched.also { spotifyTracks[playlistId] = it }
        }
    }

    /** Matches one Spotify track to a song (cached per track). */
    private suspend fun spotifySong(track: SpotifyTrack): Song? {
        spotifyMatches[track.id]?.let { return it }
        return runCatching { SpotifyImporter.matchTrack(track) }.getOrNull()
            ?.let { it.copy(thumbnailUrl = it.thumbnailUrl ?: track.imageUrl) } // fallback to spotify art if no video thumb
            ?.also {
                // Clears every cached match once 1000 is reached.
                if (spotifyMatches.size >= 1000) spotifyMatches.clear()
                spotifyMatches[track.id] = it
            }
    }

    private fun storeSearchResults(query: String, songs: List<Song>, items: List<MediaItem>) {
        while (searchResults.size >= 20) {
            val oldest = searchResults.keys.firstOrNull() ?: break
            searchResults.remove(oldest)
            // Both maps drop the same key, so they stay in step.
            searchBrowseResults.remove(oldest)
        }
        searchResults[query] = songs
        searchBrowseResults[query] = items
        songs.forEach { songCache[it.videoId] = it }
    }

}
