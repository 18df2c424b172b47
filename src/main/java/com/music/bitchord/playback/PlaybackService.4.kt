package com.music.bitchord.playback

import android.os.SystemClock
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.MediaLibraryService
import com.music.bitchord.data.PlayedLog
import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.spotify.SpotifyLibrary
import com.music.bitchord.data.spotify.SpotifyPlaylist
import com.turboflix.music.R
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

// Cache fields, their mutexes and time-to-live values for the browse tree, plus the
// helpers that fill those caches and build the informational browse items.
class PlaybackService : MediaLibraryService() {

    // Songs cached by videoId from recents and quick picks.
    private val songCache = ConcurrentHashMap<String, Song>()

    // Android Auto recents cache
    private val recentsMutex = Mutex()
    private var cachedRecents: Pair<Long, List<Song>>? = null
    /**
     * TTLs are compared against elapsedRealtime, which wall-clock changes do not affect.
     */
    private val RECENTS_CACHE_TTL_MS = 3 * 60 * 60 * 1000L  // 3 hours

    private val AUTO_RECENTS_LIMIT = 50

    // YouTube Music playlist card cache, tied to the cookie it was fetched with
    private val playlistsMutex = Mutex()
    private var cachedPlaylistCards: Pair<Long, List<PlaylistCard>>? = null
    private var cachedPlaylistCookie: String? = null
    private val PLAYLISTS_CACHE_TTL_MS = 30 * 60 * 1000L

    // Spotify playlist cache
    private val spotifyPlaylistsMutex = Mutex()
    private var cachedSpotifyPlaylists: Pair<Long, List<SpotifyPlaylist>>? = null
    private val SPOTIFY_CACHE_TTL_MS = 30 * 60 * 1000L
    private val spotifyPlaylistNames = ConcurrentHashMap<String, String>()

    // Quick Picks cache
    private val quickPicksMutex = Mutex()
    private var cachedQuickPicks: Pair<Long, List<Song>>? = null
    private val QUICK_PICKS_CACHE_TTL_MS = 10 * 60 * 1000L  // 10 minutes

    private suspend fun cachedPlaylistCards(): List<PlaylistCard> = playlistsMutex.withLock {
        val cookie = Innertube.cookie
        if (cookie == null) {
            cachedPlaylistCards = null
            cachedPlaylistCookie = null
            return@withLock emptyList()
        }
        // A different account invalidates the cached cards
        val previousCookie = cachedPlaylistCookie
        // The cookie is recorded only after a non-empty fetch. A different signed-in account drops
        // cards fetched under the old cookie, so they are never shown to the new account.
        if (previousCookie != null && previousCookie != cookie) {
            cachedPlaylistCards = null
        }
        cachedPlaylistCards?.let { (time, cards) ->
            if (SystemClock.elapsedRealtime() - time < PLAYLISTS_CACHE_TTL_MS && cards.isNotEmpty()) {
                return@withLock cards
            }
        }
        val cards = fetchPlaylistCards()
        if (cards.isNotEmpty()) {
            cachedPlaylistCards = SystemClock.elapsedRealtime() to cards
            cachedPlaylistCookie = cookie
        }
        cards
    }

    private suspend fun cachedQuickPicksSongs(): List<Song> = quickPicksMutex.withLock {
        cachedQuickPicks?.let { (time, songs) ->
            if (SystemClock.elapsedRealtime() - time < QUICK_PICKS_CACHE_TTL_MS && songs.isNotEmpty()) {
                return@withLock songs
            }
        }
        // These are the recents cached at this moment. The set is empty when recents have not been
        // loaded yet.
        val recentIds: Set<String> = cachedRecents?.second?.mapTo(HashSet()) { it.videoId } ?: emptySet()
        val songs: List<Song> = try {
            // Both a 4-second timeout and any exception give an empty list. Nothing is cached
            // then, so the next call tries again.
            withTimeoutOrNull(4000L) { fetchQuickPicks(recentIds) } ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
        if (songs.isNotEmpty()) {
            cachedQuickPicks = SystemClock.elapsedRealtime() to songs
            for (song in songs) {
                songCache[song.videoId] = song
            }
        }
        songs
    }

    private suspend fun cachedRecentsSongs(): List<Song> = recentsMutex.withLock {
        cachedRecents?.let { (time, songs) ->
            if (SystemClock.elapsedRealtime() - time < RECENTS_CACHE_TTL_MS && songs.isNotEmpty()) {
                return@withLock songs
            }
        }
        val remote: List<Song> = try {
            withTimeoutOrNull(12000L) { fetchRemoteRecents() } ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
        // Remote history first, then the local play log, without duplicate videos
        val songs = (remote + PlayedLog.recent(this, 50))
            .distinctBy { it.videoId }
            .take(AUTO_RECENTS_LIMIT)
        if (songs.isNotEmpty()) {
            cachedRecents = SystemClock.elapsedRealtime() to songs
            for (song in songs) {
                songCache[song.videoId] = song
            }
        }
        songs
    }

    private suspend fun cachedSpotifyPlaylists(): List<SpotifyPlaylist> = spotifyPlaylistsMutex.withLock {
        cachedSpotifyPlaylists?.let { (time, playlists) ->
            if (isFresh(time, SPOTIFY_CACHE_TTL_MS)) {
                return@withLock playlists
            }
        }
        // The fetch runs while the mutex is held, so concurrent callers wait and then reuse this
        // result.
        val playlists: List<SpotifyPlaylist> = withContext(Dispatchers.IO) {
            SpotifyLibrary.fetchPlaylists()
        }
        for (playlist in playlists) {
            // Names are only added or overwritten here, so ids from earlier fetches stay mapped.
            spotifyPlaylistNames[playlist.id] = playlist.name
        }
        // Unlike the other caches, an empty list is stored here. An exception from the fetch skips
        // this line and leaves the previous cache in place.
        cachedSpotifyPlaylists = SystemClock.elapsedRealtime() to playlists
        playlists
    }

    /**
     * Info items are neither browsable nor playable, so selecting one does nothing.
     */
    private fun createInfoItem(id: String, title: String, subtitle: String): MediaItem =
        MediaItem.Builder()
            .setMediaId(id)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(title)
                    .setSubtitle(subtitle)
                    .setIsBrowsable(false)
                    .setIsPlayable(false)
                    .setExtras(buildContentStyleBundle(1))
                    .build()
            )
            .build()

    private fun createLoginPromptItem(): MediaItem =
        MediaItem.Builder()
            .setMediaId("msg:login_required")
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(getString(R.string.auto_login_title))
                    .setSubtitle(getString(R.string.auto_login_subtitle))
                    .setIsBrowsable(false)
                    .setIsPlayable(false)
                    .build()
            )
            .build()
}
